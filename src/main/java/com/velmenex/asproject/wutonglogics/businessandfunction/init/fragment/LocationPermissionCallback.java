/*
 * Serves as the location-permission callback handed to PermissionUtils; on a grant it calls into
 * RecommendFragment's package-visible flushCheckLocation and binding, so it relies on the
 * fragment's view binding still being set when the result arrives.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment;

import android.view.View;

import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;

/**
 * Permission callback; on grant it rechecks location and hides the location prompt, and on denial
 * it does nothing.
 */
class LocationPermissionCallback implements PermissionUtils.PermissionCallBack {
    final RecommendFragment recommendFragment;

    LocationPermissionCallback(RecommendFragment recommendFragment) {
        this.recommendFragment = recommendFragment;
    }

    @Override
    public void permissionChange(boolean isSuccess) {
        if (isSuccess) {
            recommendFragment.flushCheckLocation();
            recommendFragment.binding.llDingwei.setVisibility(View.GONE);
        }
    }
}
