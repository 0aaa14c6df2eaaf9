/*
 * Drives a full-screen popup form, shown from the bottom, that collects a name, a contact person,
 * mobile and landline numbers, an address and an optional photo, then posts them with
 * HttpUtils.loadUrl. One shared instance is reused, and create(activity) must run first: it sets
 * mContext, builds the window w and clears image, and show, setArea and onClick all rely on those.
 * Values picked in other screens come in through setImage, setAddress and setArea, and setArea
 * also opens GetDetailActivity. Pressing tv_fabu runs a fixed chain of checks, may compress the
 * photo, and hands off to submitWangDian, whose success callback closes the popup and fires the
 * OnDismiss listener.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.LimitInputFilter;
import com.velmenex.asproject.wutonglogics.autoview.LimitInputTextWatcher;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.ScanLargePicActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.entity.bean.ImageShowInfo;
import com.velmenex.asproject.wutonglogics.frameandutils.baidumap.view.GetDetailActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GlideEngine;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.REUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import io.dcloud.uniplugin.utils.LuBanUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PopupWangDian extends BasePopup{

    /**
     * Created on the first getInstance call, so every caller shares these fields and each create
     * overwrites the views and activity left by the one before.
     */
    private static PopupWangDian instance;

    public static PopupWangDian getInstance() {
        if (instance == null) instance = new PopupWangDian();
        return instance;
    }

    private EditText et_name, et_lxr, et_phone, et_tel;
    private TextView tv_address;
    private RoundedImageView iv_img;
    private ImageView iv_del;
    /**
     * Path of the chosen photo. It is null after create and "" after the delete button, and the
     * TextUtils.isEmpty checks in onClick and submitWangDian treat both as no photo.
     */
    private String image;
    /**
     * Set by setArea. submitWangDian reads its id, lat and lng, and the address picker receives it
     * as its starting value.
     */
    private Area mArea;
    private OnDismiss onDismiss;
    private BaseActivity mContext;

    /**
     * Does nothing for an empty path or before create has found iv_img. Otherwise it stores the
     * path, decodes the file for the preview and shows the delete button.
     */
    public void setImage(String imgPath) {
        if (TextUtils.isEmpty(imgPath) || iv_img == null) return;
        this.image = imgPath;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        iv_img.setImageBitmap(bitmap);
        iv_del.setVisibility(View.VISIBLE);
    }

    public void setAddress(String address) {
        if (TextUtils.isEmpty(address) || tv_address == null) return;
        tv_address.setText(address);
    }

    /**
     * Stores the area, then opens GetDetailActivity with request code 39312 and the area
     * serialized by fastjson under the "area" extra. mContext must already be set by create.
     */
    public void setArea(Area area) {
        mArea = area;
        mContext.startActivityForResult(new Intent(mContext, GetDetailActivity.class).putExtra("area", JSON.toJSONString(area)), 39312);
    }

    public PopupWangDian setDismissListener(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
        return this;
    }

    public PopupWangDian create(BaseActivity activity) {
        // The shared instance may still hold a window from an earlier create, so it is dismissed
        // before w is replaced.
        dismiss();
        mContext = activity;
        image = null;
        View view = View.inflate(activity, R.layout.item_pop_wang_dian, null);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_fabu).setOnClickListener(this);
        view.findViewById(R.id.ll_address).setOnClickListener(this);
        view.findViewById(R.id.iv_img).setOnClickListener(this);
        view.findViewById(R.id.iv_del).setOnClickListener(this);

        et_name = view.findViewById(R.id.et_name);
        et_lxr = view.findViewById(R.id.et_lxr);
        et_phone = view.findViewById(R.id.et_phone);
        et_tel = view.findViewById(R.id.et_tel);

        tv_address = view.findViewById(R.id.tv_address);

        iv_img = view.findViewById(R.id.iv_img);
        iv_del = view.findViewById(R.id.iv_del);

        et_name.addTextChangedListener(new LimitInputTextWatcher(et_name, 20, "网点名称太长，不方便联系您哦！"));
        et_name.setFilters(new InputFilter[]{new LimitInputFilter("[0-9a-zA-Z\\u4E00-\\u9FA5]+")});

        et_lxr.addTextChangedListener(new LimitInputTextWatcher(et_lxr, 20, "名称太长，不方便联系您哦！"));
        et_lxr.setFilters(new InputFilter[]{new LimitInputFilter("[0-9a-zA-Z\\u4E00-\\u9FA5]+")});

        // The window is focusable so the EditTexts can take the keyboard. The background drawable
        // together with outside touch lets taps outside close it, and SOFT_INPUT_ADJUST_RESIZE
        // shrinks the layout for the keyboard so the form is not covered.
        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_chose_map);
        w.setOutsideTouchable(true);
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1);
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            // The host is dimmed at once, and the window is shown 100 ms later through
            // RunOnThreadSwitchUtils. Exceptions in either step are only printed, so show never
            // throws.
            backgroundAlpha(mContext, 0.5f);
            RunOnThreadSwitchUtils.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Uses "" rather than null; later checks treat both as empty, and the placeholder
                // icon replaces the preview.
                image = "";
                iv_img.setImageResource(R.mipmap.icon_chooseimage);
                iv_del.setVisibility(View.GONE);
                break;
            case R.id.iv_img:
                // With no photo, a tap asks for the camera permission and then opens
                // PictureSelector in single-selection mode with a camera option, result code
                // 39313. With a photo, it opens ScanLargePicActivity on a one-item list at
                // position 0.
                if (TextUtils.isEmpty(image)) {
                    PermissionUtils.getInstance().permissionCall(mContext, PermissionUtils.Camera2, PermissionUtils.CameraMsg2,
                            permission -> PictureSelector.create(mContext).openGallery(PictureMimeType.ofImage()).isCamera(true)
                                    .imageEngine(GlideEngine.createGlideEngine()).selectionMode(PictureConfig.SINGLE).forResult(39313));
                } else {
                    ArrayList<ImageShowInfo> list = new ArrayList<>();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    ImageShowInfo showInfo = new ImageShowInfo();
                    showInfo.setImgPath(image);
                    list.add(showInfo);
                    bundle.putParcelableArrayList(ScanLargePicActivity.LARGE_PIC_PATH_LIST, list);
                    bundle.putInt(ScanLargePicActivity.CURRENT_POSITION, 0);
                    intent.setClass(mContext, ScanLargePicActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_address:
                // Passes the current mArea so the city picker can start from it. The result comes
                // back under WANG_DIAN_AREA_CODE.
                mContext.startActivityForResult(new Intent(mContext, SelectCityNewActivity.class).putExtra("TITLE", "选择地址").putExtra("AREA", mArea), BaseActivity.WANG_DIAN_AREA_CODE);
                break;
            case R.id.iv_close: {
                dismiss();
                break;
            }
            case R.id.tv_fabu: {
                // The checks run in order, and the first failure shows a toast and returns: name,
                // contact, at least one of mobile or landline, the format of each number that is
                // filled, the address text, and last the photo.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtils.showToast("请输入网点名称");
                    return;
                }
                if (TextUtils.isEmpty(et_lxr.getText().toString())) {
                    ToastUtils.showToast("请输入联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString()) && TextUtils.isEmpty(et_tel.getText().toString())) {
                    ToastUtils.showToast("手机、固话至少填写一项");
                    return;
                }
                if (!TextUtils.isEmpty(et_phone.getText().toString()) && !REUtils.isMobilePhoneNum(et_phone.getText().toString())) {
                    ToastUtils.showToast("请填写正确的手机号！");
                    return;
                }
                if (!TextUtils.isEmpty(et_tel.getText().toString()) && !REUtils.isTelNum(et_tel.getText().toString())) {
                    ToastUtils.showToast("请填写正确的固话号码！");
                    return;
                }
                if (TextUtils.isEmpty(tv_address.getText().toString())) {
                    ToastUtils.showToast("请选择详细地址");
                    return;
                }
                // A photo is required only when the landline is empty. A mobile-only form without
                // a photo stops here, while any valid landline lets the form go on without one.
                if (TextUtils.isEmpty(et_tel.getText().toString()) && TextUtils.isEmpty(image)) {
                    ToastUtils.showToast("请上传网点照片");
                    return;
                }
                // This dialog is closed only in the success or fail callback of submitWangDian.
                mContext.showProgressDialog();
                // Without a photo, the form is sent with a null file. With one, LuBanUtils
                // compresses it and passes the resulting File to submitWangDian through the method
                // reference.
                if (TextUtils.isEmpty(image)) {
                    submitWangDian(null);
                } else {
                    LuBanUtils.compressImage(mContext, image, this::submitWangDian);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds every form field as a string pair. chuan_zhen and QQ are always sent empty, and the
     * user fields come from WTUserManager's current user.
     */
    private void submitWangDian(File file) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Operating", "1");
        params.put("area", String.valueOf(mArea.getId()));
        params.put("websiteName", et_name.getText().toString());
        params.put("lianxiren", et_lxr.getText().toString());
        params.put("mobile_phone", et_phone.getText().toString());
        params.put("phone", et_tel.getText().toString());
        params.put("address", tv_address.getText().toString());
        params.put("chuan_zhen", "");
        params.put("QQ", "");
        params.put("lat", mArea.getLat());
        params.put("lng", mArea.getLng());
        // is_Reset is "1" only while a photo path is held. The picture fields are added only when
        // a compressed file arrived, with ImgUtils.file2String turning its content into a string.
        params.put("is_Reset", TextUtils.isEmpty(image) ? "0" : "1");
        if (file != null) {
            params.put("name_Pic", file.getName());
            params.put("content_Pic", ImgUtils.file2String(file));
        }
        params.put("type", "Website");
        params.put("huiyuan_id", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        params.put("UserType", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserType()));
        params.put("hyming", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserName()));
        HttpUtils.loadUrl("https://android.logistics-app.example/AddData.ashx", params, new HttpUtils.CallBack2() {
            @Override
            public void success(String res) throws Exception {
                mContext.dismissProgressDialog();
                dismiss();
                ToastUtils.showToast("网点发布成功");
                if (onDismiss != null) onDismiss.onDismissListener();
            }

            @Override
            public void fail() {
                mContext.dismissProgressDialog();
            }
        });
    }

}
