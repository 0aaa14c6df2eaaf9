/*
 * Maps the edit, priority, bid and refresh buttons of a line row onto ManageLineFragment. Edit and
 * bid are gated by the PublishVerifyImp check, sending the user id, an action name and the row's
 * line id. UI work after the check is posted through fragment.mActivity, which therefore must be
 * non-null when a callback arrives. A passed edit check opens PublishLineActivity with plain
 * startActivity. A passed bid check applies the VIP priority rule, and a refusal splits on user
 * state "5". Priority and refresh go directly to the fragment's presenter.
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
 * Handles the edit, priority, bid and refresh buttons of a line row on behalf of
 * ManageLineFragment. Every method indexes into fragment.mSpeLineList with the adapter position.
 */
class ManageLineFragmentButtonListener implements MyLineRecyclerViewAdapter.OnButtonClickListener {

    /**
     * The only state held. Every handler reads the list and presenter and writes priorView through
     * this reference.
     */
    final ManageLineFragment fragment;

    ManageLineFragmentButtonListener(ManageLineFragment manageLineFragment) {
        this.fragment = manageLineFragment;
    }

    @Override
    public void onEdit(final int i) {
        fragment.showProgressDialog();
        // i must be a valid index. It is read before the request, so an out-of-range value throws
        // here and nothing is sent.
        final SpeLine speLine = fragment.mSpeLineList.get(i);
        // The line can be opened for editing only after the server check passes. Both callbacks
        // return to the UI thread before touching views or the progress dialog.
        PublishVerifyImp.getSingleton().toVertify(String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId), "Edit", String.valueOf(fragment.mSpeLineList.get(i).getLineId()), new IPublishVertifyView() {
            @Override
            public void VertifySuccess(VertifyBean vertifyBean) {
                fragment.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.dismissProgressDialog();
                        Intent intent = new Intent(fragment.mActivity, PublishLineActivity.class);
                        // The line was taken when edit was tapped, so a list change during the
                        // check does not change which line is opened.
                        intent.putExtra("speline", speLine);
                        // The edit screen is launched without a request code, so this listener
                        // gets no result back from it.
                        fragment.startActivity(intent);
                    }
                });

            }

            @Override
            public void VertifyField(String message) {
                fragment.mActivity.runOnUiThread(() -> {
                    fragment.dismissProgressDialog();
                    fragment.showShortString(message);
                });
            }
        });
    }

    @Override
    public void onPrior(View priorView, final int i) {
        // The tapped view is stored on the fragment before the empty-list check, so it is recorded
        // even when nothing is sent.
        fragment.priorView = (TextView) priorView;
        if (fragment.mSpeLineList == null || fragment.mSpeLineList.size() == 0) {
            return;
        }
        // The emptiness check above does not check i against the size, so i must still be below
        // the list size.
        fragment.mPresenter.setPrior(fragment.mSpeLineList, fragment.mSpeLineList.get(i), i);

    }

    @Override
    public void onBid(View bidView, final int i) {
        fragment.showProgressDialog();
        // The line id is read synchronously before posting. Example: i = 0 holding line id 88
        // sends lineId "88" with Action "Bidding".
        PublishVerifyImp.getSingleton().toVertify(String.valueOf(WTUserManager.INSTANCE.getCurrentUser().userId), "Bidding",
                String.valueOf(fragment.mSpeLineList.get(i).getLineId()), new IPublishVertifyView() {
                    @Override
                    public void VertifySuccess(VertifyBean vertifyBean) {
                        fragment.mActivity.runOnUiThread(() -> {
                            fragment.dismissProgressDialog();
                            // When bidding is allowed, VIP users (getUserVip 1) also need the line
                            // to be set as priority (getIs_precedence 1) first. Other users go
                            // straight to setBid. The size check is applied only on the VIP path.
                            if (vertifyBean.isBidding()) {
                                if (WTUserManager.INSTANCE.getCurrentUser().getUserVip() == 1) {//物通VIP
                                    // If the list shrank or was nulled during the check, the VIP
                                    // branch does nothing. The dialog is already closed, so the
                                    // tap simply has no effect.
                                    if (fragment.mSpeLineList != null && i < fragment.mSpeLineList.size()) {
                                        if (fragment.mSpeLineList.get(i).getIs_precedence() == 1) {//线路优先
                                            fragment.mPresenter.setBid(i);
                                        } else {
                                            fragment.showShortString("请先设置优先");
                                        }
                                    }
                                } else {
                                    // A non-VIP user reads nothing from the list, so i goes to the
                                    // presenter unchecked.
                                    fragment.mPresenter.setBid(i);
                                }
                            } else {
                                // When bidding is not allowed, users in state "5" are offered the
                                // VIP introduction page. Everyone else is sent to complete their
                                // profile.
                                if ("5".equals(WTUserManager.INSTANCE.getCurrentUser().getState())) {
                                    // showDialogClose gets one labelled button. Only a true
                                    // callback opens WebActivity with the user's id as custID.
                                    DialogUtils.showDialogClose(fragment.mActivity, "", vertifyBean.getMsg(), "", "立即了解物信通", 1,
                                            new DialogUtils.CallBack() {
                                                @Override
                                                public void onClickListener(boolean isNext) {
                                                    if (isNext) {
                                                        fragment.startActivity(new Intent(fragment.mActivity, WebActivity.class)
                                                                .putExtra("linkUrl", "http://m.logistics.example/LunBo/VipIntroduce?custID=" + WTUserManager.INSTANCE.getCurrentUser().getUserId()));
                                                    }
                                                }
                                            });
                                } else {
                                    // This dialog has labels for both buttons. Only the confirming
                                    // one, reported as true, opens CompleteInfoActivity.
                                    DialogUtils.showDialog(fragment.mActivity, "", vertifyBean.getMsg(), "下次完善", "立即完善", 1,
                                            new DialogUtils.CallBack() {
                                                @Override
                                                public void onClickListener(boolean isNext) {
                                                    if (isNext) {
                                                        fragment.startActivity(new Intent(fragment.mActivity, CompleteInfoActivity.class));
                                                    }
                                                }
                                            });


                                }

                            }
                        });
                    }

                    @Override
                    public void VertifyField(String message) {
                        // Unlike the edit path, this failure message is shown with showShortToast.
                        fragment.mActivity.runOnUiThread(() -> {
                            fragment.dismissProgressDialog();
                            fragment.showShortToast(message);
                        });
                    }
                });
    }

    @Override
    public void onRefresh(int i) {
        // Refresh hands over the whole list and the index with no check here.
        fragment.mPresenter.setRefresh(fragment.mSpeLineList, i);
    }
}
