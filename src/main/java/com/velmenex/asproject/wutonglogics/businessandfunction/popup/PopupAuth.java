/*
 * Full-screen bottom form where the current user completes company name, contact name and area,
 * then submits them through WtUserImpl.completeInfo. One shared instance is reused. create takes
 * the hosting fragment, reads the current user, fills the fields and builds the PopupWindow, so
 * show must follow it. The area comes from the user's stored area id, or else from an asynchronous
 * location lookup. It can be replaced through the city picker, whose result goes to the fragment
 * and comes back via setArea. A successful save closes the popup and opens CompleteInfoActivity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.LimitInputFilter;
import com.velmenex.asproject.wutonglogics.autoview.LimitInputTextWatcher;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompleteInfoActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.SelectCityNewActivity;
import com.velmenex.asproject.wutonglogics.config.BaseFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.db.Area;
import com.velmenex.asproject.wutonglogics.db.AreaDbUtils;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.entity.biz.module.IWtUserModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.GetUserLocation;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.KeyboardUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.util.HashMap;

/**
 * des:完善资料
 */
public class PopupAuth extends BasePopup {

    private static PopupAuth instance;
    private EditText et_gs_name, et_lxr_name;
    private TextView tv_gs_area, tv_gs_name;
    private WtUser user;
    /**
     * create does not clear this field. On the shared instance, an area left by an earlier dialog
     * or by setArea therefore survives when the user has no stored area.
     */
    private Area mArea;
    private BaseFragment fragment;
    private Activity mContext;

    public static PopupAuth getInstance() {
        if (instance == null) {
            instance = new PopupAuth();
        }
        return instance;
    }

    /**
     * Sets the chosen area and, once create has built the views, updates its label. A null area
     * leaves the label untouched, but saving then sends empty dizhi, lat and lng.
     */
    public void setArea(Area mArea) {
        this.mArea = mArea;
        if (tv_gs_area != null) {
            if (this.mArea != null)
                tv_gs_area.setText(AreaUtils.formatAreaSpace(this.mArea));
        }
    }

    public PopupAuth create(BaseFragment fragment) {
        dismiss();
        user = WTUserManager.INSTANCE.getCurrentUser();
        this.fragment = fragment;
        mContext = fragment.getActivity();
        View view = View.inflate(mContext, R.layout.item_pop_auth, null);

        et_gs_name = view.findViewById(R.id.et_gs_name);
        et_gs_name.addTextChangedListener(new LimitInputTextWatcher(et_gs_name, 50, "最多输入50个字"));
        // The company name accepts only full- and half-width parentheses, Latin letters and CJK
        // characters.
        et_gs_name.setFilters(new InputFilter[]{new LimitInputFilter("[（）()a-zA-Z\u4e00-\u9fa5]+")});
        et_gs_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // When focus leaves the editor, the typed name is copied into the label and the
                // label is shown in its place. Tapping the label in onClick reverses this swap.
                if (!b) {
                    tv_gs_name.setText(et_gs_name.getText());
                    et_gs_name.setVisibility(View.GONE);
                    tv_gs_name.setVisibility(View.VISIBLE);
                }
            }
        });

        et_lxr_name = view.findViewById(R.id.et_lxr_name);
        et_lxr_name.addTextChangedListener(new LimitInputTextWatcher(et_lxr_name, 20, "最多输入20个字"));
        // The contact name accepts only digits, Latin letters and CJK characters.
        et_lxr_name.setFilters(new InputFilter[]{new LimitInputFilter("[0-9a-zA-Z\u4e00-\u9fa5]+")});

        tv_gs_area = view.findViewById(R.id.tv_gs_area);
        tv_gs_area.setOnClickListener(this);
        tv_gs_name = view.findViewById(R.id.tv_gs_name);
        tv_gs_name.setOnClickListener(this);

        view.findViewById(R.id.tv_save).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        et_gs_name.setText(StringUtils.StringDeal(user.getCompany_person_name()));
        tv_gs_name.setText(StringUtils.StringDeal(user.getCompany_person_name()));
        et_lxr_name.setText(user.getLinkMan());
        // An empty stored area or "0" means no area. Any other value is parsed as a numeric id for
        // the database lookup, and a non-numeric value would throw out of create.
        boolean ok = !TextUtils.isEmpty(user.getArea()) && !"0".equals(user.getArea());
        if (ok) {
            mArea = AreaDbUtils.newInstance().queryAreaById(Integer.parseInt(user.getArea()));
        }

        if (mArea == null || mArea.getId() == 0) {
            GetUserLocation lo = new GetUserLocation();
            // The callback checks again because setArea may have filled mArea while the lookup
            // ran. A result that is null or has id 0 is stored but leaves the label unchanged.
            lo.getAuthLocationArea(area -> {
                if (mArea == null || mArea.getId() == 0) {
                    PopupAuth.this.mArea = area;
                    if (PopupAuth.this.mArea != null && PopupAuth.this.mArea.getId() != 0)
                        tv_gs_area.setText(AreaUtils.formatAreaSpace(PopupAuth.this.mArea));
                }
            });
        } else {
            tv_gs_area.setText(AreaUtils.formatAreaSpace(mArea));

        }


        // Full-screen window with ADJUST_RESIZE, so the form resizes above the soft keyboard
        // instead of being covered by it.
        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_chose_map);
        w.setOutsideTouchable(true);
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext, 1f);
            }
        });


        return this;

    }

    @Override
    public void show() {
        try {
            backgroundAlpha(mContext, 0.5f);
            // Showing is posted to the decor view, so it runs after the current UI pass;
            // exceptions are only printed.
            mContext.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View w) {
        switch (w.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_save:
                saveMsg();
                break;
            case R.id.tv_gs_name:
                tv_gs_name.setVisibility(View.GONE);
                et_gs_name.setVisibility(View.VISIBLE);
                KeyboardUtils.show(et_gs_name);
                break;
            case R.id.tv_gs_area:
                // The picker is started through the fragment, so its result with request code 888
                // arrives in the fragment's onActivityResult. The current area is passed under
                // "AREA" as the starting value.
                fragment.startActivityForResult(new Intent(mContext, SelectCityNewActivity.class)
                        .putExtra("TITLE", "选择地址")
                        .putExtra("AREA", mArea), 888);
                break;
        }
    }

    /**
     * Builds the request from the trimmed form values, with contact and company names passed
     * through StringDeal. Without an area, dizhi, lat and lng are sent as empty strings.
     * IsFrontChange is always "0", and the progress dialog is dismissed in each of the three
     * outcomes.
     */
    private void saveMsg() {
        if (user == null) {
            ToastUtils.showToast("数据异常，请返回重试");
            return;
        }
        fragment.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "improvenformation");
        map.put("huiyuan_id", String.valueOf(user.userId));
        map.put("lianxiren", StringUtils.StringDeal(et_lxr_name.getText().toString().trim()));
        map.put("company_name", StringUtils.StringDeal(et_gs_name.getText().toString().trim()));
        map.put("dizhi", mArea == null ? "" : String.valueOf(mArea.getId()));
        map.put("IsFrontChange", "0");
        map.put("lat", mArea == null ? "" : mArea.getLat());
        map.put("lng", mArea == null ? "" : mArea.getLng());


        WtUserImpl.getInstance().completeInfo(map, new IWtUserModule.OnOperateListener() {
            @Override
            public void Success() {
                fragment.dismissProgressDialogInMainThead();
                // Dismissal and the CompleteInfoActivity launch run through runOnUiThread. On
                // failure or a network error the popup stays open, so the user can retry.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        mContext.startActivity(new Intent(mContext, CompleteInfoActivity.class));
                    }
                });
            }

            @Override
            public void Failed() {
                fragment.dismissProgressDialogInMainThead();
                ToastUtils.showMainToast("操作失败，请重试");
            }

            @Override
            public void OnNetError() {
                fragment.dismissProgressDialogInMainThead();
                ToastUtils.showMainToast("网络异常，请重试");
            }
        });
    }


    /**
     * Despite its name, this returns true when the profile is incomplete: company name empty, area
     * empty or "0", or link man empty. It reads the current user afresh instead of the stored
     * field.
     */
    public boolean isAuth() {
        WtUser user = WTUserManager.INSTANCE.getCurrentUser();
        return TextUtils.isEmpty(user.getCompany_person_name()) || TextUtils.isEmpty(user.getArea()) || "0".equals(user.getArea()) || TextUtils.isEmpty(user.getLinkMan());
    }


}
