/*
 * Shows the current user's personal authentication status and lets them edit and submit a contact
 * name and phone. onCreateView binds the views and calls initData, which posts type 31 with the
 * user id. The response both replaces wtUser and, parsed as PersonAuthResult, decides which block
 * is visible and fills the fields. Submitting checks the inputs with paramsOk, posts type 33 built
 * by setParams, and on success notifies the host. The host must implement both listener
 * interfaces. The ActivityUtils update flag makes onResume reload once after the user returns from
 * the personal authentication screen.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.PersonAuthResult;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.MyHttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;

import java.util.HashMap;

public class PersonalInformationFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Inflated in onCreateView before initView runs, because every lookup in initView goes through
     * it.
     */
    protected View rootView;

    private ImageView iv_11,iv_12;//更换身份证，更换详细地址
    private TextView tv_fzr_name,tv_id_num;

    private TextView tv_auth;//认证文字说明
    private LinearLayout ll_auth2;//未认证

    private LinearLayout ll_auth3;//审核中、认证成功模块

    protected EditText etCompleteInfoLinkMan;//联系人
    protected EditText etCompleteInfoLinkPhone;//联系电话
    protected Button btnCompleteInfoSubmit;//提交审核
    private WtUser wtUser;
    /**
     * Stays false until a load succeeds, so before then a tap on the unverified row opens the
     * authentication screen.
     */
    private boolean isPass;//是否认证成功
    private OnNextStepListener onNextStepListener;
    private OnGetReasonListener onGetReasonListener;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each flag set causes exactly one reload.
        if(ActivityUtils.getInstance().isUpdate()){
            ActivityUtils.getInstance().setUpdate(false);
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_personal_information, container, false);
        // Must be set before initData, which reads the user id for the query.
        wtUser = WTUserManager.INSTANCE.getCurrentUser();
        initView();
        initData();
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must implement both interfaces. A failed cast is rethrown as a new
        // ClassCastException, so attaching fails.
        try {
            onNextStepListener = (OnNextStepListener) context;
            onGetReasonListener = (OnGetReasonListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(mActivity.toString()
                    + "must implement OnArticleSelectedListener");
        }
    }

    @Override
    protected void initView() {

        ll_auth2 = (LinearLayout) rootView.findViewById(R.id.ll_auth2);
        ll_auth2.setOnClickListener(this);
        tv_auth = (TextView)rootView.findViewById(R.id.tv_auth);

        iv_11 = (ImageView) rootView.findViewById(R.id.iv_11);
        iv_12 = (ImageView) rootView.findViewById(R.id.iv_12);
        //审核成功，审核中
        ll_auth3 = (LinearLayout) rootView.findViewById(R.id.ll_auth3);
        tv_fzr_name = (TextView) rootView.findViewById(R.id.tv_fzr_name);
        tv_id_num = (TextView) rootView.findViewById(R.id.tv_id_num);

        etCompleteInfoLinkMan = (EditText) rootView.findViewById(R.id.et_complete_info_link_man);
        etCompleteInfoLinkPhone = (EditText)rootView.findViewById(R.id.et_complete_info_link_phone);
        btnCompleteInfoSubmit = (Button) rootView.findViewById(R.id.btn_complete_info_submit);
        btnCompleteInfoSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("huiyuan_id", String.valueOf(wtUser.getUserId()));
        // Type 31 asks the server for this user's authentication record.
        params.put("type","31");

        showProgressDialog();
        HttpUtils.loadUrl("https://api.freight-portal.example/Reg_do.ashx", params, new HttpUtils.CallBack2() {
            @Override
            public void success(String result) {    //获取服务器数据，查询个人认证信息
                // wtUser is replaced by the user parsed from this same response, so the id and
                // name that setParams sends come from the latest load.
                wtUser = WtUserImpl.getInstance().userParse(result);
                dismissProgressDialog();
                PersonAuthResult authResult = JSON.parseObject(result, PersonAuthResult.class);
                // Only an identify value of exactly "1" counts as authenticated; any other value,
                // including null, counts as not authenticated.
                isPass = "1".equals(authResult.getIdentify());
                if (onGetReasonListener != null) {
                    // The host receives the record's state string after every successful load.
                    onGetReasonListener.onGetReasonListener(authResult.getState());
                }
                if (isPass){                            //认证成功
                    tv_fzr_name.setText(authResult.getCard_Name());
                    tv_id_num.setText(authResult.getCard_Number());
                    ll_auth3.setVisibility(View.VISIBLE);
                    ll_auth2.setVisibility(View.GONE);
                }else {                                  //未认证
                    tv_auth.setText("未认证");
                    tv_auth.setTextColor(tv_auth.getResources().getColor(R.color.orangeFF8400));
                    tv_auth.setBackgroundResource(R.drawable.shape_yellow_x_5dp);
                    ll_auth2.setVisibility(View.VISIBLE);
                    ll_auth3.setVisibility(View.GONE);
                }
                // The contact fields are filled in both branches. A reload therefore overwrites
                // any unsubmitted edits.
                etCompleteInfoLinkMan.setText(authResult.getLianxiren());
                etCompleteInfoLinkPhone.setText(authResult.getPhone());
            }

            @Override
            public void fail() {
                // On failure the visible block, the fields and isPass all keep their previous
                // values.
                dismissProgressDialog();
            }
        });
    }

    private HashMap<String, String> setParams(){
        HashMap<String, String> params = new HashMap<>();
        // Type 33 is the submit request. The contact values are trimmed here, while paramsOk
        // checks the untrimmed text.
        params.put("type", "33");
        params.put("huiyuan_id", wtUser.userId + "");
        params.put("huiyuan_name", wtUser.userName);
        params.put("lianxiren", etCompleteInfoLinkMan.getText().toString().trim());
        params.put("phone", etCompleteInfoLinkPhone.getText().toString().trim());
        params.put("IsSfzChange","0");//物流公司此处设为0,不改动图片
        params.put("IsFrontChange", "0");
        params.put("Img_sfzzm","0");
        params.put("Img_front","0");
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_complete_info_submit: //提交审核
                if (paramsOk()) {
                    showProgressDialog();
                    HttpUtils.loadUrl("https://api.freight-portal.example/Reg_do.ashx", setParams(), new HttpUtils.CallBack2() {
                        @Override
                        public void success(String result) throws Exception {
                            // The static flag is set before the host is told to move on.
                            MyHttpUtils.isShowType = 1;
                            dismissProgressDialog();
                            if(onNextStepListener != null){
                                onNextStepListener.onNextStepListener();
                            }
                        }

                        @Override
                        public void fail() {
                            dismissProgressDialog();
                        }
                    });
                }
                break;

            case R.id.ll_auth2: //个人认证
                // When authenticated, the row offers a call instead. Otherwise the update flag is
                // set before the authentication screen opens, so onResume reloads this page when
                // the user comes back.
                if (isPass) {
                    //拨打电话
                    showTelDialog();
                }else {
                    //个人认证
                    ActivityUtils.getInstance().init(mActivity).setUpdate(true).startPersonAuth();
                }
                break;
        }
    }

   //拨打电话
    private void showTelDialog() {
        DialogUtils.showDialog(mActivity, "",
                getResources().getString(R.string.info_update), "暂不拨打",
                "立即拨打", 1,  new DialogUtils.CallBack() {

                    @Override
                    public void onClickListener(boolean flag) {
                        // The number is dialled only when the callback reports true.
                        if (flag) {
                            PhoneUtils.callPhone(mActivity, "4000000000");
                        }
                    }
                });
    }


    /**
     * 检查参数是否合法
     *
     * @return boolean
     */
    private boolean paramsOk() {
        // Checks run in order: name, then phone present, then phone format. The first failure
        // shows its toast and stops, so only one message appears per tap.
        if (etCompleteInfoLinkMan.getText().toString().equals("")) {
            showShortString("请填写联系人姓名");
            return false;
        } else if (etCompleteInfoLinkPhone.getText().toString().equals("")) {
            showShortString("请填写手机号");
            return false;
        } else {
            if (!REUtils.isPhoneAndMobile(etCompleteInfoLinkPhone
                    .getText().toString())) {
                showShortString("输入正确的手机号");
                return false;
            }
        }
        return true;
    }


    /**
     * Implemented by the host to receive the authentication state string after each load.
     */
    public interface OnGetReasonListener {
        void onGetReasonListener(String reason);
    }

    /**
     * Implemented by the host and called only after a submit request succeeds.
     */
    public interface OnNextStepListener {
        void onNextStepListener();
    }


}
