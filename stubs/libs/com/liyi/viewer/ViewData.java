// Stand-in for ImageViewer (com.liyi.viewer): the on-screen bounds of the thumbnail an image is
// opened from (the real viewer animates from and back to them).
package com.liyi.viewer;

public class ViewData {
    /**
     * These values are kept but never read; the stub viewer does no animation.
     */
    private float targetX;
    private float targetY;
    private float targetWidth;
    private float targetHeight;

    public void setTargetX(float targetX) {
        this.targetX = targetX;
    }

    public void setTargetY(float targetY) {
        this.targetY = targetY;
    }

    public void setTargetWidth(float targetWidth) {
        this.targetWidth = targetWidth;
    }

    public void setTargetHeight(float targetHeight) {
        this.targetHeight = targetHeight;
    }
}
