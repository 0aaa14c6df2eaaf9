/*
 * Lists the device's videos or images, newest first, in a two-column grid and lets the user pick
 * one; selectType 0 means videos and any other value means images. The adapter reports selection
 * changes into mSelectedList, and the done button acts on its first entry. A video has a cover
 * extracted off the UI thread and is forwarded to SendVideoActivity as "videoPath,coverPath",
 * while an image path is returned directly as VIDEO_PAGE.
 */
package io.dcloud.uniplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;

import io.dcloud.uniplugin.utils.FileUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import io.dcloud.uniplugin.utils.ToastUtils;
import io.dcloud.uniplugin.video.BaseFile;
import io.dcloud.uniplugin.video.Directory;
import io.dcloud.uniplugin.video.FileFilter;
import io.dcloud.uniplugin.video.ImageFile;
import io.dcloud.uniplugin.video.OnSelectStateListener;
import io.dcloud.uniplugin.video.VideoFile;
import io.dcloud.uniplugin.video.VideoLoader;
import io.dcloud.uniplugin.video.VideoPickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

/**
 * 选择视频或封面
 */
public class VideoPickActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private VideoPickAdapter mAdapter;
    /**
     * Passed to the adapter as its selection limit; the done button only reads the first selected
     * entry.
     */
    private int mMaxNumber = 1;
    /**
     * Kept in step with the adapter through the select-state listener: an entry is added on select
     * and removed on deselect.
     */
    private ArrayList<BaseFile> mSelectedList = new ArrayList<>();
    private int selectType;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vw_activity_video_pick);
        // Falls back to 0, video mode, when the extra is absent.
        selectType = getIntent().getIntExtra("selectType", 0);
        mSelectedList.clear();
        initView();
        loadData();
        // The Wi-Fi hint is only shown in video mode when no Wi-Fi connection is detected.
        if (!JZUtils.isWifiConnected(this) && selectType == 0) {
            ToastUtils.showToast("建议在wifi环境下上传哦");
        }
    }

    private void initView() {
        remeasureBar(this);
        findViewById(R.id.tv_tips).setVisibility(selectType == 0 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(selectType == 0 ? "全部视频" : "选择封面");
        progressBar = findViewById(R.id.progressBar);
        mRecyclerView = ((RecyclerView) findViewById(R.id.rv_video_pick));
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new VideoPickAdapter(this, mMaxNumber);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnSelectStateListener(new OnSelectStateListener<BaseFile>() {
            @Override
            public void OnSelectStateChanged(boolean state, BaseFile file) {
                if (state) {
                    mSelectedList.add(file);
                } else {
                    mSelectedList.remove(file);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_done) {
            // An empty selection only shows a toast that matches the mode.
            if (mSelectedList.isEmpty()) {
                ToastUtils.showToast(selectType == 0 ? "请选择视频" : "请选择封面");
            } else {
                if (selectType == 0) {
                    showProgressDialog();
                    // Cover extraction runs in the background; an empty returned path counts as
                    // failure and keeps the activity open.
                    RunOnThreadSwitchUtils.getInstance().onSingleSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
                        @Override
                        public RunOnThreadSwitchUtils.ThreadData runOnThread() {
                            String path = mSelectedList.get(0).getPath();
                            return RunOnThreadSwitchUtils.ThreadData.create(FileUtils.getBmpPathForVideo(path));
                        }

                        @Override
                        public void onUiThread(RunOnThreadSwitchUtils.ThreadData threadData) {
                            dismissProgressDialog();
                            if (threadData == null || TextUtils.isEmpty(threadData.msg)) {
                                ToastUtils.showToast("获取封面失败");
                            } else {
                                // The video and cover paths are joined with a comma in the VIDEO
                                // extra, and this activity closes after starting the next one.
                                startActivity(new Intent(VideoPickActivity.this, SendVideoActivity.class).putExtra("IS_COMPRESS", true)
                                        .putExtra("VIDEO", mSelectedList.get(0).getPath() + "," + threadData.msg));
                                finish();
                            }
                        }
                    });
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("VIDEO_PAGE", mSelectedList.get(0).getPath()));
                    finish();
                }
            }
        }
    }

    /**
     * Both branches flatten the directories into one list, drop entries that fail their filter
     * (VideoLoader.isVideo for videos, zero size for images), sort by date and hide the progress
     * bar before refreshing the adapter.
     */
    private void loadData() {
        if (selectType == 0) {
            FileFilter.getVideos(this, directories -> {
                List<BaseFile> list = new ArrayList<>();
                for (Directory<VideoFile> directory : directories) {
                    for (VideoFile file : directory.getFiles()) {
                        if (VideoLoader.isVideo(file)) {
                            list.add(file);
                        }
                    }
                }
                // Comparing o2 to o1 puts the largest date first.
                Collections.sort(list, (o1, o2) -> Long.compare(o2.getDate(), o1.getDate()));
                progressBar.setVisibility(View.GONE);
                mAdapter.refresh(list);
            });
        } else {
            FileFilter.getImages(this, directories -> {
                List<BaseFile> list = new ArrayList<>();
                for (Directory<ImageFile> directory : directories) {
                    for (ImageFile file : directory.getFiles()) {
                        if (file.getSize() != 0) {
                            list.add(file);
                        }
                    }
                }
                Collections.sort(list, (o1, o2) -> Long.compare(o2.getDate(), o1.getDate()));
                progressBar.setVisibility(View.GONE);
                mAdapter.refresh(list);
            });
        }

    }
}
