/*
 * Lets the user choose a cover for a video, or crop a given image into one, and returns the
 * cropped file path as VIDEO_PAGE. A "videoPath,imagePath" extra opens a frame-picking step:
 * thumbnails are extracted in the background into a horizontal strip. The border view sets bfb1
 * and the strip scroll sets bfb2, and from these flushPage computes a timestamp, shows it and
 * loads that frame into bmp. The OK button's text is the step flag: "下一步" saves bmp and opens a
 * crop step built on a freshly inflated UCropView, and "完成" crops and returns. A single path opens
 * straight in the crop step.
 */
package io.dcloud.uniplugin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;

import io.dcloud.uniplugin.adapter.MyRlVideoPageAdapter;
import io.dcloud.uniplugin.utils.Const;
import io.dcloud.uniplugin.utils.DensityUtils;
import io.dcloud.uniplugin.utils.FileUtils;
import io.dcloud.uniplugin.utils.ImgUtils;
import io.dcloud.uniplugin.utils.MmrUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import io.dcloud.uniplugin.utils.ToastUtils;
import io.dcloud.uniplugin.view.VideoPageView;

import java.io.File;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 选择视频封面
 */
public class VideoPageActivity extends BaseActivity {

    private FrameLayout fl_parent;
    private TextView tv_ok;
    private LinearLayout ll_page;
    private ImageView iv_page;
    private TextView tv_select;
    private TextView tv_time;
    private VideoPageView thumb_view;
    private RecyclerView rl;

    /**
     * Video length in milliseconds as read from METADATA_KEY_DURATION; it stays 0 until initThumbs
     * runs.
     */
    private int mVideoDuration;
    private String mVideoPath;
    /**
     * Currently chosen cover bitmap, written by background tasks in flushPage and read on the UI
     * thread by onClick and showBmpToCrop; while it is null, OK only shows the save-failed toast.
     */
    private Bitmap bmp;
    /**
     * Number of thumbnails in the strip, one per five seconds of video but never below
     * Const.NORMAL_FRAME once initThumbs has run; it stays 0 in crop-only mode.
     */
    private int frame = 0;
    private MyRlVideoPageAdapter adapter;
    private LinearLayoutManager llm;
    /**
     * Taken from the border view's rect left; flushPage scales the visible share of the timeline
     * by it.
     */
    private float bfb1;
    /**
     * Fraction of the scrollable strip already scrolled past, computed in the scroll listener;
     * flushPage scales the off-screen share of the timeline by it.
     */
    private float bfb2;
    /**
     * True while a gesture is still moving; background frame loads check it so drag results are
     * only stored and shown while it stays true.
     */
    private boolean isRunning;
    private UCropView mUCropView;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;

    /**
     * init must run before initClick because the listeners are attached to views bound there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_activity_video_page);
        init();
        initClick();
    }

    /**
     * Each listener recomputes one of the two position fractions and calls flushPage, passing true
     * while the user is still moving and false once the gesture settles, so the settled position
     * always gets its frame loaded.
     */
    private void initClick() {
        //普通模式
        thumb_view.setOnScrollBorderListener(new VideoPageView.OnScrollBorderListener() {

            @Override
            public void OnScrollBorder(float mLastRectLeft, float mLastRectRight) {
                try {
                    bfb1 = thumb_view.getRectLeft();
                    flushPage(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChange() {
                try {
                    bfb1 = thumb_view.getRectLeft();
                    flushPage(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //快速模式
        rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                try {
                    // The strip only scrolls when there are more thumbnails than
                    // Const.NORMAL_FRAME; otherwise bfb2 keeps its value, 0 by default.
                    if (frame > Const.NORMAL_FRAME) {
                        int i = llm.findFirstVisibleItemPosition();
                        View view = llm.findViewByPosition(i);//i:第一个可见的item的position
                        int mThumbnailWidth = DensityUtils.getDisplayWidth() / Const.NORMAL_FRAME;
                        int numThumbsCanScroll = (frame - Const.NORMAL_FRAME);
                        // Pixels scrolled so far: the full widths of the items before the first
                        // visible one plus the part of that one hidden past the left edge.
                        // Example: width 100 and first visible item 3 at left -40 give 340, and
                        // with 5 scrollable thumbnails bfb2 = 340 / 500 = 0.68.
                        int XScroll = (i * mThumbnailWidth - view.getLeft());
                        bfb2 = (float) XScroll / (numThumbsCanScroll * mThumbnailWidth);
                        flushPage(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //停止滚动
                try {
                    // On settling, the same offset is recomputed and flushPage(false) loads the
                    // frame without the drag check.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && frame > Const.NORMAL_FRAME) {
                        int i = llm.findFirstVisibleItemPosition();
                        View view = llm.findViewByPosition(i);//i:第一个可见的item的position
                        int mThumbnailWidth = DensityUtils.getDisplayWidth() / Const.NORMAL_FRAME;
                        int numThumbsCanScroll = (frame - Const.NORMAL_FRAME);
                        int XScroll = (i * mThumbnailWidth - view.getLeft());
                        bfb2 = (float) XScroll / (numThumbsCanScroll * mThumbnailWidth);
                        flushPage(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void flushPage(boolean isRunning) {
        this.isRunning = isRunning;
        // Start time in microseconds: the ten-thumbnail share of the duration times bfb1 plus the
        // remaining (frame - 10) share times bfb2. Example: 60000 ms, frame 12 and bfb1 = bfb2 =
        // 0.5 give 25,000,000 + 5,000,000 = 30,000,000 µs, shown as 00:30.
        final float selStartTime = mVideoDuration * 10.0F / frame * bfb1 * 1000.0F
                + mVideoDuration * (frame - 10.0F) / frame * bfb2 * 1000.0F;   //微秒
        float v = selStartTime / 1000 / 1000;
        int selSecond = (int) (v % 60);
        // Minutes are not wrapped at 60, so a 75-minute offset shows as 75:xx.
        int selMinute = (int) (v / 60);
        tv_select.setText("已选封面 " + getSelectTime(selMinute, selSecond));

        // During a drag the single-run path is used, and the background store and the UI update
        // each happen only while isRunning is still true.
        if (isRunning) {
            RunOnThreadSwitchUtils.getInstance().onSingleSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
                Bitmap bitmap;

                @Override
                public RunOnThreadSwitchUtils.ThreadData runOnThread() {
                    bitmap = FileUtils.getBmpForVideo(mVideoPath, (long) selStartTime);
                    //连续滚动 丢弃前面的
                    if (VideoPageActivity.this.isRunning) {
                        bmp = bitmap;
                    }
                    return null;
                }

                @Override
                public void onUiThread(RunOnThreadSwitchUtils.ThreadData threadData) {
                    if (bmp != null && VideoPageActivity.this.isRunning) {
                        iv_page.setImageBitmap(bmp);
                    }
                }
            });
        } else {
            // After a gesture settles, the loaded frame is always stored, and it is shown when
            // non-null.
            RunOnThreadSwitchUtils.getInstance().onSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
                @Override
                public RunOnThreadSwitchUtils.ThreadData runOnThread() {
                    bmp = FileUtils.getBmpForVideo(mVideoPath, (long) selStartTime);
                    return null;
                }

                @Override
                public void onUiThread(RunOnThreadSwitchUtils.ThreadData threadData) {
                    if (bmp != null) {
                        iv_page.setImageBitmap(bmp);
                    }
                }
            });
        }
    }

    /**
     * Zero-pads minutes and seconds to at least two digits joined by a colon, e.g. (3, 7) gives
     * "03:07" and (12, 45) gives "12:45".
     */
    private String getSelectTime(int selMinute, int selSecond) {
        String selTime = "";
        if (selMinute < 10) {
            selTime += "0" + selMinute;
        } else {
            selTime += selMinute;
        }
        if (selSecond < 10) {
            selTime += ":0" + selSecond;
        } else {
            selTime += ":" + selSecond;
        }
        return selTime;
    }

    /**
     * The VIDEO extra is either "videoPath,imagePath" for frame picking or a single image path for
     * crop-only mode. In both cases bmp is decoded from the image path so OK has something to
     * save.
     */
    private void init() {
        remeasureBar(this);
        fl_parent = findViewById(R.id.fl_parent);
        tv_ok = findViewById(R.id.tv_ok);
        ll_page = findViewById(R.id.ll_page);
        iv_page = findViewById(R.id.iv_page);
        tv_select = findViewById(R.id.tv_select);
        tv_time = findViewById(R.id.tv_time);
        thumb_view = findViewById(R.id.thumb_view);
        rl = findViewById(R.id.rl);
        llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rl.setLayoutManager(llm);
        try {
            String video = getIntent().getStringExtra("VIDEO");
            if (video != null) {
                String[] split = video.split(",");
                // Decodes the second element when there are two or more, else the first.
                bmp = BitmapFactory.decodeFile(split[split.length > 1 ? 1 : 0]);
                // flushOkMsg(false) builds the crop view, which must exist before the crop-only
                // branch below calls setImageUri on mGestureCropImageView.
                flushOkMsg(split.length > 1);
                if (split.length > 1) {
                    iv_page.setImageBitmap(bmp);
                    mVideoPath = video.split(",")[0];
                    initThumbs();
                } else {
                    //设置数据源
                    mGestureCropImageView.setImageUri(Uri.fromFile(new File(split[0])),
                            Uri.fromFile(new File(FileUtils.getVideoBmpPath(), "IMG_" + System.currentTimeMillis() + ".png")));

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a new UCropView on every call, adds it to fl_parent and replaces the crop image and
     * overlay references; flushOkMsg(true) removes the current one on leaving the crop step.
     * Rotation is disabled, the grid is hidden and the frame is locked to the given aspect ratio.
     */
    private void resetCropView(){
        //重置裁剪布局
        mUCropView = (UCropView) View.inflate(this,R.layout.v_crop_view, null);
        mGestureCropImageView = mUCropView.getCropImageView();
        //设置宽高比
        mGestureCropImageView.setTargetAspectRatio(1.7714286F);
        //旋转手势
        mGestureCropImageView.setRotateEnabled(false);
        mOverlayView = mUCropView.getOverlayView();
        mOverlayView.setShowCropGrid(false);
        fl_parent.addView(mUCropView);
    }

    /**
     * Switches steps. true shows the frame picker, labels OK "下一步" and removes any crop view;
     * false hides the picker, labels OK "完成" and builds a fresh crop view. onClick and ifFinish
     * read this label to tell the steps apart.
     */
    private void flushOkMsg(boolean isFirst) {
        ll_page.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        tv_ok.setText(isFirst ? "下一步" : "完成");
        if (isFirst) {
            if (mUCropView != null){
                fl_parent.removeView(mUCropView);
            }
        } else {
            resetCropView();
        }

    }

    /**
     * Reads the duration from the shared retriever, shows it, sizes the strip and queues one
     * background extraction per thumbnail. Each result is handed to the adapter at its own index
     * on the UI thread, and null frames are skipped.
     */
    private void initThumbs() {
        //计算时长描述
        MediaMetadataRetriever mediaMetadata = MmrUtils.getInstance().getMmr();
        mediaMetadata.setDataSource(mVideoPath);
        mVideoDuration = Integer.parseInt(mediaMetadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        int minute = mVideoDuration / 1000 / 60;
        int second = (mVideoDuration / 1000 - minute * 60);
        tv_time.setText("总时长 " + getSelectTime(minute, second));
        // One thumbnail per five seconds: a 60000 ms video gives 12, and any count below
        // Const.NORMAL_FRAME is raised to it.
        frame = mVideoDuration / 5 / 1000;
        //快速模式的阈值过滤
        if (frame < Const.NORMAL_FRAME) {
            frame = Const.NORMAL_FRAME;
        }
        adapter = new MyRlVideoPageAdapter(this, frame);
        rl.setAdapter(adapter);
        // Microseconds between thumbnails, the unit getFrameAtTime expects; the 1000L keeps the
        // product in long. For 60000 ms and 12 thumbnails it is 5,000,000.
        final long frameTime = mVideoDuration * 1000L / frame;
        for (int i = 0; i < frame; i++) {
            final int index = i;
            RunOnThreadSwitchUtils.getInstance().onSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
                @Override
                public RunOnThreadSwitchUtils.ThreadData runOnThread() {
                    // Every task uses the one retriever set up above, and OPTION_CLOSEST_SYNC
                    // takes the nearest sync frame rather than the exact time.
                    Bitmap frameAtTime = mediaMetadata.getFrameAtTime(frameTime * index, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    return RunOnThreadSwitchUtils.ThreadData.create(index, "", frameAtTime);
                }

                @Override
                public void onUiThread(RunOnThreadSwitchUtils.ThreadData threadData) {
                    if (threadData == null || threadData.obj == null) {
                        return;
                    }
                    adapter.addBitmap(index, (Bitmap) threadData.obj);
                }
            });


        }

    }

    /**
     * In the pick step OK saves bmp and opens the crop step. In the crop step it crops to a PNG at
     * quality 90 and returns the absolute path as VIDEO_PAGE. A crop failure only hides the
     * progress dialog and leaves the activity open.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            ifFinish();
        } else if (v.getId() == R.id.tv_ok) {
            if (bmp == null) {
                ToastUtils.showToast("保存封面失败");
            } else if ("下一步".equals(tv_ok.getText().toString())) {
                showBmpToCrop();
            }else {
                //完成
                showProgressDialog();
                mGestureCropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                        dismissProgressDialog();
                        setResult(RESULT_OK, new Intent().putExtra("VIDEO_PAGE", new File(resultUri.getPath()).getAbsolutePath()));
                        finish();
                    }

                    @Override
                    public void onCropFailure(@NonNull Throwable t) {
                        dismissProgressDialog();
                    }
                });
            }
        }
    }

    /**
     * With a video loaded and the crop step showing, back returns to frame picking instead of
     * closing; in crop-only mode and in the pick step it closes the activity.
     */
    private void ifFinish() {
        if (!TextUtils.isEmpty(mVideoPath)) {
            if ("完成".equals(tv_ok.getText().toString())) {
                flushOkMsg(true);
                return;
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        ifFinish();
    }

    /**
     * Saves bmp under the cover directory off the UI thread; the returned path in msg becomes the
     * crop source, and an empty path shows the failure toast and leaves the pick step showing.
     */
    private void showBmpToCrop() {
        showProgressDialog();
        RunOnThreadSwitchUtils.getInstance().onSingleSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
            @Override
            public RunOnThreadSwitchUtils.ThreadData runOnThread() {
                String dct = FileUtils.getVideoBmpPath();//封面存储地址
                return RunOnThreadSwitchUtils.ThreadData.create(ImgUtils.saveBmpToFile(bmp, dct));
            }

            @Override
            public void onUiThread(RunOnThreadSwitchUtils.ThreadData threadData) {
                dismissProgressDialog();
                if (threadData == null || TextUtils.isEmpty(threadData.msg)) {
                    ToastUtils.showToast("获取封面失败");
                } else {

                    try {
                        // The crop view is rebuilt first so mGestureCropImageView points at the
                        // newly added view before its source is set.
                        flushOkMsg(false);
                        //设置数据源
                        mGestureCropImageView.setImageUri(Uri.fromFile(new File(threadData.msg)),
                                Uri.fromFile(new File(FileUtils.getVideoBmpPath(), "IMG_" + System.currentTimeMillis() + ".png")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
