/*
 * Plays one video, either a local file or an item from the server list, in whichever player view
 * matches the intent. A non-empty VIDEO string of the form "videoPath,posterPath" takes priority;
 * otherwise a serialized VIDEO_LIST item is shown.
 */
package io.dcloud.uniplugin.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;
import cn.jzvd.JzvdStdTitle;

import io.dcloud.uniplugin.bean.VideoListResult;
import io.dcloud.uniplugin.popup.VideoPop;
import io.dcloud.uniplugin.utils.ImgUtils;

import uni.dcloud.io.uniplugin_module.R;

public class VideoLookActivity extends BaseActivity {
    private JzvdStd mVideo;
    private JzvdStdTitle mVideoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_activity_video_look);
        remeasureBar(this);
        mVideo = findViewById(R.id.video);
        mVideoTitle = findViewById(R.id.video_title);
        try {
            String videoMy = getIntent().getStringExtra("VIDEO");
            VideoListResult.ItemsDTO video = (VideoListResult.ItemsDTO) getIntent().getSerializableExtra("VIDEO_LIST");
            if (videoMy != null && videoMy.length() > 0) {
                // Only the chosen player is made visible and started.
                mVideo.setVisibility(View.VISIBLE);
                String[] videoArr = videoMy.split(",");
                mVideo.setUp("file://" + videoArr[0], "");
                mVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mVideo.posterImageView.setImageBitmap(BitmapFactory.decodeFile(videoArr[1]));
                mVideo.startVideo();
            } else if (video != null) {
                mVideoTitle.setVisibility(View.VISIBLE);
                // The title player gets the item's URL and name plus the labels VideoPop returns
                // for tag positions 0 and 1; the cover is loaded by URL.
                mVideoTitle.setUp(video.getVideoUrl(), video.getName(), VideoPop.getInstance().getLabel(video.getTags(), 0), VideoPop.getInstance().getLabel(video.getTags(), 1));
                mVideoTitle.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImgUtils.loader(video.getCoverUrl(), mVideoTitle.posterImageView);
                mVideoTitle.startVideo();
            }
        } catch (Exception e) {
            // Any failure, such as a VIDEO string without a comma, is only logged, which leaves
            // the screen without a started video.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
