/*
 * Shared base for fragments, giving them placeholder overlays for "no data" and network errors,
 * dialogs, and a loading dialog. Each overlay is inflated once into the caller's FrameLayout and
 * later only shown or hidden. A loading-dialog request made before the fragment is attached is
 * remembered and replayed in onAttach. onPause always closes the loading dialog.
 */
package com.velmenex.asproject.wutonglogics.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleDialog;
import com.velmenex.asproject.wutonglogics.autoview.autodialog.SampleSingleButtonDialog;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.LoadingDialog;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

/**
 * Fragment 基类：与 BaseActivity 相同的占位图、提示框和加载框
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Null until the first onAttach; it is the context for every dialog and overlay, so those
     * methods need an attached fragment.
     */
    public Activity mActivity;

    protected View noDataHintView = null;
    protected View internetErrView = null;

    private Dialog sampleDialog;
    private SampleSingleButtonDialog sampleSingleDialog;
    private LoadingDialog loadingDialog;
    /**
     * Set when showProgressDialog is called with no activity; cleared by dismissProgressDialog, so
     * a dismiss before attach cancels the pending show.
     */
    private boolean progressPending;

    /**
     * 占位图上“重新加载”的回调
     */
    public interface OnInternetErrClickListener {
        void reload();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so a host that is not an Activity throws
        // ClassCastException here.
        mActivity = (Activity) context;
        if (progressPending) {
            showProgressDialog();
        }
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public View findView(View view, int id) {
        return view.findViewById(id);
    }

    public <T extends View> T getChildView(View view, int id) {
        return view.findViewById(id);
    }

    public void showShortString(String info) {
        ToastUtils.showToast(info);
    }

    public void showShortToast(String info) {
        ToastUtils.showToast(info);
    }

    /**
     * 数据为空，显示占位图（只在第一次调用时设置文字和按钮）
     */
    public void showNoDataHint(FrameLayout fl, String noDataHint, String btnText, OnInternetErrClickListener noDataHintListener) {
        // Only the first call inflates the overlay and reads noDataHint, btnText and the listener;
        // later calls just show it again and ignore their arguments, including a different
        // FrameLayout. A null or empty btnText hides the button. A click runs reload first, then
        // hides the overlay.
        if (fl == null) {
            return;
        }
        TextView btnReload = null;
        if (noDataHintView == null) {
            noDataHintView = View.inflate(mActivity, R.layout.dialog_no_data_hint, null);
            fl.addView(noDataHintView);
            btnReload = noDataHintView.findViewById(R.id.btn_reload);
            TextView tvHint = noDataHintView.findViewById(R.id.tv_hint);
            tvHint.setText(noDataHint);
            btnReload.setText(btnText);
            btnReload.setVisibility(btnText == null || "".equals(btnText) ? View.GONE : View.VISIBLE);
            btnReload.setOnClickListener(v -> {
                if (noDataHintListener != null) {
                    noDataHintListener.reload();
                }
                noDataHintView.setVisibility(View.GONE);
            });
        } else {
            noDataHintView.setVisibility(View.VISIBLE);
        }
        // Brought to the front on every call so it covers content added to the frame after the
        // overlay.
        noDataHintView.bringToFront();
    }

    public void dismissNoDataHint() {
        if (noDataHintView != null) {
            noDataHintView.setVisibility(View.GONE);
        }
    }

    /**
     * 接口数据返回失败，显示网络错误占位图
     */
    public void showInternetErr(FrameLayout fl, OnInternetErrClickListener listener) {
        if (fl == null) {
            return;
        }
        // As with the no-data overlay, the reload listener is bound only on the first call and
        // kept for later ones.
        if (internetErrView == null) {
            internetErrView = View.inflate(mActivity, R.layout.dialog_internet_err, null);
            fl.addView(internetErrView);
            internetErrView.findViewById(R.id.btn_reload).setOnClickListener(v -> {
                if (listener != null) {
                    listener.reload();
                }
                internetErrView.setVisibility(View.GONE);
            });
        } else {
            internetErrView.setVisibility(View.VISIBLE);
        }
        internetErrView.bringToFront();
    }

    public void dismissInternetErr() {
        if (internetErrView != null) {
            internetErrView.setVisibility(View.GONE);
        }
    }

    public void showDialog(String title, String msg, int buttonType, String button1, String button2,
                           final SampleDialog.OnClickListener listener) {
        // A new dialog is created on each call and replaces the field, so dismissDialog reaches
        // only the most recent one. Button texts are set after show, and a failed show (for
        // example on a finishing activity) is only logged.
        sampleDialog = new SampleDialog(mActivity, title, msg, buttonType);
        ((SampleDialog) sampleDialog).setOnClickListener(listener);
        try {
            sampleDialog.show();
        } catch (RuntimeException e) {
            Log.d("debug_msg", "Dialog没有有效的引用");
        }
        ((SampleDialog) sampleDialog).setButtonText(button1, button2);
    }

    public void showSingleButtonDialog(String title, String msg, String button,
                                       SampleSingleButtonDialog.OnClickListener listener) {
        // Created once: the title and button text of the first call are kept, and later calls
        // update only the listener and message. It is also stored in sampleDialog, so
        // dismissDialog closes it too.
        if (sampleSingleDialog == null) {
            sampleSingleDialog = new SampleSingleButtonDialog(mActivity, title, msg, button);
        }
        sampleSingleDialog.setOnClickListener(listener);
        sampleSingleDialog.setMsg(msg);
        sampleDialog = sampleSingleDialog;
        if (!sampleDialog.isShowing()) {
            try {
                sampleDialog.show();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
        }
    }

    public void dismissDialog() {
        if (sampleDialog != null) {
            try {
                sampleDialog.dismiss();
            } catch (RuntimeException e) {
                Log.d("debug_msg", "Dialog没有有效的引用");
            }
            sampleDialog = null;
        }
    }

    /**
     * 还没 attach 时（如 MainActivity 刚提交 add 就刷新“我的”）先记下，attach 后再显示
     */
    public void showProgressDialog() {
        // Example: called before attach, pending becomes true and nothing is shown; onAttach then
        // calls this again with mActivity set, pending becomes false and the dialog appears. The
        // same LoadingDialog instance is reused across calls.
        progressPending = mActivity == null;
        if (progressPending) {
            return;
        }
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(mActivity);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        progressPending = false;
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在主线程取消进度条
     */
    public void dismissProgressDialogInMainThead() {
        // Does nothing before the first attach, when there is no activity to post to.
        if (mActivity != null) {
            mActivity.runOnUiThread(this::dismissProgressDialog);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the loading dialog whenever the fragment leaves the foreground, so it never stays
        // over another page.
        dismissProgressDialog();
    }
}
