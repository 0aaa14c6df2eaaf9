/*
 * Runs the screen where a sender or receiver contact is entered, as a passive view driven by
 * LinkManOperatePresenter. onCreate finds the views, wires the listeners and tells the presenter
 * they are ready, and only then passes it the launch intent. The presenter fills the screen
 * through the setter and show/hide methods and reads input back through the getters. Area
 * selection and the map/street picker are started for a result, and each result is routed back to
 * the presenter by request code. A successful submit ends in finishWithResult, which returns
 * RESULT_OK with the presenter's data.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.ConfirmDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.a.PoiResultAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.b.LinkManOperatePresenter;
import com.velmenex.asproject.wutonglogics.businessandfunction.goods.c.LinkManOperateView;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectAreaActivity;
import com.velmenex.asproject.wutonglogics.config.WTBaseActivity;
import com.velmenex.asproject.wutonglogics.config.BasePresenter;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.view.GetDetailActivity;

import java.util.List;

public class LinkManOperateActivity extends WTBaseActivity implements View.OnClickListener,LinkManOperateView {
    private TextView titleText;
    private TextView menuTitleText;
    private LinearLayout detailLayout;
    private LinearLayout moreLayout;
    private LinearLayout streetLayout;
    private TextView areaInfoText;
    private EditText addressDetailEdit;
    private EditText streetEdit;
    private EditText moreEdit;
    private EditText nameEdit;
    private EditText phoneEdit;
    private ImageView areaImage;
    private ImageView nameImage;
    private ImageView phoneImage;
    private ImageView mapImage;
    private ImageView searchImage;
    private RecyclerView poiList;
    private Button acceptButton;
    private CheckBox defaultCheckBox;

    /**
     * Only looks up views and sets fixed properties. It must run before initListeners, because
     * every field it assigns stays null until then.
     */
    private void initViews(){
        ((ImageButton)findView(R.id.im_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        detailLayout = findView(R.id.ll_linkman_operate_detail);
        moreLayout = findView(R.id.ll_linkman_operate_more);
        streetLayout = findView(R.id.ll_linkman_operate_street);
        menuTitleText = findView(R.id.tv_menu_title_menu);
        // Relabels the shared title-bar menu text as a clear action. Clicking it goes through
        // onClick to presenter.clearInput.
        menuTitleText.setText("清除");
        titleText = findView(R.id.tv_title);
        areaInfoText = findView(R.id.tv_linkman_operate_area_info);
        addressDetailEdit = findView(R.id.et_linkman_operate_address_detail);
        streetEdit = findView(R.id.et_linkman_operate_street);
        streetEdit.setOnClickListener(this);
        moreEdit = findView(R.id.et_linkman_operate_more);
        nameEdit = findView(R.id.et_linkman_operate_name);
        phoneEdit = findView(R.id.et_linkman_operate_phone);
        poiList = findView(R.id.rv_linkman_operate_poi);
        // The RecyclerView lays out no rows without a layout manager, so this is set before
        // showPoiResults attaches an adapter.
        poiList.setLayoutManager(new LinearLayoutManager(this));
        acceptButton = findView(R.id.btn_linkman_operate_accept);
        areaImage = findView(R.id.img_linkman_operate_area);
        nameImage = findView(R.id.img_linkman_operate_name);
        phoneImage = findView(R.id.img_linkman_operate_phone);
        mapImage = findView(R.id.img_linkman_operate_map);
        searchImage = findView(R.id.img_linkman_operate_search);
        defaultCheckBox = findView(R.id.cb_linkman_default);

    }
    /**
     * Hands the launch intent to the presenter. The same handleIntent also takes the data returned
     * for request code 1 in onActivityResult.
     */
    private void initData(){
        Intent intent = getIntent();
        ((LinkManOperatePresenter) presenter).handleIntent(intent);
    }
    private void initListeners(){
        menuTitleText.setOnClickListener(this);
        areaInfoText.setOnClickListener(this);
        // The watcher reacts to every change of the street text, including text set by the
        // presenter through setStreetText.
        streetEdit.addTextChangedListener(new StreetTextWatcher());
        acceptButton.setOnClickListener(this);
        mapImage.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        ((LinkManOperatePresenter) presenter).onViewsReady();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The presenter is told about the back key, but the event still goes to super afterwards,
        // so the default back handling runs as well.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                ((LinkManOperatePresenter) presenter).onBackKey();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkman_operate);
        // Order matters: views, then listeners and onViewsReady, then intent data, so that
        // handleIntent can fill fields that already exist.
        initViews();
        initListeners();
        initData();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is area selection from startAreaSelect, and request 2 is the map/street detail
        // picker. Any result other than RESULT_OK is dropped, so the presenter never receives data
        // from a cancelled screen.
        switch (requestCode){
            case 0:
                if(resultCode==RESULT_OK){
                    ((LinkManOperatePresenter) presenter).onAreaSelected(data);
                }
                break;
            case 1:
                if(resultCode==RESULT_OK){
                    ((LinkManOperatePresenter) presenter).handleIntent(data);
                }
                break;
            case 2:
                if(resultCode==RESULT_OK){
                    ((LinkManOperatePresenter) presenter).onDetailAddressSelected(data);
                }
                break;
            default:break;
        }
    }

    @Override
    public void finishWithResult(Intent data) {
        // Called by the presenter after a successful submit. It hands the result intent to the
        // caller and closes the screen.
        setResult(RESULT_OK,data);
        finish();
    }

    @Override
    public void showSenderInfo() {
        titleText.setText("发货人信息");
        areaInfoText.setHint("请选择发货地");
        nameEdit.setHint("请输入发货人姓名");
        phoneEdit.setHint("请输入发货人手机号");
        areaImage.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.icon_from_area));
        nameImage.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.icon_person_name_green));
        phoneImage.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.icon_person_phone_green));
    }

    @Override
    public void showReceiverInfo() {
        titleText.setText("收货人信息");
        areaInfoText.setHint("请选择收货地");
        nameEdit.setHint("请输入收货人姓名");
        phoneEdit.setHint("请输入收货人手机号");
        areaImage.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.icon_to_area));
        nameImage.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.icon_person_name_red));
        phoneImage.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.icon_person_phone_red));
    }

    @Override
    public void setAreaInfo(String info) {
        areaInfoText.setText(info);
    }

    @Override
    public void setAddressDetail(String info) {
        addressDetailEdit.setText(info);
    }

    @Override
    public void setNameText(String name) {
        nameEdit.setText(name);
    }

    @Override
    public void setPhoneText(String phone) {
        phoneEdit.setText(phone);
    }

    @Override
    public void setNameHint(String name) {
        nameEdit.setHint(name);
    }

    @Override
    public void setPhoneHint(String phone) {
        phoneEdit.setHint(phone);
    }
    @Override
    public void showDetailLayout() {
        detailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDetailLayout() {
        detailLayout.setVisibility(View.GONE);
    }

    /**
     * Also called directly by StreetTextWatcher, so the extra-details row appears as soon as
     * street text exists.
     */
    public void showMoreLayout() {
        moreLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMoreLayout() {
        moreLayout.setVisibility(View.GONE);
    }

    @Override
    public void showStreetLayout() {
        streetLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStreetLayout() {
        streetLayout.setVisibility(View.GONE);
    }

    @Override
    public void setStreetText(String text) {
        streetEdit.setText(text);
    }

    @Override
    public void setMoreText(String text) {
        moreEdit.setText(text);
    }

    @Override
    public void showPoiList() {
        poiList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePoiList() {
        poiList.setVisibility(View.GONE);
    }

    @Override
    public void setDefaultChecked(boolean defaultChecked) {
        defaultCheckBox.setChecked(defaultChecked);
    }

    @Override
    public boolean isDefaultChecked() {
        return defaultCheckBox.isChecked();
    }

    @Override
    public String getStreetText() {
        // Trimmed, so text made only of spaces reads as an empty string to the presenter.
        return streetEdit.getText().toString().trim();
    }

    public void hideSearchIcon() {
        // INVISIBLE keeps the icon's space in the layout, so the row does not shift.
        searchImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The map icon and the street field follow the same path. If no area has been chosen, a
        // dialog offers to open area selection instead. Otherwise GetDetailActivity is started
        // with request 2, and the result reaches presenter.onDetailAddressSelected.
        switch (view.getId()){
            case R.id.img_linkman_operate_map:
                Intent mapIntent = new Intent();
                mapIntent.setClass(getApplicationContext(), GetDetailActivity.class);
                Bundle mapBundle = new Bundle();
                // Stops here when no area is chosen, and the break leaves the switch before any
                // intent is started.
                if(((LinkManOperatePresenter) presenter).getArea()==null){
                    showConfirmDialog("温馨提示","请先选择省市县",1,"取消","选择",
                            new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    hideDialog();
                                    startAreaSelect();

                                }

                                @Override
                                public void onCancel() {
                                    hideDialog();
                                }
                            });
                    break;
                }
                // The area is sent as JSON only when its getSheng() value is present. An area
                // object without it is not sent, and the picker gets no "area" extra.
                if(((LinkManOperatePresenter) presenter).getArea().getSheng()!=null)
                    mapBundle.putString("area",new Gson().toJson(((LinkManOperatePresenter) presenter).getArea()));
                // The last known coordinates are passed as JSON when the presenter has them, so
                // the picker can start from that point.
                if(((LinkManOperatePresenter) presenter).getLatLng()!=null)
                    mapBundle.putString("latlng",new Gson().toJson(((LinkManOperatePresenter) presenter).getLatLng()));
                mapIntent.putExtras(mapBundle);
                startActivityForResult(mapIntent,2);
                break;
            case R.id.img_linkman_operate_search:
                ((LinkManOperatePresenter) presenter).searchPoi();

                break;
            case R.id.tv_menu_title_menu:
                ((LinkManOperatePresenter) presenter).clearInput();
                break;
            case R.id.tv_linkman_operate_area_info:
                startAreaSelect();
                break;
            case R.id.et_linkman_operate_street:
                Intent streetIntent = new Intent();
                streetIntent.setClass(getApplicationContext(), GetDetailActivity.class);
                Bundle streetBundle = new Bundle();
                // Same guard as the map icon: without a chosen area, the street picker is not
                // opened.
                if(((LinkManOperatePresenter) presenter).getArea()==null){
                    showConfirmDialog("温馨提示","请先选择省市县",1,"取消","选择",
                            new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    hideDialog();
                                    startAreaSelect();

                                }

                                @Override
                                public void onCancel() {
                                    hideDialog();
                                }
                            });
                    break;
                }
                if(((LinkManOperatePresenter) presenter).getArea().getSheng()!=null)
                    streetBundle.putString("area",new Gson().toJson(((LinkManOperatePresenter) presenter).getArea()));
                if(((LinkManOperatePresenter) presenter).getLatLng()!=null)
                    streetBundle.putString("latlng",new Gson().toJson(((LinkManOperatePresenter) presenter).getLatLng()));
                streetIntent.putExtras(streetBundle);
                startActivityForResult(streetIntent,2);
                break;
            case R.id.btn_linkman_operate_accept:
                ((LinkManOperatePresenter) presenter).submit();
                break;

            default:
                break;
        }
    }

    /**
     * Uses request code 0, so onActivityResult hands a RESULT_OK result to
     * presenter.onAreaSelected.
     */
    private void startAreaSelect() {
        startActivityForResult(new Intent().setClass(LinkManOperateActivity.this,SelectAreaActivity.class),0);
    }

    @Override
    public String getName() {
        return nameEdit.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public String getAddressDetail() {
        return addressDetailEdit.getText().toString().trim();
    }

    @Override
    public String getMoreText() {
        return moreEdit.getText().toString().trim();
    }

    /**
     * Toggles parts of the screen by whether the street text is empty. For "A", length 1 shows the
     * extra-details row; clearing it back to "" hides that row again. Both branches hide the
     * search icon.
     */
    private class StreetTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if(charSequence.length()>0){
                hideSearchIcon();
                showMoreLayout();
            }else{
                hideSearchButton();
                hideMoreLayout();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
    @Override
    public void hideSearchButton() {
        searchImage.setVisibility(View.INVISIBLE);
    }


    @Override
    public void showPoiResults(final List<PoiInfo> poiInfoList) {
        PoiResultAdapter adapter = new PoiResultAdapter(getApplicationContext(),poiInfoList);
        adapter.setOnPoiClickListener(new PoiResultAdapter.OnPoiClickListener() {
            @Override
            public void onPoiClick(PoiInfo poiInfo) {
                ((LinkManOperatePresenter) presenter).onPoiSelected(poiInfo);
            }
        });
        poiList.setAdapter(adapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Every cast to LinkManOperatePresenter in this class depends on this method returning that
     * type, so a subclass override must keep returning one.
     */
    protected LinkManOperatePresenter newPresenter() {
        return new LinkManOperatePresenter(this);
    }
}
