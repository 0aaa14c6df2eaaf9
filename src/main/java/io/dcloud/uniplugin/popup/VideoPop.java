/*
 * Shows a company's leading video in a small floating player over the current page. init drops any
 * earlier player, remembers the activity and asks the video list for a single item. On success,
 * show adds a DragFloatVideo to the activity's content view and starts it. One shared instance
 * holds the activity and the player, so at most one floating video exists at a time. hideScreen
 * and destroy stop playback and remove the view.
 */
package io.dcloud.uniplugin.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;

import io.dcloud.uniplugin.bean.VideoListResult;
import io.dcloud.uniplugin.utils.Const;
import io.dcloud.uniplugin.utils.DensityUtils;
import io.dcloud.uniplugin.utils.HttpUtils;
import io.dcloud.uniplugin.utils.ImgUtils;
import io.dcloud.uniplugin.view.DragFloatVideo;

import java.util.HashMap;
import java.util.List;

/**
 * The company's video floating over a detail page (car source, line): init asks the server for
 * the approved video the company shows first and, if there is one, plays it muted in a small
 * window the user can drag to either side. Back closes the window first (hideScreen); the page
 * tears it down in onDestroy.
 */
public class VideoPop {
    private static VideoPop instance;
    /**
     * The page the pending request belongs to; success compares against it so that answers for a
     * page already left are dropped.
     */
    private Activity activity;
    private DragFloatVideo floatVideo;

    public static VideoPop getInstance() {
        if (instance == null) instance = new VideoPop();
        return instance;
    }

    /**
     * @param custId the company whose video is shown
     * @param lineId the line on the page, 0 for none
     * @param carId  the car source on the page, 0 for none
     */
    public void init(Activity activity, int custId, int lineId, int carId) {
        // Removes a player left over from an earlier page before this one takes over, so two
        // floating videos never stack.
        destroy();
        this.activity = activity;
        HashMap<String, Object> map = new HashMap<>();
        map.put("source", "3");
        map.put("custId", String.valueOf(custId));
        map.put("lineId", String.valueOf(lineId));
        map.put("carId", String.valueOf(carId));
        // pageIndex 1 with pageSize 1 asks for exactly one video, the first in the server's order;
        // source is sent as given.
        map.put("pageIndex", "1");
        map.put("pageSize", "1");
        HttpUtils.loadUrlNew(Const.URL_VIDEO_LIST, map, new HttpUtils.CallBack2() {
            @Override
            public void success(String data) throws Exception {
                VideoListResult result = JSON.parseObject(data, VideoListResult.class);
                // the answer may come after the page was left or a new page took the popup over
                if (VideoPop.this.activity == activity && !activity.isFinishing()
                        && result != null && result.getItems() != null && !result.getItems().isEmpty()) {
                    show(result.getItems().get(0));
                }
            }

            // A failed request shows nothing and leaves the page as it was.
            @Override
            public void fail() {
            }
        });
    }

    private void show(VideoListResult.ItemsDTO video) {
        floatVideo = new DragFloatVideo(activity);
        // The player is 160 dp wide and 16:9 high; at density 3, w is 480 px and the height is
        // 480*9/16 = 270 px.
        int w = DensityUtils.dp2px(activity, 160);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, w * 9 / 16, Gravity.END | Gravity.BOTTOM);
        // Sits in the bottom-right corner, 10 dp from the right edge and 80 dp from the bottom.
        lp.rightMargin = DensityUtils.dp2px(activity, 10);
        lp.bottomMargin = DensityUtils.dp2px(activity, 80);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatVideo, lp);
        floatVideo.setUp(video.getVideoUrl(), video.getName());
        // Loads the cover into the player's poster image.
        ImgUtils.loader(video.getCoverUrl(), floatVideo.posterImageView);
        floatVideo.startVideo();
    }

    /**
     * Closes the floating video if it is showing; true when it was, so the back press is used up.
     */
    public boolean hideScreen() {
        if (floatVideo == null) {
            return false;
        }
        close();
        return true;
    }

    private void close() {
        if (floatVideo != null) {
            // Stops playback through the player library first, then detaches the view. floatVideo
            // is cleared last, so hideScreen returns false from then on.
            Jzvd.releaseAllVideos();
            ViewGroup parent = (ViewGroup) floatVideo.getParent();
            // Removes the view only if it is still attached to a parent.
            if (parent != null) {
                parent.removeView(floatVideo);
            }
            floatVideo = null;
        }
    }

    public void destroy() {
        close();
        // Clearing the activity also makes any answer still on its way fail the activity check in
        // success, so nothing is shown.
        activity = null;
    }

    /** The video's tag at index, or "" when it has fewer tags. */
    public String getLabel(List<String> tags, int index) {
        // Example: tags ["a","b"] with index 2 gives "", and a null entry at index gives "" as
        // well.
        return tags != null && tags.size() > index && tags.get(index) != null ? tags.get(index) : "";
    }
}
