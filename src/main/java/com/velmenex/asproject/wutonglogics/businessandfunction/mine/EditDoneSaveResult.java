/*
 * Reports the result of saving an image edit back to ImageNewShowActivity by writing its
 * package-level isChange field directly.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.mine;

import com.velmenex.asproject.wutonglogics.entity.biz.module.IImageShowModule;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.ToastUtils;

/**
 * Result callback for an image edit on ImageNewShowActivity; on success it toasts and clears the
 * activity's isChange flag, on failure it leaves that flag set.
 */
class EditDoneSaveResult implements IImageShowModule.OperateResult {
    /**
     * Held so the success callback can clear the flag on that exact activity.
     */
    final ImageNewShowActivity imageNewShowActivity;

    EditDoneSaveResult(ImageNewShowActivity imageNewShowActivity) {
        this.imageNewShowActivity = imageNewShowActivity;
    }

    @Override
    public void onSuccess() {
        ToastUtils.showMainToast("编辑完成");
        // Cleared only after a successful save, so pending-change state survives a failed edit.
        this.imageNewShowActivity.isChange = false;
    }

    @Override
    public void onFailed(String error) {
    }
}
