/*
 * Turns taps on a line row's buttons into work on the owning ManageLineActivity. Edit and bid
 * first run a server permission check through PublishVerifyImp, sending the current user's id, an
 * action name and the row's line id. The activity's progress dialog opens before the check, and
 * both check callbacks return to the UI thread to close it. Priority and refresh skip the check
 * and go straight to the activity's presenter with the shared list and the position. All state
 * lives on the activity (list, presenter, priorView, dialogs); this class keeps none of its own
 * beyond the reference.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.line;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velmenex.asproject.wutonglogics.businessandfunction.line.adapter.MyLineRecyclerViewAdapter;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.view.IPublishVertifyView;
import com.velmenex.asproject.wutonglogics.businessandfunction.line.view.PublishVerifyImp;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.CompleteInfoActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.WebActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.SpeLine;
import com.velmenex.asproject.wutonglogics.entity.bean.VertifyBean;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.DialogUtils;

/**
 * Adapter button callbacks for the line list, bound to one ManageLineActivity. Every handler reads
 * activity.mSpeLineList by adapter position, so the list must stay in step with the adapter.
 */
class ManageLineActivityButtonListener implements MyLineRecyclerViewAdapter.OnButtonClickListener {

    /**
     * Every handler reaches the list, the presenter and the dialogs through this reference, and
     * writes priorView on it directly.
     */
    final ManageLineActivity activity;

    ManageLineActivityButtonListener(ManageLineActivity activity) {
        this.activity = activity;
    }

    /**
     * Editing is gated by a server check with action "Edit". The progress dialog shown here is
     * dismissed in both callbacks, so every path through toVertify must end in one of them.
     */
    @Override
    public void onEdit(final int position) {//编辑
        activity.showProgressDialog();
        // The position must be a valid index into mSpeLineList. It is read here, before the
        // request is sent, so an out-of-range position throws IndexOutOfBoundsException at this
        // point.
        final SpeLine speLine = activity.mSpeLineList.get(position);
        // The line id is read from the list again instead of from speLine, but nothing runs
        // between the two reads, so both give the same line. Example: position 2 holding line id
        // 1057 sends lineId "1057" with Action "Edit".
        PublishVerifyImp.getSingleton().toVertify(String.valueOf(WTUserManager
                        .INSTANCE.getCurrentUser().userId), "Edit", String.valueOf
                (activity.mSpeLineList.get(position).getLineId()), new IPublishVertifyView
                () {
            @Override
            public void VertifySuccess(VertifyBean bean) {
                // The check reports back off the UI thread, so dialog and activity work is posted
                // to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissProgressDialog();
                        Intent intent = new Intent(activity, PublishLineActivity.class);
                        // The line was taken when edit was tapped, so a list change during the
                        // check does not change which line is opened.
                        intent.putExtra("speline", speLine);
                        // REQUEST_EDIT is what the activity's result handler must match to react
                        // to a finished edit.
                        activity.startActivityForResult
                                (intent, ManageLineActivity.REQUEST_EDIT);
                    }
                });


            }

            @Override
            public void VertifyField(String msg) {
                // The message comes from PublishVerifyImp and is one of three: the server's error
                // text, the network message, or the parse-failure message.
                activity.runOnUiThread(() -> {
                    activity.dismissProgressDialog();
                    activity.showShortString(msg);
                });

            }
        });


    }


    /**
     * Keeps the tapped TextView on the activity so the presenter's result can update that exact
     * view. An empty or null list skips the request, but the view is still stored.
     */
    @Override
    public void onPrior(View view, int position) {//设置优先

        // The cast expects the adapter to pass a TextView for the priority button. Any other view
        // type fails here with ClassCastException.
        activity.priorView = (TextView) view;
        if (activity.mSpeLineList != null && activity.mSpeLineList.size() != 0) {
            // Only emptiness is checked, so on a non-empty list the position must still be below
            // the list size.
            activity.mPresenter.setPrior(activity.mSpeLineList, activity
                    .mSpeLineList.get(position), position);
        }
    }

    /**
     * Bidding is gated by a server check with action "Bidding". The progress dialog is closed in
     * both outcomes.
     */
    @Override
    public void onBid(View view, int position) {//竞价
        // The gate is the same as in onEdit, but the line is not captured up front. After the
        // check returns, the VIP path reads the list again by position.
        activity.showProgressDialog();
        PublishVerifyImp.getSingleton().toVertify(String.valueOf(WTUserManager
                        .INSTANCE.getCurrentUser().userId), "Bidding", String.valueOf
                (activity.mSpeLineList.get(position).getLineId()), new IPublishVertifyView
                () {
            @Override
            public void VertifySuccess(VertifyBean bean) {
                activity.runOnUiThread(() -> {

                    // The dialog closes before any branch runs, so it is gone even when the VIP
                    // path returns early.
                    activity.dismissProgressDialog();

                    // When the check passes, a VIP user (getUserVip() == 1) may bid only on a line
                    // already set as priority. Other users bid with no priority check.
                    if (bean.isBidding()) {//验证成功
                        if (WTUserManager.INSTANCE.getCurrentUser().getUserVip() == 1) {//vip用户
                            // The list may have shrunk or been cleared while the check was in
                            // flight, so the position is checked again before indexing.
                            if (activity.mSpeLineList == null || position >= activity.mSpeLineList
                                    .size()) {
                                return;
                            }
                            if (activity.mSpeLineList.get(position).getIs_precedence() == 1) {
                                // Only the index goes to the presenter, not the line object
                                // checked on the line above.
                                activity.mPresenter.setBid(position);
                            } else {
                                activity.showShortString("请先设置优先");
                            }
                        } else {
                            // A non-VIP user reads nothing from the list here, so no size check is
                            // made before the position goes to the presenter.
                            activity.mPresenter.setBid(position);
                        }

                    } else {//验证失败
                        // When the check fails, users in state "5" get an offer to open the VIP
                        // introduction page. Everyone else is asked to complete their profile.
                        // Both dialogs show the server's message.
                        if ("5".equals(WTUserManager.INSTANCE.getCurrentUser()
                                .getState())) {
                            DialogUtils.showDialogClose(activity, "",
                                    bean.getMsg(), "", "立即了解物信通", 1, new DialogUtils.CallBack
                                            () {
                                        @Override
                                        public void onClickListener(boolean whichButton) {
                                            // Only the confirm button acts. Closing or "next time"
                                            // just dismisses the dialog.
                                            if (whichButton) {
                                                // The page opens in WebActivity through the
                                                // "linkUrl" extra, with the current user's id
                                                // appended as custID.
                                                activity.startActivity(new Intent(activity,
                                                        WebActivity.class)
                                                        .putExtra("linkUrl",
                                                                "http://m.vip-portal" +
                                                                        ".example/LunBo/VipIntroduce?custID=" +
                                                                        WTUserManager
                                                                                .INSTANCE
                                                                                .getCurrentUser()
                                                                                .getUserId()));

                                            }
                                        }
                                    });

                        } else {
                            // This dialog has two labelled buttons. Only the confirming one,
                            // reported as true, opens CompleteInfoActivity.
                            DialogUtils.showDialog(activity, "",
                                    bean.getMsg(), "下次完善", "立即完善", 1, new DialogUtils
                                            .CallBack() {
                                        @Override
                                        public void onClickListener
                                                (boolean whichButton) {
                                            if (whichButton) {
                                                activity.startActivity
                                                        (new Intent(activity, CompleteInfoActivity.class));
                                            }
                                        }
                                    });
                        }

                    }


                });

            }

            @Override
            public void VertifyField(String msg) {
                activity.runOnUiThread(() -> {
                    activity.dismissProgressDialog();
                    activity.showShortString(msg);
                });

            }
        });

    }


    @Override
    public void onRefresh(int position) {//刷新
        // Refresh passes the whole list and the position straight on, with no emptiness check,
        // unlike onPrior.
        activity.mPresenter.setRefresh(activity.mSpeLineList, position);
    }








}
