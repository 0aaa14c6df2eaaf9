/*
 * Shows a centered dialog for calling a goods owner, with the route and cargo summary, the bound
 * phone number and a call button. After create, the setters fill in the text. show first fetches
 * the bound number through ActivityUtils.getBindTel behind a progress dialog and opens the window
 * only when that call succeeds. Tools.isXuNiCall decides which call section is visible and which
 * call path the button takes: when true, the call goes through ActivityUtils.callTel with the
 * goods source and the displayed bound number, otherwise PhoneUtils.callPhone dials zsDianHua. The
 * background alpha is set to 0.5 before showing and back to 1 on dismiss.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.mine.BindTelActivity;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.entity.bean.BindTelResult;
import com.velmenex.asproject.wutonglogics.entity.bean.GoodsNewSource;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ActivityUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.AreaUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.BindTelSpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DensityUtil;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PhoneUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.StringUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.Tools;

public class PopupCall extends BasePopup {
    private BaseActivity mContext;
    private TextView tv_bind_tel;
    private TextView tv_address;
    private LinearLayout ll_detail;
    private TextView tv_msg;
    private GoodsNewSource.ListDTO goodsSource;
    private String zsDianHua;
    private boolean isJieDan;

    private static PopupCall instance = null;

    /**
     * Single shared instance; goodsSource, zsDianHua and isJieDan persist across create calls
     * until they are replaced.
     */
    public static PopupCall getInstance() {
        if (instance == null) {
            instance = new PopupCall();
        }
        return instance;
    }

    public PopupCall setShowTop(boolean isShow) {
        // Before create there is no view yet, so the call then does nothing.
        if (ll_detail != null) {
            ll_detail.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public PopupCall setJieDan(boolean isJieDan) {
        this.isJieDan = isJieDan;
        return this;
    }

    public PopupCall setZsDianHua(String content) {
        this.zsDianHua = content;
        return this;
    }

    /**
     * Needs create first, since it writes straight into tv_address and tv_msg.
     */
    public PopupCall setGoodsSource(GoodsNewSource.ListDTO goodsSource) {
        this.goodsSource = goodsSource;
        String fromarea = AreaUtils.formatAreaSpaceMaybeNoPro(goodsSource, " ", true);
        String toarea = AreaUtils.formatAreaSpaceMaybeNoPro(goodsSource, " ", false);
        tv_address.setText(fromarea + " → " + toarea);

        String zaiZhong = StringUtils.getWeightStrs(goodsSource.getZaizhong(), goodsSource.getHuounit());
        // Empty or "0" volume and count are dropped, so "12" becomes "12方" and "0" becomes "".
        String tiji = TextUtils.isEmpty(goodsSource.getTiji()) || "0".equals(goodsSource.getTiji()) ? "" : goodsSource.getTiji() + "方";
        String shuliang = TextUtils.isEmpty(goodsSource.getShuliang()) || "0".equals(goodsSource.getShuliang()) ? "" : goodsSource.getShuliang() + "件";
        String msg = Tools.joinString(" ", goodsSource.getGoods_name(), zaiZhong, tiji, goodsSource.getPacking(), shuliang);
        String car = "";
        // Car text is built only when the length is nonzero or a type is given. Length "9.6" with
        // type "高栏,平板" gives "9.6米  高栏/平板", and length "0" with type "厢式" gives "厢式".
        if ((!TextUtils.isEmpty(goodsSource.getCarLength()) && !"0".equals(goodsSource.getCarLength())) || !TextUtils.isEmpty(goodsSource.getCarType())) {
            if ((!TextUtils.isEmpty(goodsSource.getCarLength()) && !"0".equals(goodsSource.getCarLength()))) {
                if (TextUtils.isEmpty(goodsSource.getCarType())) {
                    car = goodsSource.getCarLength() + "米";
                } else {
                    car = goodsSource.getCarLength() + "米  " + (goodsSource.getCarType().replace(",", "/"));
                }
            } else {
                car = goodsSource.getCarType().replace(",", "/");
            }
        }
        // The full-width comma and the car text are appended only when car is not empty.
        tv_msg.setText(msg + (TextUtils.isEmpty(car) ? "" : "，" + car));
        return this;
    }

    public void setBindTelResult(BindTelResult telResult) {
        // Ignores a null result and any call made before create.
        if (tv_bind_tel != null && telResult != null) {
            tv_bind_tel.setText(telResult.getPhone());
        }
    }

    public PopupCall create(BaseActivity mContext) {
        dismiss();
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.item_pop_call, null);
        tv_bind_tel = view.findViewById(R.id.tv_bind_tel);
        tv_address = view.findViewById(R.id.tv_address);
        tv_msg = view.findViewById(R.id.tv_msg);
        ll_detail = view.findViewById(R.id.ll_detail);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.ll_edit_tel).setOnClickListener(this);
        view.findViewById(R.id.tv_call).setOnClickListener(this);

        // The flag picks which of the two call sections is shown; tv_tips_xn follows the same
        // flag.
        boolean isXuNiCall = Tools.isXuNiCall();
        view.findViewById(R.id.ll_call_zs).setVisibility(isXuNiCall ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.ll_call_xn).setVisibility(isXuNiCall ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_tips_xn).setVisibility(isXuNiCall ? View.VISIBLE : View.GONE);

        // Width is four fifths of the display, for example 864 px on a display 1080 px wide.
        w = new PopupWindow(view,
                DensityUtil.getDisplayWidth() * 4 / 5,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        w.setFocusable(true);
        // 设置弹出窗体的背景
        w.setBackgroundDrawable(new ColorDrawable());
        // 设置弹出窗体的进入和退出动画
        w.setAnimationStyle(R.style.pop_anim_center_map);
        // 设置点其他地方消失
        w.setOutsideTouchable(true);
        w.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the alpha that show set to 0.5.
                backgroundAlpha(mContext, 1f);
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            mContext.showProgressDialog();
            // On failure only the progress dialog is closed, so the popup is not shown and the
            // alpha is left unchanged.
            ActivityUtils.getBindTel(false, new ActivityUtils.CallBack() {
                @Override
                public void onSuccess(BindTelResult bindTelResult, BindTelResult bindTelResultXuni) {
                    mContext.dismissProgressDialog();
                    // A nonzero stored call count selects the second result passed in instead of
                    // the first.
                    setBindTelResult(BindTelSpUtils.getCallNum() != 0 ? bindTelResultXuni : bindTelResult);
                    backgroundAlpha(mContext, 0.5f);
                    // Showing is queued on the decor view with post instead of being done inside
                    // the callback; exceptions there are printed.
                    mContext.getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                w.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onFail() {
                    mContext.dismissProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.ll_edit_tel:
                // The host activity receives the phone-binding result under this request code.
                mContext.startActivityForResult(new Intent(mContext, BindTelActivity.class), BaseActivity.BIND_TEL_CODE);
                break;
            case R.id.tv_call:
                dismiss();
                // The flag is read again here and is not taken from create.
                if (Tools.isXuNiCall()) {
                    // Passes the number currently displayed, which is the value setBindTelResult
                    // last wrote.
                    ActivityUtils.callTel(mContext, goodsSource, tv_bind_tel.getText().toString(), isJieDan);
                } else {
                    PhoneUtils.callPhone(mContext, zsDianHua);
                }
                break;
        }
    }
}
