/*
 * Lets a user fill in or edit a company profile and submit it: company name, legal representative,
 * region, a detail address picked on a map with an optional remark, and photos of a business
 * license, a storefront and an optional road transport permit. onCreateView starts an asynchronous
 * fetch of the profile. Every network and compression callback posts a message to mHandler, which
 * fills the views, starts the next step or reports failure. Submitting runs paramsOk, then editImg
 * compresses the changed photos, then submitCompanyInfo sends them; for the "Saler" role
 * xiaoshouSubmit follows before the host activity closes. The state field and the three
 * Is...Change flags carry, between these steps, which photo slot is being edited and which photos
 * were replaced.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.more;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.BottomDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.EtDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.InfoUpdateTipDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.camera.CameraActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.AreaDbUtils;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.view.GetDetailActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.HttpRequest;
import com.velmenex.asproject.wutonglogics.frameandutils.httpfactory.callback.StringCallBack;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GlideEngine;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GlideRoundTransform;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImageUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.MyHttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;

import io.dcloud.uniplugin.utils.LuBanUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 完善资料
 */
public class CompanyInformationFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The three bottom sheets for the license, storefront and road permit slots. initDialog builds
     * them, and onClick opens the one that belongs to the tapped slot.
     */
    BottomDialog YyzzDialog;
    BottomDialog MtzDialog;
    BottomDialog DlysDialog;
    protected View rootView;
    protected EditText etCompleteInfoCompanyName;//公司名字
    protected EditText etCompleteInfoFaRen; //法人/负责人
    protected TextView tvCompleteInfoCompanyAddrss;//所在地点击跳转选择地址
    protected TextView tvCompleteInfoCompanyDetailAddress;//详细地址
    protected EditText etRemarkAddress;//地址备注
    protected LinearLayout linearRemark;
    protected ImageView imBizLicense;//营业执照
    protected LinearLayout llCompleteInfoLicense;
    protected ImageView imFacPhoto;//门头照
    protected LinearLayout llCompleteInfoFac;
    protected ImageView imgRoad; // 道路运输经营许可证
    protected LinearLayout llCompleteInfoCard;
    protected Button btnCompleteInfoSubmit;//提交
    /**
     * Filled from the saved profile in setData, or from the map or area picker results in
     * onActivityResult. While it is null, setParams sends empty lat and lng values.
     */
    private LatLng mLatLng;//百度地图的经纬度，在选择了地址之后要设置
    private WtUser user;
    private Area area;
    /**
     * Set from the loaded state in initHavePicture. While it is 1, tapping the license or road
     * permit slot shows an update tip instead of a picker, and loadPicture shows a fixed
     * placeholder for those two slots.
     */
    private int isFuShenTongGuo;  //复审是否通过，0未通过，1已通过
    private boolean haveYyzz; // 是否有营业执照
    private boolean haveMtz; //是否有门头照
    private boolean haveDlys; // 是否有道路运输经营许可证
    /**
     * Photo slot that the next picker result belongs to: 1 business license, 2 road permit, 3
     * storefront. onClick sets it when a slot's sheet opens. takePicture, fromLocal and
     * onActivityResult read it afterward, because the shared sheet buttons don't say which sheet
     * they came from.
     */
    private int state;
    /**
     * Most recent dialog built by showDialog. dismissDialog closes only this one, so each new
     * showDialog call replaces the reference.
     */
    private Dialog sampleDialog;

    private TextView tvCard;
    /**
     * Local file paths for each photo. loadPicture points them at the cached copy under the
     * external cache dir, and onActivityResult replaces one with a newly picked or captured file.
     * paramsOk accepts a slot when either this path or the matching URL below is non-empty.
     */
    private String imgRoadFilePath = "";
    private String imgFacFilePath = "";
    private String imgLicenseFilePath = "";
    /**
     * Last path segment of each stored image URL, which loadPicture uses as the cache file name.
     */
    private String roadLicense = "";
    private String facPhoto = "";
    private String license = "";
    /**
     * Set to 1 once a new photo is chosen for the slot; nothing here sets it back. editImg and
     * setParams both branch on these flags: 0 means an empty placeholder for compression and the
     * stored URL on submit, 1 means the compressed new file.
     */
    private int IsDlysChange = 0;
    private int IsMtzChange = 0;
    private int IsYyzzChange = 0;
    /**
     * Image URLs of the saved profile, copied in setData. They are sent back unchanged for any
     * slot whose change flag is still 0.
     */
    private String ShopLicsenceUrl = "";
    private String HeadUrl = "";
    private String RoadUrl = "";
    /**
     * Compressed files in editImg's order (license, road permit, storefront). The list is kept
     * after a failed submit, so the retry in the SUBMIT_FAILED case sends it again without
     * compressing anew.
     */
    private List<String> compressedImgList;//压缩后的图片列表
    /**
     * Message codes for mHandler. handleMessage switches on them, so each must stay distinct; the
     * values 0 to 5 and 8 are in use.
     */
    private final int GET_DATA_SUCCESS = 0;//获取数据成功
    private final int GET_DATA_FAILED = 1;//获取数据失败
    private final int SUBMIT_SUCCESS = 2;//上传成功
    private final int SUBMIT_FAILED = 3;//失败
    private final int SUBMIT_FAILED_BY_NETWORK = 5;//因网络原因失败
    private final int COMPRESS_IMAGE_FINISH = 4;//图片压缩完成
    private final int XIAOSHOU_SUBMIT_SUCCESS = 8;//销售提交
    /**
     * Every network and compression callback in this class ends by posting here, so all view
     * updates and follow-up steps go through this one queue on the looper of the thread that built
     * the fragment.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    dismissProgressDialog();
                    // Re-reads the current user, replacing the one read in onCreateView, before
                    // initHavePicture and setData use it.
                    user = WTUserManager.INSTANCE.getCurrentUser();
                    initHavePicture(user);
                    setData();
                    break;
                case GET_DATA_FAILED:
                    dismissProgressDialog();
                    break;
                case SUBMIT_SUCCESS:
                    // For the "Saler" role the progress dialog stays open while a second request
                    // runs. Its XIAOSHOU_SUBMIT_SUCCESS message ends the same way as the direct
                    // path below: it sets MyHttpUtils.isShowType and finishes the host activity.
                    if ("Saler".equals(MyApplication.getInstance().getRoleType())) {
                        xiaoshouSubmit();
                    } else {
                        dismissProgressDialog();
                        MyHttpUtils.isShowType = 2;
                        getActivity().finish();
                    }
                    break;
                case SUBMIT_FAILED:
                    dismissProgressDialog();
                    // The retry calls submitCompanyInfo directly with the list that is already
                    // compressed, so editImg and compression don't run again. A failure from
                    // xiaoshouSubmit also lands here, so its retry resends the company info first
                    // and sends the sales request only after that succeeds.
                    showDialog("操作失败", "操作失败了，是否重试", 1, "取消", "重试", new SampleDialog.OnClickListener() {
                        @Override
                        public void onPositive() {
                            dismissDialog();
                            submitCompanyInfo();
                        }

                        @Override
                        public void onNegative() {
                            dismissDialog();
                        }
                    });
                    break;
                case SUBMIT_FAILED_BY_NETWORK:
                    dismissProgressDialog();
                    showShortString(getString(R.string.error_bad_network));
                    break;
                case COMPRESS_IMAGE_FINISH:
                    // Unchecked cast. The list comes from the callback in editImg, in license,
                    // road permit, storefront order.
                    compressedImgList = (List<String>) msg.obj;
                    submitCompanyInfo();
                    break;
                // Reached only through xiaoshouSubmit, that is, for the "Saler" role after the
                // company info was saved.
                case XIAOSHOU_SUBMIT_SUCCESS:
                    dismissProgressDialog();
                    MyHttpUtils.isShowType = 2;
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    };

    public CompanyInformationFragment() {
    }

    private CompressConfig compressConfig;
    private Uri imageUri;
    private CropOptions cropOptions;

    /**
     * setData later runs from the handler and writes into the bound views, so initView must come
     * before initData. initDialog runs before any fetch result is handled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_company_information, container, false);
        user = WTUserManager.INSTANCE.getCurrentUser();
        initView();
        initData();
        initDialog();
        return rootView;
    }

    @Override
    protected void initView() {
        //公司名字
        etCompleteInfoCompanyName = (EditText) rootView.findViewById(R.id.et_complete_info_company_name);
        // For a locked profile, setData replaces this listener with one that shows a support
        // dialog.
        etCompleteInfoCompanyName.setOnClickListener(this);
        //法人/负责人
        etCompleteInfoFaRen = (EditText) rootView.findViewById(R.id.et_complete_info_fa_ren);
        //所在地点击跳转选择地址
        tvCompleteInfoCompanyAddrss = (TextView) rootView.findViewById(R.id.tv_complete_info_company_addrss);
        tvCompleteInfoCompanyAddrss.setOnClickListener(this);
        //详细地址
        tvCompleteInfoCompanyDetailAddress = (TextView) rootView.findViewById(R.id.tv_complete_info_company_detail_address);
        tvCompleteInfoCompanyDetailAddress.setOnClickListener(this);
        //地址备注
        etRemarkAddress = (EditText) rootView.findViewById(R.id.et_remark_address);
        linearRemark = (LinearLayout) rootView.findViewById(R.id.linear_remark);
        linearRemark.setOnClickListener(this);
        //营业执照
        imBizLicense = (ImageView) rootView.findViewById(R.id.im_biz_license);
        llCompleteInfoLicense = (LinearLayout) rootView.findViewById(R.id.ll_complete_info_license);
        llCompleteInfoLicense.setOnClickListener(this);
        //门头照
        imFacPhoto = (ImageView) rootView.findViewById(R.id.im_fac_photo);
        llCompleteInfoFac = (LinearLayout) rootView.findViewById(R.id.ll_complete_info_fac);
        llCompleteInfoFac.setOnClickListener(this);
        // 道路运输经营许可证
        imgRoad = (ImageView) rootView.findViewById(R.id.im_id_card);
        llCompleteInfoCard = (LinearLayout) rootView.findViewById(R.id.ll_complete_info_card);
        llCompleteInfoCard.setOnClickListener(this);
        // 提交
        btnCompleteInfoSubmit = (Button) rootView.findViewById(R.id.btn_complete_info_submit);
        btnCompleteInfoSubmit.setOnClickListener(this);
        tvCard = (TextView) rootView.findViewById(R.id.tv_card);
        // Characters 10 to 14 of this 14-character text are "(选填)". That is 6 characters for the
        // first line, 1 for the newline and 3 for "许可证", so the span grays only the optional
        // marker.
        SpannableString spannableString = new SpannableString("道路运输经营\n许可证(选填)");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.grayA1A1A1));
        spannableString.setSpan(foregroundColorSpan, 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCard.setText(spannableString);

        // Shows the remark row whenever the detail address has text and hides it when the address
        // is empty. This includes the moment onActivityResult clears the address after a new area
        // is chosen.
        tvCompleteInfoCompanyDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!TextUtils.isEmpty(editable.toString())) {
                    showRemarkAddress();
                } else {
                    hideRemarkAddress();
                }
            }
        });
    }

    @Override
    protected void initData() {
        //获取用户个人信息
        getUserInfo();
    }

    /**
     * 初始化三个dialog
     */
    private void initDialog() {
        // The three sheets reuse the same button ids, so all their buttons reach this fragment's
        // onClick. The slot a choice applies to is decided by the state field, which was set when
        // the sheet opened. Each sheet's large preview image is kept in a field for
        // showLargeImage.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View yyzzView = inflater.inflate(R.layout.dialog_bottom_select_and_show_photo_yyzz, null);
        View mtzView = inflater.inflate(R.layout.dialog_bottom_personal_first_pic, null);
        View dlysView = inflater.inflate(R.layout.dialog_bottom_select_and_show_photo_dlyszgz, null);
        yyzzView.findViewById(R.id.take_photo_button).setOnClickListener(this);
        yyzzView.findViewById(R.id.pick_photo_button).setOnClickListener(this);
        yyzzView.findViewById(R.id.cancel_button).setOnClickListener(this);
        yyzzView.findViewById(R.id.ll_dismiss).setOnClickListener(this);
        mtzView.findViewById(R.id.take_photo_button).setOnClickListener(this);
        mtzView.findViewById(R.id.pick_photo_button).setOnClickListener(this);
        mtzView.findViewById(R.id.cancel_button).setOnClickListener(this);
        mtzView.findViewById(R.id.ll_dismiss).setOnClickListener(this);
        dlysView.findViewById(R.id.take_photo_button).setOnClickListener(this);
        dlysView.findViewById(R.id.pick_photo_button).setOnClickListener(this);
        dlysView.findViewById(R.id.cancel_button).setOnClickListener(this);
        dlysView.findViewById(R.id.ll_dismiss).setOnClickListener(this);
        //营业执照
        imgLargePhotoYyzz = (ImageView) yyzzView.findViewById(R.id.img_large_photo);
        imgLargePhotoYyzz.setOnClickListener(this);
        //门头照
        imgLargePhotomtz = (ImageView) mtzView.findViewById(R.id.img_large_photo);
        imgLargePhotomtz.setOnClickListener(this);
        //道路运输经营许可证
        imgLargePhotoDlysz = (ImageView) dlysView.findViewById(R.id.img_large_photo);
        imgLargePhotoDlysz.setOnClickListener(this);
        YyzzDialog = new BottomDialog(getContext(), yyzzView);
        MtzDialog = new BottomDialog(getContext(), mtzView);
        DlysDialog = new BottomDialog(getContext(), dlysView);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // OnNetError posts GET_DATA_FAILED, so a network error also closes the progress dialog.
        showProgressDialog();
        // Posts GET_DATA_SUCCESS or GET_DATA_FAILED. Only success fills the form, so after a
        // failure the fields stay blank and area stays null until the user picks one.
        new WtUserImpl(getContext()).getCompleteInfo(new IWtUserModule.OnOperateListener() {

            @Override
            public void Success() {
                Message message = mHandler.obtainMessage();
                message.what = GET_DATA_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed() {
                Message message = mHandler.obtainMessage();
                message.what = GET_DATA_FAILED;
                mHandler.sendMessage(message);
            }

            @Override
            public void OnNetError() {
                Message message = mHandler.obtainMessage();
                message.what = GET_DATA_FAILED;
                mHandler.sendMessage(message);
            }
        });
    }

    //销售角色提交完善信息
    private void xiaoshouSubmit() {
        // Second request for the "Saler" role, sent only after submitCompanyInfo succeeded. It
        // identifies the customer by the current user's id. Any response body counts as success,
        // and onError reuses SUBMIT_FAILED so the shared retry dialog handles it.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "crmwanshan");
        params.put("custId", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId));

        HttpRequest.instance().sendPost("https://app.example/Reg_do.ashx", params, CompanyInformationFragment.class, new StringCallBack() {
            @Override
            public void onError(int code, String msg) {
                Message message = mHandler.obtainMessage();
                message.what = SUBMIT_FAILED;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(String result) {
                Message message = mHandler.obtainMessage();
                message.what = XIAOSHOU_SUBMIT_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void onNetError(Exception e) {
                Message message = mHandler.obtainMessage();
                message.what = SUBMIT_FAILED_BY_NETWORK;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * 提交认证信息
     */
    private void submitCompanyInfo() {
        // setParams reads compressedImgList, so this must run only after COMPRESS_IMAGE_FINISH has
        // stored that list. The outcome comes back as SUBMIT_SUCCESS, SUBMIT_FAILED or
        // SUBMIT_FAILED_BY_NETWORK.
        new WtUserImpl(getContext()).completeInfo(setParams(compressedImgList), new IWtUserModule.OnOperateListener() {

            @Override
            public void Success() {
                Message message = mHandler.obtainMessage();
                message.what = SUBMIT_SUCCESS;
                mHandler.sendMessage(message);
            }

            @Override
            public void Failed() {
                Message message = mHandler.obtainMessage();
                message.what = SUBMIT_FAILED;
                mHandler.sendMessage(message);
            }

            @Override
            public void OnNetError() {
                Message message = mHandler.obtainMessage();
                message.what = SUBMIT_FAILED_BY_NETWORK;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * 提交认证数据的参数
     *
     * @param url 图片路径集合
     */
    private HashMap<String, String> setParams(List<String> url) {
        // Each photo field takes the stored URL when its change flag is 0. Otherwise it takes the
        // compressed path at the index editImg gave it: 0 license, 1 road permit, 2 storefront.
        // For example, after only a new storefront photo, Img_yyzz and Img_dlys carry the old URLs
        // and Img_mtz gets url.get(2).
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "34");

        params.put("huiyuan_id", user.userId + "");
        params.put("huiyuan_name", user.userName);
        params.put("company_name", etCompleteInfoCompanyName.getText().toString().trim());
        params.put("faren", etCompleteInfoFaRen.getText().toString().trim());
        // This throws if area is null. paramsOk rejects a null area first, so submitting is
        // only possible after setData or an area selection has set it.
        params.put("area", area.getId() + "");
        params.put("detail_address", tvCompleteInfoCompanyDetailAddress.getText().toString().trim());
        params.put("address_remark", etRemarkAddress.getText().toString().trim());

        params.put("IsYyzzChange", IsYyzzChange + "");
        params.put("IsDlysChange", IsDlysChange + "");
        params.put("IsMtzChange", IsMtzChange + "");
        // Without known coordinates, lat and lng are still sent, as empty strings.
        if (null == mLatLng) {
            params.put("lat", "");
            params.put("lng", "");
        } else {
            params.put("lat", String.valueOf(mLatLng.latitude));
            params.put("lng", String.valueOf(mLatLng.longitude));
        }
        if (IsYyzzChange == 0) {
            params.put("Img_yyzz", ShopLicsenceUrl);
        } else {
            params.put("Img_yyzz", url.get(0));
        }
        if (IsMtzChange == 0) {
            params.put("Img_mtz", HeadUrl);
        } else {
            // Index 2, not 1, because editImg adds the road permit second and the storefront
            // third.
            params.put("Img_mtz", url.get(2));
        }
        if (IsDlysChange == 0) {
            params.put("Img_dlys", RoadUrl);
        } else {
            params.put("Img_dlys", url.get(1));
        }
        return params;
    }


    /**
     * 判断该用户是否上传过认证信息
     */
    private void initHavePicture(WtUser user) {
        // A state of "5" marks an approved profile and locks the license and road permit slots.
        // Any other value, including null, leaves them editable.
        if ("5".equals(user.getState())) {
            isFuShenTongGuo = 1;
        } else {
            isFuShenTongGuo = 0;
        }

        if (TextUtils.isEmpty(user.getImg_yyzz())) {
            haveYyzz = false;
        } else {
            haveYyzz = true;
        }
        if (TextUtils.isEmpty(user.getImg_mtz())) {
            haveMtz = false;
        } else {
            haveMtz = true;
        }
        if (TextUtils.isEmpty(user.getImg_dlys())) {
            haveDlys = false;
        } else {
            haveDlys = true;
        }

    }

    /**
     * 设置数据
     * 通过user
     */

    private void setData() {
        etCompleteInfoCompanyName.setText(StringUtils.TextDeal(user.getCompany_person_name()));
        // A profile that is approved, or whose userVip is 1, gets a read-only name field. Tapping
        // it offers a call to customer support instead.
        if ("5".equals(user.getState()) || user.getUserVip() == 1) {//复审通过或VIP会员用户无法修改公司名称
            etCompleteInfoCompanyName.setFocusable(false);
            etCompleteInfoCompanyName.setFocusableInTouchMode(false);
            etCompleteInfoCompanyName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showDialog(getActivity(), "",
                            "请联系客服协助您修改公司名称，客服电话400-000-0000",
                            "暂不拨打", "立即拨打", 1, new DialogUtils.CallBack() {
                                @Override
                                public void onClickListener(boolean isTrue) {
                                    if (isTrue) {
                                        PhoneUtils.callPhone(getActivity(),
                                                "4000000000");
                                    }
                                }
                            });
                }
            });
        }
        etCompleteInfoFaRen.setText(StringUtils.TextDeal(user.getFaren()));
        // The stored area is a numeric id looked up in the local area database; a null or
        // non-numeric value makes parseInt throw NumberFormatException. If the lookup gives null,
        // paramsOk blocks submission until an area is picked.
        area = AreaDbUtils.newInstance().queryAreaById(Integer.parseInt(user.getArea()));
        tvCompleteInfoCompanyAddrss.setText(AreaUtils.formatAreaSpace(area));
        // Coordinates are taken only when both strings are non-empty. Otherwise mLatLng keeps its
        // previous value, which is null on the first load.
        if (!TextUtils.isEmpty(user.getLat()) && !TextUtils.isEmpty(user.getLng())) {
            mLatLng = new LatLng(Double.parseDouble(user.getLat()), Double.parseDouble(user.getLng()));
        }
        tvCompleteInfoCompanyDetailAddress.setText(StringUtils.TextDeal(user.getDetail_address()));
        etRemarkAddress.setText(StringUtils.TextDeal(user.getAddress_Remark()));
        // These are what the submit sends back for unchanged photos, and what paramsOk checks to
        // accept a slot that has no new file.
        ShopLicsenceUrl = StringUtils.TextDeal(user.getImg_yyzz());
        HeadUrl = StringUtils.TextDeal(user.getImg_mtz());
        RoadUrl = StringUtils.TextDeal(user.getImg_dlys());
        loadPicture();
    }

    /**
     * Each stored photo is cached under the URL's last path segment: ".../img/a1.jpg" becomes
     * a1.jpg in the external cache dir. A value without "/" uses the whole string, because
     * lastIndexOf gives -1. A refresh flag of "0" reuses the cached file if present and downloads
     * otherwise; "1" deletes it and downloads again; any other value loads nothing.
     */
    private void loadPicture() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        String filename = sdf.format(new Date());
        // Skips all loading when the user is null or the fragment has no context.
        if (!(user == null) && !(getContext() == null)) {
            if (!TextUtils.isEmpty(user.getImg_dlys())) {
                // Once the profile is approved, the road permit and license slots show a fixed
                // placeholder instead of the uploaded image. The storefront photo below is loaded
                // either way.
                if (isFuShenTongGuo == 1) {
                    imgRoad.setImageResource(R.mipmap.img_wlgs_road_transportation);
                } else {
                    String dlysPic = user.getImg_dlys();
                    roadLicense = dlysPic.substring(dlysPic.lastIndexOf("/") + 1);
                    imgRoadFilePath = requireActivity().getExternalCacheDir() + File.separator + roadLicense;
                    File imgRoadFile = new File(imgRoadFilePath);
                    // The road permit uses getIsDlysChange as its refresh flag, while the
                    // storefront and license use Is_imgmtz_refresh and Is_imgyyzz_refresh.
                    if ("0".equals(user.getIsDlysChange())) {
                        if (imgRoadFile.exists()) {
                            ((RequestBuilder) Glide.with(getContext())
                                    .load(imgRoadFilePath)
                                    .transform(new GlideRoundTransform(getContext(), 4)))
                                    .into(imgRoad);
                        } else {
                            ImageUtils.downImage(imgRoad, imgRoadFilePath, dlysPic, "1", "1", getContext());
                        }
                    } else if ("1".equals(user.getIsDlysChange())) {
                        if (imgRoadFile.exists()) {
                            imgRoadFile.delete();
                        }
                        ImageUtils.downImage(imgRoad, imgRoadFilePath, dlysPic, "1", "1", getContext());
                    }
                }
            }

            if (!TextUtils.isEmpty(user.getImg_mtz())) {
                String mtzPic = user.getImg_mtz();
                facPhoto = mtzPic.substring(mtzPic.lastIndexOf("/") + 1);
                imgFacFilePath = requireActivity().getExternalCacheDir() + File.separator + facPhoto;
                File imgFacFile = new File(imgFacFilePath);
                if ("0".equals(user.getIs_imgmtz_refresh())) {
                    if (imgFacFile.exists()) {
                        ((RequestBuilder) Glide.with(getContext())
                                .load(imgFacFilePath)
                                .transform(new GlideRoundTransform(getContext(), 4)))
                                .into(imFacPhoto);
                    } else {
                        ImageUtils.downImage(imFacPhoto, imgFacFilePath, mtzPic, "1", "1", getContext());
                    }
                } else if ("1".equals(user.getIs_imgmtz_refresh())) {
                    if (imgFacFile.exists()) {
                        imgFacFile.delete();
                    }
                    ImageUtils.downImage(imFacPhoto, imgFacFilePath, mtzPic, "1", user.getIs_imgmtz_refresh(), getContext());
                }
            }

            if (!TextUtils.isEmpty(user.getImg_yyzz())) {
                if (isFuShenTongGuo == 1) {
                    imBizLicense.setImageResource(R.mipmap.img_wlgs_business_license);
                } else {
                    String yyzzPic = user.getImg_yyzz();
                    license = yyzzPic.substring(yyzzPic.lastIndexOf("/") + 1);
                    imgLicenseFilePath = requireActivity().getExternalCacheDir() + File.separator + license;
                    File imgLicenseFile = new File(imgLicenseFilePath);
                    if ("0".equals(user.getIs_imgyyzz_refresh())) {
                        if (imgLicenseFile.exists()) {
                            ((RequestBuilder) Glide.with(getContext())
                                    .load(imgLicenseFilePath)
                                    .transform(new GlideRoundTransform(getContext(), 4)))
                                    .into(imBizLicense);
                        } else {
                            ImageUtils.downImage(imBizLicense, imgLicenseFilePath, yyzzPic, "1", "1", getContext());
                        }
                    } else if ("1".equals(user.getIs_imgyyzz_refresh())) {
                        if (imgLicenseFile.exists()) {
                            imgLicenseFile.delete();
                        }
                        ImageUtils.downImage(imBizLicense, imgLicenseFilePath, yyzzPic, "1", "1", getContext());
                    }
                }
            }
        }
    }

    /**
     * Request codes started here and in the pickers are 0 for area selection, 1 for the map detail
     * address, 128 for the storefront CameraActivity and 188 for PictureSelector. onActivityResult
     * switches on the same numbers.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_complete_info_company_addrss) {//点击所在地点击跳转选择地址
            // When getEditAddress is false, both address fields are read-only and taps open the
            // support dialog instead.
            if (user.getEditAddress()) {
                startActivityForResult(new Intent().setClass(getActivity(), SelectCityNewActivity.class).putExtra("AREA", area), 0);
            } else {
                showToastDialog();
            }
        } else if (view.getId() == R.id.tv_complete_info_company_detail_address) {//详细地址
            if (user.getEditAddress()) {
                Intent temp = new Intent().setClass(getActivity(), GetDetailActivity.class);
                Bundle bdl = new Bundle();
                // Opening the map needs an area with a province. The area's JSON, plus the current
                // coordinates if known, go along as extras. While area is still null, the tap does
                // nothing.
                if (area != null) {
                    if (null != area.getSheng()) {
                        if (mLatLng != null) {
                            bdl.putString("latlng", new Gson().toJson(mLatLng));
                        }
                        bdl.putString("area", new Gson().toJson(area));
                        temp.putExtras(bdl);
                        startActivityForResult(temp, 1);
                    } else {
                        showDialog("提示", "请先选择所在地", 1, "好的", "知道了",
                                new SampleDialog.OnClickListener() {
                                    @Override
                                    public void onPositive() {
                                        dismissDialog();
                                    }

                                    @Override
                                    public void onNegative() {
                                        dismissDialog();
                                    }
                                });
                    }
                }
            } else {
                showToastDialog();
            }
        } else if (view.getId() == R.id.ll_complete_info_license) {//点击营业执照方框
            // The slot is recorded in state before the sheet opens, because the sheet buttons only
            // call takePicture or fromLocal and rely on it. With index 0, showLargeImage matches
            // no case, so it only makes the sheet's preview visible.
            if (isFuShenTongGuo == 0) {
                state = 1;
                showLargeImage(getContext(), imgLargePhotoYyzz, 0);
                YyzzDialog.show();
            } else if (isFuShenTongGuo == 1) {
                InfoUpdateTipDialog infoUpdateTipDialog = new InfoUpdateTipDialog(getActivity());
                infoUpdateTipDialog.show();
            }
        } else if (view.getId() == R.id.ll_complete_info_fac) {//点击门头照方框
            if (isFuShenTongGuo == 0) {
                state = 3;
                showLargeImage(getContext(), imgLargePhotomtz, 0);
                MtzDialog.show();
            } else if (isFuShenTongGuo == 1) {
                InfoUpdateTipDialog infoUpdateTipDialog = new InfoUpdateTipDialog(getActivity());
                infoUpdateTipDialog.show();
            }
        } else if (view.getId() == R.id.ll_complete_info_card) {//点击道路运输经营许可证方框
            if (isFuShenTongGuo == 0) {
                state = 2;
                showLargeImage(getContext(), imgLargePhotoDlysz, 0);
                DlysDialog.show();


            } else if (isFuShenTongGuo == 1) {
                InfoUpdateTipDialog infoUpdateTipDialog = new InfoUpdateTipDialog(getActivity());
                infoUpdateTipDialog.show();
            }
        } else if (view.getId() == R.id.take_photo_button) {
            takePicture();
            DissMissAllDialog();
        } else if (view.getId() == R.id.pick_photo_button) {
            fromLocal();
            DissMissAllDialog();
        } else if (view.getId() == R.id.cancel_button) {
            DissMissAllDialog();
        } else if (view.getId() == R.id.btn_complete_info_submit) { //点击提交
            // editImg starts compression, which leads to submitCompanyInfo through the handler.
            // Nothing is sent while a required field is missing.
            if (paramsOk()) {
                editImg();
            }
        }
    }

    /**
     * Shown when address editing is disabled. The positive button closes the dialog and then dials
     * the support number.
     */
    private void showToastDialog() {
        showDialog("提示", "请联系客服400-000-0000进行修改！", 1, "暂不拨打", "拨打电话", new SampleDialog.OnClickListener() {
            @Override
            public void onPositive() {
                dismissDialog();
                PhoneUtils.callPhone(getActivity(),
                        "4000000000");
            }

            @Override
            public void onNegative() {
                dismissDialog();
            }
        });

    }

    /**
     * Both paths need camera permission, and nothing happens if it is refused. The storefront slot
     * (state 3) goes through CameraActivity and returns as request 128. The other slots use the
     * PictureSelector camera and return as 188.
     */
    private void takePicture() {
        PermissionUtils.getInstance().permissionCall(getActivity(), PermissionUtils.Camera2, PermissionUtils.CameraMsg2, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean permission) {
                if (permission) {
                    if (state == 3) {
                        startActivityForResult(new Intent(mActivity, CameraActivity.class), 128);
                    } else {
                        initPictureSelectorWithoutCameraCrop();
                    }
                }
            }
        });
    }

    /**
     * Asks for storage permission, then opens a gallery picker for a single image without
     * cropping. For the storefront, CameraActivity is reached later from onActivityResult.
     */
    private void fromLocal() {
        PermissionUtils.getInstance().permissionCall(getActivity(), PermissionUtils.Storage, PermissionUtils.StorageMsg2, new PermissionUtils.PermissionCallBack() {
            @Override
            public void permissionChange(boolean permission) {
                if (permission) {
                    if (state == 3) {
                        initPictureSelectorWithoutCrop();
                    } else {
                        initPictureSelectorWithoutCrop();
                    }
                }
            }
        });
    }


    private void initPictureSelectorWithCrop() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量 int
                .imageSpanCount(4) // 每行显示个数 int
                .selectionMode(2) // 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true) // 是否可预览图片 true or false
                .isCamera(false) // 是否显示拍照按钮 true or false
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪 true or false
                .compress(false)// 是否压缩false表示不压缩却可以裁剪
                .withAspectRatio(4, 3)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .imageEngine(GlideEngine.createGlideEngine()) // Glide加载引擎
                .forResult(188);
    }

    /**
     * 从相册中选取图片不需要裁剪
     */
    private void initPictureSelectorWithoutCrop() {
        // Opens the gallery for exactly one image, with no crop and no compression. The result
        // returns as request 188, where state picks the slot; editImg compresses all changed
        // photos later.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量 int
                .imageSpanCount(4) // 每行显示个数 int
                .selectionMode(2) // 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true) // 是否可预览图片 true or false
                .isCamera(false) // 是否显示拍照按钮 true or false
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false 不需要进行压缩
                .withAspectRatio(4, 3)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .imageEngine(GlideEngine.createGlideEngine()) // Glide加载引擎
                .forResult(188);
    }


    private void initPictureSelectorWithCameraCrop() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false 不需要进行压缩
                .withAspectRatio(4, 3)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .forResult(188);
    }

    /**
     * Camera capture through PictureSelector without crop or compression. The photo returns as
     * request 188, just like a gallery pick.
     */
    private void initPictureSelectorWithoutCameraCrop() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .forResult(188);
    }

    /**
     * The null checks let this run before initDialog has created the sheets.
     */
    private void DissMissAllDialog() {
        if (YyzzDialog != null) {
            YyzzDialog.dismiss();
        }
        if (MtzDialog != null) {
            MtzDialog.dismiss();
        }
        if (DlysDialog != null) {
            DlysDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so the slot, the flags and the address keep their earlier
        // values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188://图片选择结果回调 pictureselector 拍照或者相册 JPEG / PNG

                    // Only the first selected item is used. Its real path is preferred, and
                    // getPath is used when that is empty.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() >= 1) {
                        String path_cut = selectList.get(0).getRealPath();
                        String path = TextUtils.isEmpty(path_cut) ? selectList.get(0).getPath() : path_cut;
                        String clickImagePath = selectList.get(0).getCutPath();

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                        String filename = sdf.format(new Date());
                        // Slots 1 and 2 take the file directly and set their change flag. Slot 3
                        // passes it as the PATH extra to CameraActivity; that result arrives as
                        // request 128, and only then is IsMtzChange set.
                        if (state == 1) {
                            imgLicenseFilePath = path;
                            ((RequestBuilder) Glide.with(getContext())
                                    .load(imgLicenseFilePath)
                                    .transform(new GlideRoundTransform(getContext(), 4)))
                                    .into(imBizLicense);
                            IsYyzzChange = 1;
                        } else if (state == 2) {
                            imgRoadFilePath = path;
                            ((RequestBuilder) Glide.with(getContext())
                                    .load(imgRoadFilePath)
                                    .transform(new GlideRoundTransform(getContext(), 4)))
                                    .into(imgRoad);
                            IsDlysChange = 1;
                        } else if (state == 3) {
                            startActivityForResult(new Intent(mActivity, CameraActivity.class).putExtra("PATH", path), 128);
                        }
                    }
                    break;

                case 1://选择地址返回公司地址
                    // The map screen returns the address text and, optionally, the coordinates as
                    // LatLng JSON. The remark row is made visible here as well as by the text
                    // watcher.
                    if (data != null) {
                        String address = data.getExtras().getString("address");
                        Context context = getActivity();
                        tvCompleteInfoCompanyDetailAddress.setText(address);
                        if (!TextUtils.isEmpty(data.getExtras().getString("mlatlng"))) {
                            mLatLng = new Gson().fromJson(data.getExtras().getString("mlatlng"), LatLng.class);
                        }
                        linearRemark.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0:
                    if (data != null) {
                        String selectedArea = data.getStringExtra("selectedArea");
                        // 选择的新地址
                        Area mArea = new Gson().fromJson(selectedArea, Area.class);
                        // Picking the same area id again changes nothing. A new area clears the
                        // detail address, centers the coordinates on the area's own lat and lng,
                        // and reopens the map through onClick, so the user picks a detail address
                        // inside the new area.
                        if (area == null || mArea.getId() != area.getId()) {
                            // 选择新地址后重新选择公司地址
                            area = mArea;
                            tvCompleteInfoCompanyAddrss.setText(AreaUtils.formatAreaSpace(area));
                            tvCompleteInfoCompanyDetailAddress.setText("");
                            mLatLng = new LatLng(Double.parseDouble(area.getLat()), Double.parseDouble(area.getLng()));
                            // 模拟进入地图界面
                            onClick(tvCompleteInfoCompanyDetailAddress);
                        }
                    }
                    break;

                case 128:
                    // CameraActivity returns the storefront path under RESULT_PATH, whether the
                    // flow began with the camera or the gallery.
                    imgFacFilePath = data.getStringExtra("RESULT_PATH");
                    ((RequestBuilder) Glide.with(getContext())
                            .load(imgFacFilePath)
                            .transform(new GlideRoundTransform(getContext(), 4)))
                            .into(imFacPhoto);
                    IsMtzChange = 1;
                    break;

                default:
                    break;
            }

        }
    }


    private void showRemarkAddress() {
        linearRemark.setVisibility(View.VISIBLE);
    }

    private void hideRemarkAddress() {
        linearRemark.setVisibility(View.GONE);
    }

    /**
     * 判断上传信息是否合格
     *
     * @return true合格
     */
    private boolean paramsOk() {
        // Checks run in form order and stop at the first gap with a toast. The road permit is not
        // checked because it is optional. The storefront and license pass when there is either a
        // local file path or a stored URL, so a profile with saved photos can be submitted without
        // new ones.
        if (TextUtils.isEmpty(etCompleteInfoCompanyName.getText().toString())) {
            showShortString("请填写公司名称");
            return false;
        }

        if (TextUtils.isEmpty(etCompleteInfoFaRen.getText().toString())) {
            showShortString("请填写法人/负责人");
            return false;
        }

        // It is treated as unselected when area or its province is null.
        if (null == area || null == area.getSheng()) {
            showShortString("请选择公司所在地");
            return false;
        }

        if (TextUtils.isEmpty(tvCompleteInfoCompanyDetailAddress.getText().toString())) {
            showShortString("请选择详细地址");
            return false;
        }


        if (TextUtils.isEmpty(imgFacFilePath) && TextUtils.isEmpty(HeadUrl)) {
            showShortString("请上传门头照");
            return false;
        }

        if (TextUtils.isEmpty(imgLicenseFilePath) && TextUtils.isEmpty(ShopLicsenceUrl)) {
            showShortString("请上传营业执照");
            return false;
        }

        return true;
    }

    private void editImg() {
        // Builds a list with exactly three entries so that positions match setParams: 0 license, 1
        // road permit, 2 storefront. An unchanged slot gets "" to hold its place. The progress
        // dialog opened below stays up through the upload and is closed by the handler.
        List<String> uploadImageFiles = new ArrayList<>();
        if (IsYyzzChange == 0) {
            uploadImageFiles.add("");
        } else {
            uploadImageFiles.add(imgLicenseFilePath);
        }
        if (IsDlysChange == 0) {
            uploadImageFiles.add("");
        } else {
            uploadImageFiles.add(imgRoadFilePath);
        }
        if (IsMtzChange == 0) {
            uploadImageFiles.add("");
        } else {
            uploadImageFiles.add(imgFacFilePath);
        }
        showProgressDialog();
        // The callback posts COMPRESS_IMAGE_FINISH rather than submitting directly, so the submit
        // starts from mHandler's queue.
        LuBanUtils.compressImages(mActivity, uploadImageFiles, imageFiles -> {
            Message message = mHandler.obtainMessage();
            message.what = COMPRESS_IMAGE_FINISH;
            message.obj = imageFiles;
            mHandler.sendMessage(message);
        });
    }

    /**
     * 加载pop 大图时的自定义view
     */
    private ImageView imgLargePhotoYyzz;
    private ImageView imgLargePhotomtz;
    private ImageView imgLargePhotoDlysz;

    private void showLargeImage(ImageView view, String imgUrl) {
        view.setVisibility(View.VISIBLE);
        Glide.with(this).load(imgUrl).into(view);
    }

    private void showLargeImage(boolean b, ImageView imgLargePhoto, ImageView imgId) {
        if (b) {
            imgLargePhoto.setVisibility(View.VISIBLE);
            imgLargePhoto.setImageDrawable(imgId.getDrawable());
        }
    }

    /**
     * Only indexes 4, 5 and 6 set a drawable. For other values, such as the 0 that onClick passes,
     * the preview is just made visible with whatever it already shows.
     */
    private static void showLargeImage(Context context, ImageView imgLargePhoto, int index) {
        imgLargePhoto.setVisibility(View.VISIBLE);
        switch (index) {
            case 4:
                imgLargePhoto.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_real_name_guakao_detail));
                break;
            case 5:
                imgLargePhoto.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_real_name_mtz_detail));
                break;
            case 6:
                imgLargePhoto.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_real_name_dlyszgz_detail));
                break;
        }
    }

    /**
     * Type 2 builds a borderless EtDialog with one line of white text and ignores the title, the
     * buttons and the listener. Other types build a SampleDialog wired to the listener. A
     * RuntimeException from show is logged, and the button labels are still set afterward.
     */
    @Override
    public void showDialog(String title, String msg, int type, String button1, String button2, SampleDialog.OnClickListener onClickListener) {
        if (type == 2) {
            sampleDialog = new EtDialog(getContext(), R.style.DialogTransparentStyle);
            sampleDialog.show();
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setBackgroundResource(R.drawable.shape_semicircle_hint);
            TextView textView = new TextView(getContext());
            textView.setText(msg);
            textView.setTextSize(20);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(60, 20, 60, 20);
            linearLayout.addView(textView);
            sampleDialog.setContentView(linearLayout);
        } else {
            sampleDialog = new SampleDialog(getContext(), title, msg, type);
            //设置view点击事件
            SampleDialog dialog = (SampleDialog) sampleDialog;
            dialog.setOnClickListener(onClickListener);
            try {
                sampleDialog.show();
            } catch (RuntimeException ignore) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
            //设置按钮内容
            dialog.setButtonText(button1, button2);
        }
    }

    /**
     * Closes only the dialog most recently built by showDialog. A RuntimeException from dismiss is
     * logged and otherwise ignored.
     */
    @Override
    public void dismissDialog() {
        if (sampleDialog != null) {
            try {
                sampleDialog.dismiss();
            } catch (RuntimeException ignore) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }
    }

}
