/*
 * Chains a second popup after the first: when the BasePopup it is attached to closes, it reads the
 * count held in the saved WdZxCountResult and may open PopupZhuanXian on the fragment's activity.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import com.velmenex.asproject.wutonglogics.businessandfunction.popup.BasePopup;
import com.velmenex.asproject.wutonglogics.businessandfunction.popup.PopupZhuanXian;
import com.velmenex.asproject.wutonglogics.entity.bean.WdZxCountResult;

/**
 * Dismiss callback that shows the line-publishing popup when the result's count is 5 or less.
 */
class OutletPopupDismissListener implements BasePopup.OnDismiss {
    final RecommendFragment recommendFragment;
    final WdZxCountResult result;

    OutletPopupDismissListener(RecommendFragment recommendFragment, WdZxCountResult result) {
        this.recommendFragment = recommendFragment;
        this.result = result;
    }

    @Override
    public void onDismissListener() {
        // The bound is inclusive: a count of 5 still shows the popup, and 6 does not.
        if (result.getWshimainline() <= 5) {
            // The popup is created with the fragment's mActivity, so it needs the fragment still
            // attached.
            PopupZhuanXian.getInstance().create(recommendFragment.mActivity).show();
        }
    }
}
