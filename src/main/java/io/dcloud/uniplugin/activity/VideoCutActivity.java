/*
 * Lets the user pick a stretch of a local video of up to CutTime and cuts it out with FFmpeg.
 * onCreate must run init first, because init reads the "videoPath,posterPath" VIDEO extra into
 * mVideoPath, which initThumbs then needs for the duration and the thumbnails. The slider
 * (cut_view) sets left and right as fractions of its width, and scrolling the thumbnail strip sets
 * hdTime. flushSelect folds all three into mSelStartTime and mSelEndTime in microseconds, seeks
 * the player and restarts the progress marker. The player listeners loop playback inside that
 * range, and tapping tv_ok cuts it on a background thread and hands the result to
 * SendVideoActivity.
 */
package io.dcloud.uniplugin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JzvdStdTikTok;

import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;

import io.dcloud.uniplugin.adapter.MyRlVideoPageAdapter;
import io.dcloud.uniplugin.utils.Const;
import io.dcloud.uniplugin.utils.DensityUtils;
import io.dcloud.uniplugin.utils.FileUtils;
import io.dcloud.uniplugin.utils.MmrUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import io.dcloud.uniplugin.utils.ToastUtils;
import io.dcloud.uniplugin.utils.Tools;
import io.dcloud.uniplugin.utils.VideoBox;
import io.dcloud.uniplugin.view.VideoCutView;

import uni.dcloud.io.uniplugin_module.R;

public class VideoCutActivity extends BaseActivity {

    /**
     * Longest selectable span in milliseconds: 300000 ms, five minutes. The selection fields
     * multiply it by 1000 again to work in microseconds.
     */
    public static final long CutTime = 300 * 1000L;
    private TextView tv_select;
    private JzvdStdTikTok tikTok;
    private ImageView iv_jindu;
    private RecyclerView rl;
    private LinearLayoutManager llm;
    private MyRlVideoPageAdapter adapter;
    private VideoCutView cut_view;

    private String mVideoPath;
    private int mVideoDuration;
    /**
     * Selection bounds in microseconds: divide by 1000 for player milliseconds, and by 1000000 for
     * whole seconds.
     */
    private float mSelStartTime;
    private float mSelEndTime;
    /**
     * left and right are fractions of the slider's total width, so before the scroll offset the
     * selection spans left*CutTime to right*CutTime; right starts at 1 so the first selection
     * covers a full CutTime.
     */
    private float left;//左侧滑块距离起点距离
    private float right = 1;//右侧滑块距离终点距离
    /**
     * Number of thumbnails in the strip, set in initThumbs.
     */
    private int frame;
    /**
     * Pixel width of the slider track, the screen width less 10 dp, used to place the progress
     * marker.
     */
    private final long cutDis = DensityUtils.getDisplayWidth() - Tools.dp2px(VideoBox.getInstance().getContext(), 10);
    /**
     * Selected length in whole seconds, truncated; it is also the duration passed to the cut.
     */
    private int selectTime;
    /**
     * Microseconds skipped by scrolling the thumbnail strip, added to both selection bounds.
     */
    private float hdTime;//跳过的时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_activity_video_cut);
        init();
        initClick();
        initThumbs();
        initAnim();
    }

    /**
     * Slides iv_jindu from the left slider position to the right one, each inset by 20 dp, over
     * the selected span in real time, so the marker tracks playback of the range.
     */
    private void initAnim() {
        float x = left * cutDis + Tools.dp2px(this, 20);
        float y = right * cutDis - Tools.dp2px(this, 20);
        // Microseconds divided by 1000 give the animation length in milliseconds; a full 300 s
        // selection animates for 300000 ms.
        long t = (long) ((mSelEndTime - mSelStartTime) / 1000.0f);
        TranslateAnimation translateAnimation =
                new TranslateAnimation(x, y, 0, 0);
        translateAnimation.setDuration(t);
        translateAnimation.setFillAfter(true);//动画终止时停留在最后
        translateAnimation.setInterpolator(new LinearInterpolator());//均速滚动
        iv_jindu.startAnimation(translateAnimation);
    }

    private void initClick() {
        tikTok.setOnCompletionListener(new Jzvd.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // When playback ends it jumps back to the selection start and restarts the marker,
                // so the range plays on loop.
                tikTok.seekTo((long) (mSelStartTime / 1000.0f));
                initAnim();
            }
        });
        tikTok.setOnProgressListener(new JzvdStd.OnProgressListener() {
            @Override
            public void onProgressChange(int progress) {
                // progress is a percentage, so progress * duration / 100 is the position in ms.
                // Once it passes the end bound (µs / 1000), playback goes back to the start. For a
                // 600000 ms video with a selection ending at 300000 ms this fires at progress 51,
                // not 50.
                if ((progress * mVideoDuration) / 100.0F > mSelEndTime / 1000.0f) {
                    tikTok.seekTo((long) (mSelStartTime / 1000.0f));
                    initAnim();
                }
            }

            @Override
            public void onSecondaryProgressChange(int secondProgress) {
            }
        });
        cut_view.setOnScrollBorderListener(new VideoCutView.OnScrollBorderListener() {
            @Override
            public void OnScrollBorder(float left, float right) {
            }

            @Override
            public void onScrollStateChange() {
                try {
                    // Slider insets become fractions of its width, and flushSelect then recomputes
                    // the range from them.
                    left = cut_view.getLeftInterval() / cut_view.getTotalWidth();
                    right = cut_view.getRightInterval() / cut_view.getTotalWidth();
                    flushSelect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The offset is only recomputed once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//静止状态
                    int pos = llm.findFirstVisibleItemPosition();// 获取第一个可见view的位置
                    View firstView = llm.findViewByPosition(pos);
                    // Each thumbnail is a fixed share of the screen width, so NORMAL_FRAME
                    // thumbnails fill the screen and only the rest can scroll.
                    int width = DensityUtils.getDisplayWidth() / Const.NORMAL_FRAME;//一个item的大小
                    int dis = (frame - Const.NORMAL_FRAME) * width;//剩余的可滑动距离
                    // Scrolled pixels (pos * width less the first item's left edge, which is zero
                    // or negative) divided by the scrollable distance give a 0 to 1 fraction.
                    float item_left = (float) (width * pos - firstView.getLeft()) / dis;//当前滑动比例
                    // The fraction applies to the part of the video beyond the visible thumbnails,
                    // duration * (frame - NORMAL_FRAME) / frame ms; multiplying by 1000 turns it
                    // into microseconds.
                    hdTime = (mVideoDuration * (frame - Const.NORMAL_FRAME) * item_left) * 1000.0f / frame;
                    flushSelect();
                }
            }
        });
    }

    private void init() {
        remeasureBar(this);
        tikTok = findViewById(R.id.video);
        iv_jindu = findViewById(R.id.iv_jindu);
        tv_select = findViewById(R.id.tv_select);
        cut_view = findViewById(R.id.cut_view);
        rl = findViewById(R.id.rl);
        llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rl.setLayoutManager(llm);
        try {
            // VIDEO carries "videoPath,posterPath"; onClick builds the same format for
            // SendVideoActivity.
            String video = getIntent().getStringExtra("VIDEO");
            if (video != null) {
                String[] videoArr = video.split(",");
                mVideoPath = videoArr[0];
                JZDataSource jzDataSource = new JZDataSource(mVideoPath);
                jzDataSource.looping = true;
                tikTok.setUp(jzDataSource, 0);
                tikTok.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                tikTok.posterImageView.setImageBitmap(BitmapFactory.decodeFile(video.split(",")[1]));
                tikTok.startVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initThumbs() {
        // The duration metadata is in milliseconds and feeds both the thumbnail spacing and the
        // scroll offset.
        MediaMetadataRetriever mediaMetadataRetriever = MmrUtils.getInstance().getMmr();
        mediaMetadataRetriever.setDataSource(mVideoPath);
        mVideoDuration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        //初始化选择的范围
        mSelEndTime = CutTime * 1000.0f;
        // At this point left is 0, right is 1 and hdTime is 0, so the range becomes 0 to 300000000
        // µs and the label shows 300 s.
        flushSelect();
        // Ten thumbnails per CutTime span; a 600000 ms video gives 6000000 / 300000 = 20 frames. A
        // video under 30 s is kept at one frame.
        frame = Math.max(1, (int) (mVideoDuration * 10 / CutTime));
        adapter = new MyRlVideoPageAdapter(this, frame);
        rl.setAdapter(adapter);
        // Spacing between thumbnails in microseconds, the unit getFrameAtTime takes: 600000 ms
        // over 20 frames gives 30000000 µs, one thumbnail every 30 s.
        long dis = mVideoDuration * 1000L / frame;
        for (int i = 0; i < frame; i++) {
            int index = i;
            // Each frame is decoded off the UI thread and placed by its own index, so thumbnails
            // can arrive in any order; null bitmaps are skipped.
            RunOnThreadSwitchUtils.getInstance().onSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
                @Override
                public RunOnThreadSwitchUtils.ThreadData runOnThread() {
                    // OPTION_CLOSEST_SYNC returns the nearest sync frame, not the exact time.
                    Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(dis * index, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    return RunOnThreadSwitchUtils.ThreadData.create(index, "", bitmap);
                }

                @Override
                public void onUiThread(RunOnThreadSwitchUtils.ThreadData data) {
                    if (data != null && data.obj != null) {
                        adapter.addBitmap(index, (Bitmap) data.obj);
                    }
                }
            });
        }
    }

    private void flushSelect() {
        // Base range from the slider, shifted by the strip offset: left 0.2, right 0.6 and hdTime
        // 0 give 60000000 to 180000000 µs and a selectTime of 120.
        mSelStartTime = left * CutTime * 1000.0f;
        mSelEndTime = right * CutTime * 1000.0f;
        mSelStartTime += hdTime;
        mSelEndTime += hdTime;
        selectTime = (int) ((mSelEndTime - mSelStartTime) / 1000.0f / 1000.0f);
        tv_select.setText("已选时长" + selectTime + "s");
        //跳转至所选时间
        try {
            // seekTo takes milliseconds, hence the division by 1000.
            tikTok.seekTo((long) (mSelStartTime / 1000.0f));
            initAnim();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_ok) {//裁剪
            showProgressDialog();
            RunOnThreadSwitchUtils.getInstance().onRun(new Runnable() {
                @Override
                public void run() {
                    // The output file is named by the current millisecond time under the app's
                    // video folder.
                    String videoPath = FileUtils.getVideoPath() + "/" + System.currentTimeMillis() + ".mp4";
                    // Start time in whole seconds; the fraction is dropped.
                    int startTIme = (int) (mSelStartTime / 1000.0f / 1000.0f);
                    if (startTIme + selectTime >= mVideoDuration) startTIme = mVideoDuration - selectTime;
                    // Cuts selectTime seconds starting at startTIme into videoPath; both outcomes
                    // post back through runOnUiThread to close the progress dialog.
                    FFmpegCommand.runCmd(FFmpegUtils.cutVideo(mVideoPath, startTIme, selectTime, videoPath), new CommonCallBack() {
                        @Override
                        public void onComplete() {
                            String videoBMP = FileUtils.getBmpPathForVideo(videoPath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                    // Passes the cut file on in the same "video,poster" form this
                                    // activity reads, flagged IS_COMPRESS, then closes the cutter.
                                    startActivity(new Intent(VideoCutActivity.this, SendVideoActivity.class)
                                            .putExtra("IS_COMPRESS", true).putExtra("VIDEO", videoPath + "," + videoBMP));
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                    ToastUtils.showToast("视频剪切失败");
                                }
                            });
                        }
                    });
                }
            });
        } else if (view.getId() == R.id.tv_back) {
            finish();
        }
    }
}
