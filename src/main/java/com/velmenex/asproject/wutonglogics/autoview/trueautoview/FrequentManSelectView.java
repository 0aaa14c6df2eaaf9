/*
 * Shows the start and end contacts for a goods form, each as a hint until a contact with an area
 * arrives and then as area/address, name and phone. Tapping a side's frame opens
 * LinkManOperateActivity with that side's current contact as JSON. Tapping its frequent label
 * opens LinkManActivity. Results return through onActivityResult, which parses them in
 * loadFromIntent, redraws the views and notifies the SelectCallback. setClickEnabled only matters
 * before onCreateView, and showFromLinkMan/showToLinkMan need the views that onCreateView creates.
 */
package com.velmenex.asproject.wutonglogics.autoview.trueautoview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.LinkManActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.LinkManOperateActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.constant.LinkManFlags;
import com.velmenex.asproject.wutonglogics.entity.bean.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.FrequentLinkMan;
import com.velmenex.asproject.wutonglogics.entity.db.dao.AreaDao;
import com.velmenex.asproject.wutonglogics.entity.db.impl.AreaDaoImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.format.AreaFormatter;

public class FrequentManSelectView extends Fragment{

    /**
     * onFromSelected runs for request codes 0 and 2 and onToSelected for any other code.
     * onComplete runs after either one on every OK result while both contacts are set, so it can
     * fire more than once.
     */
    public interface SelectCallback{
        void onFromSelected(FrequentLinkMan man);
        void onToSelected(FrequentLinkMan man);
        void onComplete();
    }

    private FrameLayout fromAreaFrame;
    private FrameLayout toAreaFrame;
    private LinearLayout fromAreaDetail;
    private LinearLayout toAreaDetail;
    private TextView fromFrequentView;
    private TextView toFrequentView;

    private TextView fromAreaHint;
    private TextView toAreaHint;
    private TextView fromAreaText;
    private TextView toAreaText;
    private TextView fromPersonName;
    private TextView toPersonName;
    private TextView fromPhone;
    private TextView toPhone;

    private Area fromArea;
    private Area toArea;
    /**
     * Current start-side contact, null until one is shown or returned; both this and toLinkMan
     * being non-null is what triggers onComplete.
     */
    private FrequentLinkMan fromLinkMan = null;
    private FrequentLinkMan toLinkMan = null;

    /**
     * Created anew in loadFromIntent and the show methods rather than once at construction.
     */
    private AreaDao areaProvider;

    private View rootView;

    private SelectCallback callback;

    /**
     * Read only in onCreateView, so changing it after the view exists leaves the listeners as they
     * are.
     */
    private boolean clickEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.publish_good_area_info,null);

        fromAreaFrame = (FrameLayout) rootView.findViewById(R.id.fl_publish_good_area_info_from);
        toAreaFrame = (FrameLayout) rootView.findViewById(R.id.fl_publish_good_area_info_to);

        fromAreaDetail = (LinearLayout) rootView.findViewById(R.id.ll_publish_good_from_area_detail);
        toAreaDetail = (LinearLayout) rootView.findViewById(R.id.ll_publish_good_to_area_detail);

        fromFrequentView = (TextView) rootView.findViewById(R.id.tv_publish_good_frequent_from);
        toFrequentView = (TextView) rootView.findViewById(R.id.tv_publish_good_frequent_to);


        fromAreaHint = (TextView) rootView.findViewById(R.id.tv_publish_good_hint_from_area);
        toAreaHint = (TextView) rootView.findViewById(R.id.tv_publish_good_hint_to_area);
        fromAreaText = (TextView) rootView.findViewById(R.id.tv_publish_good_from_area);
        toAreaText = (TextView) rootView.findViewById(R.id.tv_publish_good_to_area);
        fromPersonName = (TextView) rootView.findViewById(R.id.tv_publish_good_from_person_name);
        toPersonName = (TextView) rootView.findViewById(R.id.tv_publish_good_to_person_name);
        fromPhone = (TextView) rootView.findViewById(R.id.tv_publish_good_from_phone);
        toPhone = (TextView) rootView.findViewById(R.id.tv_publish_good_to_phone);

        // Details stay hidden until a contact with a non-null area is shown, which also hides that
        // side's hint.
        fromAreaDetail.setVisibility(View.GONE);
        toAreaDetail.setVisibility(View.GONE);

        if(clickEnabled){
            fromAreaFrame.setOnClickListener(new FromOperateClickListener());
            toAreaFrame.setOnClickListener(new ToOperateClickListener());
            fromFrequentView.setOnClickListener(new FromFrequentClickListener());
            toFrequentView.setOnClickListener(new ToFrequentClickListener());
        }

        return rootView;
    }

    /**
     * Either extra may be absent; that side then keeps its previous contact and text. The area is
     * parsed with Integer.valueOf, so a non-numeric area throws NumberFormatException. Name and
     * phone are only overwritten when non-null, leaving old text otherwise.
     */
    private void loadFromIntent(Intent intent){
        areaProvider = new AreaDaoImpl();
        // With no extras, nothing on screen or in the fields changes.
        if(intent.getExtras()!= null){

            if(intent.getStringExtra("linkman_from") != null){
                fromLinkMan = new Gson().fromJson(intent.getStringExtra("linkman_from"),FrequentLinkMan.class);
                if(fromLinkMan.getArea()!= null){
                    fromArea = areaProvider.findById(Integer.valueOf(fromLinkMan.getArea()));
                    fromAreaHint.setVisibility(View.GONE);
                    fromAreaDetail.setVisibility(View.VISIBLE);
                    fromAreaText.setText(buildAddressText(fromLinkMan));
                }
                if(fromLinkMan.getName()!= null){
                    fromPersonName.setText(fromLinkMan.getName());
                }
                if(fromLinkMan.getPhone()!= null){
                    fromPhone.setText(fromLinkMan.getPhone());
                }
            }

            if(intent.getStringExtra("linkman_to") != null){
                toLinkMan = new Gson().fromJson(intent.getStringExtra("linkman_to"),FrequentLinkMan.class);
                if(toLinkMan.getArea()!= null){
                    toArea = areaProvider.findById(Integer.valueOf(toLinkMan.getArea()));
                    toAreaHint.setVisibility(View.GONE);
                    toAreaDetail.setVisibility(View.VISIBLE);
                    toAreaText.setText(buildAddressText(toLinkMan));
                }
                if(toLinkMan.getName()!= null){
                    toPersonName.setText(toLinkMan.getName());
                }
                if(toLinkMan.getPhone()!= null){
                    toPhone.setText(toLinkMan.getPhone());
                }
            }
        }
    }

    // Area text followed by the address, or by the address remark when the address is empty
    private String buildAddressText(FrequentLinkMan man){
        // Example: formatted area "A", address "" and remark "R" give "AR". Address "B" gives "AB"
        // and ignores the remark. A null address adds nothing. An empty area returns "" whatever
        // the address is.
        String text = "";
        if(man == null){
            return text;
        }else {
            if(!TextUtils.isEmpty(man.getArea())){
                text = buildAreaText(man);
                if(man.getAddress() != null){
                    if(TextUtils.isEmpty(man.getAddress())){
                        if(man.getAddressRemark()!= null && ((!TextUtils.isEmpty(man.getAddressRemark())))){
                            text += man.getAddressRemark();
                        }
                    }else{
                        text += man.getAddress();
                    }
                }

                return text;
            }else {
                return text;
            }

        }
    }

    /**
     * Parses the stored area string as an id, looks it up through a fresh AreaDaoImpl and formats
     * it with AreaFormatter. The caller appends the address directly, with no separator.
     */
    private String buildAreaText(FrequentLinkMan man){
        String text = "";

        int id = Integer.valueOf(man.getArea()).intValue();
        Area area = new AreaDaoImpl().findById(id);

        text = AreaFormatter.formatArea(area);

        return text;
    }


    /**
     * Opens the editor for the start side with request code 0. The current contact goes along as
     * JSON only when one is set.
     */
    private class FromOperateClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            intent.setClass(getActivity(), LinkManOperateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("show_what",LinkManFlags.SHOW_FROM);
            if(fromLinkMan != null)
            bundle.putString("linkman_from",new Gson().toJson(fromLinkMan));

            // from_where marks this screen as the origin and show_what selects the start side,
            // both using LinkManFlags values.
            bundle.putInt("from_where",LinkManFlags.FROM_FREQUENT_SELECT);
            intent.putExtras(bundle);
            startActivityForResult(intent,0);
        }
    }

    /**
     * Same as the start-side editor but for the end side, with request code 1 and the linkman_to
     * key.
     */
    private class ToOperateClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            intent.setClass(getActivity(), LinkManOperateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("show_what",LinkManFlags.SHOW_TO);
            if(toLinkMan != null)
                bundle.putString("linkman_to",new Gson().toJson(toLinkMan));

            bundle.putInt("from_where",LinkManFlags.FROM_FREQUENT_SELECT);
            intent.putExtras(bundle);
            startActivityForResult(intent,1);
        }
    }

    /**
     * Opens the contact list for the start side with request code 2, passing no current contact.
     */
    private class FromFrequentClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            intent.setClass(getActivity(), LinkManActivity.class);

            Bundle bundle = new Bundle();
            bundle.putInt("from_where",LinkManFlags.FROM_FREQUENT_SELECT);
            bundle.putInt("show_what",LinkManFlags.SHOW_FROM);
            intent.putExtras(bundle);

            startActivityForResult(intent,2);
        }
    }

    /**
     * Opens the contact list for the end side with request code 3.
     */
    private class ToFrequentClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            intent.setClass(getActivity(), LinkManActivity.class);

            Bundle bundle = new Bundle();
            bundle.putInt("from_where",LinkManFlags.FROM_FREQUENT_SELECT);
            bundle.putInt("show_what",LinkManFlags.SHOW_TO);
            intent.putExtras(bundle);

            startActivityForResult(intent,3);
        }
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    /**
     * Renders the same way loadFromIntent does, but takes the contact directly and does not notify
     * the callback. man must be non-null, and the views must already exist.
     */
    public void showFromLinkMan(FrequentLinkMan man){
        fromLinkMan = man;
        if(man.getArea()!= null){
            areaProvider = new AreaDaoImpl();
            fromArea = areaProvider.findById(Integer.valueOf(man.getArea()));
            fromAreaHint.setVisibility(View.GONE);
            fromAreaDetail.setVisibility(View.VISIBLE);
            fromAreaText.setText(buildAddressText(man));
        }
        if(man.getName()!= null){
            fromPersonName.setText(man.getName());
        }
        if(man.getPhone()!= null){
            fromPhone.setText(man.getPhone());
        }
    }

    public void setClickEnabled(boolean flag){
        clickEnabled = flag;
    }

    /**
     * End-side counterpart of showFromLinkMan with the same preconditions.
     */
    public void showToLinkMan(FrequentLinkMan man){
        toLinkMan = man;
        if(man.getArea()!= null){
            areaProvider = new AreaDaoImpl();
            toArea = areaProvider.findById(Integer.valueOf(man.getArea()));
            toAreaHint.setVisibility(View.GONE);
            toAreaDetail.setVisibility(View.VISIBLE);
            toAreaText.setText(buildAddressText(man));
        }
        if(man.getName()!= null){
            toPersonName.setText(man.getName());
        }
        if(man.getPhone()!= null){
            toPhone.setText(man.getPhone());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Results other than RESULT_OK, such as a cancel, leave every contact and view unchanged.
        if(resultCode == activity.RESULT_OK){
            // Parsing runs before the callback so that fromLinkMan and toLinkMan already hold the
            // returned contacts when they are passed on.
            loadFromIntent(data);

            if(callback != null){
                // request codes 0 and 2 select the sender, 1 and 3 the receiver
                if(requestCode == 2 || requestCode == 0)
                    callback.onFromSelected(fromLinkMan);
                else
                    callback.onToSelected(toLinkMan);

                // Checked on every OK result, so once both sides are set any later reselection
                // calls onComplete again.
                if(fromLinkMan!= null && toLinkMan != null){
                    callback.onComplete();
                }
            }
        }
    }
}
