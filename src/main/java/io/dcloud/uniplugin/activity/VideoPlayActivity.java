/*
 * Shows a paged list of JzvdStdTikTok players backed by ten empty-string items and starts playback
 * from the layout manager's page callbacks. onCreate must run init before initClick, because the
 * listener is attached to the layout manager created there. mCurrentPosition holds the last
 * selected page, so reselecting it and releasing other pages are ignored.
 */
package io.dcloud.uniplugin.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStdTikTok;

import io.dcloud.uniplugin.video.OnViewPagerListener;
import io.dcloud.uniplugin.video.VideoScrollAdapter;
import io.dcloud.uniplugin.video.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 视频播放页
 */
public class VideoPlayActivity extends BaseActivity {

    private RecyclerView rl;
    private ViewPagerLayoutManager mLayoutManager;
    private VideoScrollAdapter mAdapter;
    /**
     * Starts at -1 so the first onPageSelected call never matches it.
     */
    private int mCurrentPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_activity_video_play);
        init();
        initClick();
        initData();
    }

    private void initClick() {
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the release of the current page stops playback, and Jzvd.releaseAllVideos
                // stops every player.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (mCurrentPosition == position) {
                    return;
                }
                //滑动后自动播放
                autoPlayVideo(0);
                mCurrentPosition = position;
            }
        });
    }


    //自动播放第position条视频
    private void autoPlayVideo(int position) {
        // position is a child index among the views the RecyclerView currently has attached, not
        // an adapter position, and callers pass 0. Nothing happens if that child or its tikTok
        // player is missing.
        if (rl == null) {
            return;
        }
        if (rl.getChildAt(position) == null) {
            return;
        }
        JzvdStdTikTok videoplayer = rl.getChildAt(position).findViewById(R.id.tikTok);
        if (videoplayer != null) {
            videoplayer.startVideoAfterPreloading();
        }
    }

    private void initData() {
        List<String> list = new ArrayList<>();
        // Ten empty strings give the adapter ten pages.
        for (int i = 0; i < 10; i++) {
            list.add("");
        }
        mAdapter = new VideoScrollAdapter(this, list);
        rl.setAdapter(mAdapter);
    }

    private void init() {
        rl = findViewById(R.id.rl);
        mLayoutManager = new ViewPagerLayoutManager(this);
        rl.setLayoutManager(mLayoutManager);
    }
}
