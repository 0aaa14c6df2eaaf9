package io.dcloud.uniplugin.video;

/**
 * Page events of the full-screen video feed.
 */
public interface OnViewPagerListener {
    /** The first page is laid out. */
    void onInitComplete();

    /** A page left the screen. */
    void onPageRelease(boolean isNext, int position);

    /** A page settled on the screen; isBottom when it is the last one. */
    void onPageSelected(int position, boolean isBottom);
}
