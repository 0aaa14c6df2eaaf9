/*
 * Shows a full-screen popup previewing a poster image file and lets the user share it to one of
 * two targets, save it, or close it. setImgPath must be called before create, because create loads
 * the preview from that path. Each share or save choice logs a statistics event, asks for storage
 * permission, copies the file on a background thread through RunOnThreadSwitchUtils, and then on
 * the UI thread refreshes the media listing, runs the chosen action and posts a share record. The
 * activity passed to create must be a BaseActivity, since the progress dialog is reached through
 * that cast.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.baidu.mobstat.StatService;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.BaseActivity;
import com.velmenex.asproject.wutonglogics.config.Const;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.HttpUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ImgUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ShareUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 分享的海报页面
 */
public class PopupPosterShare extends BasePopup {
    private static PopupPosterShare instance;
    private Activity mContext;
    /**
     * Path of the poster file, read by create for the preview and by savePic as the copy source.
     */
    private String imgPath;
    private RoundedImageView iv_pic;
    private View view;

    public PopupPosterShare setImgPath(String imgPath) {
        this.imgPath = imgPath;
        return this;
    }

    public static PopupPosterShare getInstance() {
        if (instance == null) {
            instance = new PopupPosterShare();
        }
        return instance;
    }

    /**
     * Closes any popup still open from an earlier create before building a new window.
     */
    public PopupPosterShare create(Activity mContext) {
        dismiss();
        this.mContext = mContext;
        // This field view is only used as the anchor in show(); it is the activity's decor view, while the
        // local view below becomes the popup content.
        view = mContext.getWindow().getDecorView();
        View view = View.inflate(mContext, R.layout.item_pop_poster_share, null);
        view.findViewById(R.id.tv_close).setOnClickListener(this);
        view.findViewById(R.id.ll_wx).setOnClickListener(this);
        view.findViewById(R.id.ll_pyq).setOnClickListener(this);
        view.findViewById(R.id.ll_save).setOnClickListener(this);
        // Tapping the full-screen background fl_bg closes the popup, the same as tv_close.
        view.findViewById(R.id.fl_bg).setOnClickListener(this);
        iv_pic = view.findViewById(R.id.iv_pic);
        // imgPath must already be set here, because the preview File is built from it.
        ImgUtils.loaderSquare(new File(imgPath), iv_pic);
        // The window fills the parent in both directions, so the background area covers the screen
        // and receives the taps that close it.
        w = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        w.setFocusable(true);
        w.setBackgroundDrawable(new ColorDrawable());
        w.setAnimationStyle(R.style.pop_anim_center_map);
        w.setOutsideTouchable(true);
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
            // Shows the popup at the bottom, anchored to the decor view stored in create; any
            // failure only prints a stack trace.
            w.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_bg:
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.ll_wx:
                // Each button logs an event under the same id with its own label, then passes a
                // type code to savePic: 0 and 1 for the two share targets, and 2 for saving only.
                StatService.onEvent(mContext, "poster_share", "分享海报微信", 1);
                savePic(0);
                break;
            case R.id.ll_pyq:
                StatService.onEvent(mContext, "poster_share", "分享海报朋友圈", 1);
                savePic(1);
                break;
            case R.id.ll_save:
                StatService.onEvent(mContext, "poster_share", "分享海报保存", 1);
                savePic(2);
                break;
            default:
                break;
        }
    }

    /**
     * type chooses the action after the copy: 0 and 1 share through ShareUtils, 2 shows a saved
     * toast, and any other value only refreshes and records. Nothing happens when permission is
     * denied.
     */
    private void savePic(int type) {
        PermissionUtils.getInstance()
                .permissionCall(mContext, PermissionUtils.Storage, PermissionUtils.StorageMsg2, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void permissionChange(boolean allow) {
                        if (allow) {
                            ((BaseActivity) mContext).showProgressDialog();
                            RunOnThreadSwitchUtils.getInstance()
                                    .onSingleSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
                                        @Override
                                        public RunOnThreadSwitchUtils.ThreadData runOnThread() {
                                            // The copy runs off the UI thread and its result is
                                            // wrapped in ThreadData. onUiThread reads it back as
                                            // t.msg and uses it as the path of the copied file.
                                            return RunOnThreadSwitchUtils.ThreadData.create(FileUtils.copyFile(imgPath, Const.PICTURE_PATH));
                                        }

                                        @Override
                                        public void onUiThread(RunOnThreadSwitchUtils.ThreadData t) {
                                            ((BaseActivity) mContext).dismissProgressDialog();
                                            // The media listing is refreshed first, so the saved
                                            // copy is listed before the share or toast.
                                            ImgUtils.noticeFlushImage(t.msg);
                                            if (type == 0) {
                                                ShareUtils.toWeChatImage(t.msg);
                                            } else if (type == 1) {
                                                ShareUtils.toWeChatPyqImage(t.msg);
                                            } else if (type == 2) {
                                                ToastUtils.showToast("已保存到相册，去分享吧");
                                            }
                                            // Runs after every completed copy, whatever the type,
                                            // so saving alone also records a share.
                                            sendShare();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Posts the current user's id from WTUserManager and a fixed page path. No callback is passed,
     * so the response is not handled here.
     */
    private void sendShare() {
        HashMap<String, String> p = new HashMap<>();
        p.put("custid", String.valueOf(WTUserManager.INSTANCE.getCurrentUser().getUserId()));
        p.put("page", "pages/wlcx/tempIndex/tempIndex");
        HttpUtils.loadUrlNew("https://webapi.poster.example/wturlcontent/api/SharePoster/AddShareRecords", p,
                (HttpUtils.CallBack) null);
    }
}
