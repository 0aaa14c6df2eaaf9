/*
 * Runs one screen that publishes a new local video or edits the title, tags and cover of an
 * existing one; a non-null videoDto selects edit mode. For a new video, submitting checks the
 * title on the server, optionally re-encodes the file, slices it into HLS files with FFmpeg,
 * uploads the cover and then every HLS file to Qiniu with one server-issued token, and finally
 * posts the metadata. For an edit, the cover is uploaded only if a new one was chosen, then the
 * edit request is sent. The upload callbacks chain into each other and hand results forward
 * through the vPageUrl, vM3u8Url and qiNiuNum fields. A shared progress popup advances in bands:
 * 0–30 re-encode, 30–40 slicing, 40–50 cover, 50–90 segments, 100 when published.
 */
package io.dcloud.uniplugin.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.dcloud.uniplugin.adapter.MyRlLabelAdapter;
import io.dcloud.uniplugin.bean.LabelResult;
import io.dcloud.uniplugin.bean.QiNiuTokenResult;
import io.dcloud.uniplugin.bean.VideoListResult;
import io.dcloud.uniplugin.callback.LimitInputFilter;
import io.dcloud.uniplugin.callback.LimitInputTextWatcher;
import io.dcloud.uniplugin.popup.BasePopup;
import io.dcloud.uniplugin.popup.PopupEditLabel;
import io.dcloud.uniplugin.popup.PopupProgress;
import io.dcloud.uniplugin.utils.Const;
import io.dcloud.uniplugin.utils.DialogUtils;
import io.dcloud.uniplugin.utils.FileUtils;
import io.dcloud.uniplugin.utils.HttpUtils;
import io.dcloud.uniplugin.utils.ImgUtils;
import io.dcloud.uniplugin.utils.LuBanUtils;
import io.dcloud.uniplugin.utils.MmrUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import io.dcloud.uniplugin.utils.ToastUtils;
import io.dcloud.uniplugin.utils.Tools;
import io.dcloud.uniplugin.utils.VideoBox;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import uni.dcloud.io.uniplugin_module.R;

public class SendVideoActivity extends BaseActivity {

    /**
     * video holds two paths joined by a comma, the video file first and its cover second; vPageUrl
     * and vM3u8Url receive the Qiniu keys of the uploaded cover and playlist, not full URLs;
     * mVideoDuration is whole seconds as text.
     */
    private String video, cpTitle, mVideoDuration, vPageUrl, vM3u8Url;
    /**
     * videoPage stays null in edit mode until the user picks a new cover, and onClick uses that to
     * decide whether a cover upload is needed.
     */
    private File videoFile, videoPage;
    /**
     * Non-null only when the screen was opened with "VIDEO_LIST", which switches every step to the
     * edit flow.
     */
    private VideoListResult.ItemsDTO videoDto;

    private EditText et_title;
    private MyRlLabelAdapter labelAdapter;
    private RecyclerView rl_label;
    private RoundedImageView iv_bmp;
    private TextView tv_add_label;

    /**
     * Index of the HLS file currently uploading; reset to 0 by submitVideo and advanced only after
     * a successful upload.
     */
    private int qiNiuNum;
    /**
     * Read from "IS_COMPRESS"; when true the video is re-encoded to a new mp4 before slicing.
     */
    private boolean isCompress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_activity_send_video);
        // init must run first because it finds the views and binds the adapter that the later
        // setup steps use.
        init();
        initClick();
        initData();
        initLabel();
    }

    private void initClick() {
        // Rejects typed characters that the pattern does not match.
        et_title.setFilters(new InputFilter[]{new LimitInputFilter("[\\ 》《\\>\\_\\<~!@#$%\\^\\&*！￥……，。、？；：‘“”’|【】\\{\\},./:;''\\+=\\-（）()0-9a-zA-Z一-龥]+")});
        // Caps the title at 30 characters and shows the given message when exceeded.
        et_title.addTextChangedListener(new LimitInputTextWatcher(et_title, null, 30, "不能超过30个字"));
        labelAdapter.setOnItemClickListener((adapter, view, i) -> {
            labelAdapter.setSelect(i);
            // Dims the add-label button once two tags are selected; onClick also refuses to open
            // the add popup at that count.
            tv_add_label.setAlpha(labelAdapter.getSelectIds().size() < 2 ? 1f : 0.4f);
        });
        // Tapping the adapter's empty view retries loading the tag list after a failed fetch.
        labelAdapter.setOnEmptyClickListener(view -> initLabel());
        labelAdapter.setOnItemChildClickListener((adapter, view, i) -> DialogUtils.showDialog(this, "", "要删除此标签吗？", "删除", "取消", true, 0, new DialogUtils.CallBack() {
            @Override
            public void onClickListener(boolean ok) {
                if (ok){
                    delLabel(i);
                }
            }
        }));
    }

    /**
     * Sends the id of the tag at the clicked position, then reloads the whole list so the adapter
     * matches the server.
     */
    final void delLabel(int pos){
        showProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", labelAdapter.getData().get(pos).getId());
        HttpUtils.loadUrlNew(Const.URL_VIDEO_LABEL_DEL, params, new HttpUtils.CallBack2() {
            @Override
            public void success(String dataString) throws Exception {
                dismissProgressDialog();
                initLabel();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    private void initData() {
        try {
            video = getIntent().getStringExtra("VIDEO");
            videoDto = (VideoListResult.ItemsDTO) getIntent().getSerializableExtra("VIDEO_LIST");
            if (!TextUtils.isEmpty(video)) {
                // A value without a comma makes index 1 throw, which the catch absorbs, leaving
                // the cover, duration and duplicate check unset.
                videoFile = new File(video.split(",")[0]);
                videoPage = new File(video.split(",")[1]);
                iv_bmp.setImageBitmap(BitmapFactory.decodeFile(videoPage.getAbsolutePath()));
                // getVideoDur is divided by 1000 as milliseconds, so 125400 becomes "125".
                mVideoDuration = String.valueOf(FileUtils.getVideoDur(video.split(",")[0]) / 1000);
                // The duplicate check runs only for a new local video, never in edit mode.
                checkVideo();
            } else if (videoDto != null) {
                ImgUtils.loader(videoDto.getCoverUrl(), iv_bmp);
                et_title.setText(videoDto.getName());
                // Puts the cursor after the prefilled name.
                et_title.setSelection(videoDto.getName().length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches all tags and replaces the adapter data; every reload, including those after adding
     * or deleting a tag, re-applies the edited video's stored tags as the selection.
     */
    private void initLabel() {
        HttpUtils.loadUrlNew(Const.URL_VIDEO_LABEL, new HashMap<>(), new HttpUtils.CallBack2() {
            @Override
            public void success(String dataString) throws Exception {
                List<LabelResult.ListDTO> labelList = JSON.parseObject(dataString, LabelResult.class).getList();
                labelAdapter.setNewData(labelList, "标签获取异常");
                if (videoDto != null) {
                    labelAdapter.setSelectData(videoDto.getTags());
                    tv_add_label.setAlpha(labelAdapter.getSelectIds().size() < 2 ? 1f : 0.4f);
                }
            }

            @Override
            public void fail() {
                labelAdapter.showEmptyView("标签获取异常，请点击重试");
            }
        });
    }

    /**
     * Binds views and lays the tags out three per row.
     */
    private void init() {
        isCompress = getIntent().getBooleanExtra("IS_COMPRESS", false);
        remeasureBar(this);
        tv_add_label = findViewById(R.id.tv_add_label);
        iv_bmp = findViewById(R.id.iv_bmp);
        et_title = findViewById(R.id.et_title);
        rl_label = findViewById(R.id.rl_label);
        rl_label.setLayoutManager(new GridLayoutManager(this, 3));
        labelAdapter = new MyRlLabelAdapter();
        labelAdapter.bindToRecyclerView(rl_label);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            ifFinish();
        } else if (v.getId() == R.id.tv_submit) {
            // Checks run in order: empty title, fewer than 6 characters, no tag selected; only the
            // first failing one is reported.
            cpTitle = et_title.getText().toString();
            if (TextUtils.isEmpty(cpTitle)) {
                ToastUtils.showToast("请填写视频名称");
            } else if (cpTitle.length() < 6) {
                ToastUtils.showToast("请输入6-30字");
            } else if (labelAdapter.getSelectIds().isEmpty()) {
                ToastUtils.showToast("请选择视频标签");
            } else {
                if (videoDto != null){
                    showProgressDialog();
                    // Uploads a cover only if a new one was picked; otherwise the edit request is
                    // sent directly.
                    if (videoPage != null) {
                        submitPage();
                    } else {
                        submitVideoMsg();
                    }
                }else {
                    // New videos go through the server-side title check before any processing
                    // starts.
                    checkTitle();
                }
            }
        } else if (v.getId() == R.id.tv_page) {
            // For a new video, the cover screen gets the comma-joined paths and returns with
            // request 1002; in edit mode a picker opens first with request 1003.
            if (!TextUtils.isEmpty(video)) {
                startActivityForResult(new Intent(this, VideoPageActivity.class).putExtra("VIDEO", video), 1002);
            } else {
                startActivityForResult(new Intent(this, VideoPickActivity.class).putExtra("selectType", 1), 1003);
            }
        } else if (v.getId() == R.id.tv_look) {
            startActivity(new Intent(this, VideoLookActivity.class).putExtra("VIDEO", video).putExtra("VIDEO_LIST", videoDto));
        } else if (v.getId() == R.id.tv_add_label) {
            // The popup returns the typed name through its callback, which creates the tag on the
            // server.
            if (labelAdapter.getSelectIds().size() < 2) {
                PopupEditLabel.getInstance().create(this).setCallBack(new BasePopup.CallBack2() {
                    @Override
                    public void clickListener(String flag) {
                        addLabel(flag);
                    }
                }).show();
            }
        }
    }

    private void checkTitle(){
        showProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", cpTitle);
        HttpUtils.loadUrlNew(Const.URL_VIDEO_CHECK_TITLE, params, new HttpUtils.CallBack2() {
            @Override
            public void success(String dataString) throws Exception {
                dismissProgressDialog();
                // "isSameName" missing from the response counts as false, so processing starts.
                if (new JSONObject(dataString).optBoolean("isSameName", false)) {
                    ToastUtils.showToast("视频标题重复了哦，请重新填写");
                }else {
                    video2Hls();
                }
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Reports the file's size, suffix, name and duration for the current user; if the server
     * answers "same", the only dialog button closes the screen.
     */
    private void checkVideo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cust_id", VideoBox.getInstance().getUserId());
        params.put("video_duration", mVideoDuration);
        params.put("video_style", Tools.getFileSuffix(videoFile));
        params.put("video_size", String.valueOf(videoFile.length()));
        params.put("file_name", videoFile.getName());
        HttpUtils.loadUrlNew(Const.URL_VIDEO_CHECK_VIDEO, params, new HttpUtils.CallBack2() {
            @Override
            public void success(String dataString) throws Exception {
                dismissProgressDialog();
                if (new JSONObject(dataString).optBoolean("same", false)) {
                    DialogUtils.showDialog(SendVideoActivity.this, "", "视频重复，请换个视频吧~", "确定", "", false, 1, new DialogUtils.CallBack() {
                        @Override
                        public void onClickListener(boolean ok) {
                            if (ok) {
                                finish();
                            }
                        }
                    });
                }
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    private void addLabel(String name) {
        showProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        // The request body carries addTags as a list holding one map with the new tag's name.
        List<Map<String, String>> addTags = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        addTags.add(map);
        params.put("addTags", addTags);
        HttpUtils.loadUrlNew(Const.URL_VIDEO_LABEL_ADD, params, new HttpUtils.CallBack2() {
            @Override
            public void success(String dataString) throws Exception {
                dismissProgressDialog();
                initLabel();
            }

            @Override
            public void fail() {
                dismissProgressDialog();
            }
        });
    }

    private void ifFinish() {
        // The screen closes only when the dialog reports false, that is, the second choice; the
        // first keeps the user here.
        DialogUtils.showDialog(this, "", "是否退出本次发布？", "继续发布", "退出", true, 0, new DialogUtils.CallBack() {
            @Override
            public void onClickListener(boolean ok) {
                if (!ok) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the progress popup is showing, so processing and uploads cannot be
        // left halfway; otherwise it always asks before leaving instead of calling the default
        // behaviour.
        if (!PopupProgress.getInstance().isShow()) {
            ifFinish();
        }
    }

    private void video2Hls() {
        PopupProgress.getInstance().create(this).setMsg("处理视频中...").show();
        // The work is handed to onRun; the FFmpeg and upload callbacks below report back through
        // dismissProgress, which switches to the UI thread.
        RunOnThreadSwitchUtils.getInstance().onRun(() -> {
            if (isCompress) {
                // The re-encoded output gets a timestamped name in the video directory so it does
                // not collide with earlier runs.
                String mp4Url = FileUtils.getVideoPath() + "/" + System.currentTimeMillis() + ".mp4";
                LuBanUtils.rotationVideo(FileUtils.renameFile(videoFile.getAbsolutePath()), mp4Url, 0, true, new CommonCallBack() {
                    @Override
                    public void onComplete() {
                        video2Hls(mp4Url);
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        // Re-encode progress 0–100 is scaled into the 0–30 band, e.g. 50 becomes
                        // 15.
                        PopupProgress.getInstance().setProgress(progress * 3 / 10);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        dismissProgress("视频压缩失败");
                    }
                });
            } else {
                video2Hls(FileUtils.renameFile(videoFile.getAbsolutePath()));
            }
        });
    }

    /**
     * Slices the given mp4 into an m3u8 playlist plus segments inside the HLS cache directory,
     * then continues with the cover upload.
     */
    final void video2Hls(String url) {
        // Must run before slicing because submitVideo later uploads every file found in this
        // directory, and leftovers from an earlier run would be uploaded too.
        FileUtils.clearVideoHlsCache();
        String m3u8 = FileUtils.getVideoHlsPath() + "/" + System.currentTimeMillis() + ".m3u8";
        CommonCallBack commonCallBack = new CommonCallBack() {
            @Override
            public void onComplete() {
                submitPage();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                // Slicing progress maps into the 30–40 band, e.g. 70 becomes 37.
                PopupProgress.getInstance().setProgress(progress / 10 + 30);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissProgress("视频切片失败");
            }
        };
        // HEVC sources are sliced with a different command builder; both are given the same
        // argument of 6.
        if (MmrUtils.getInstance().isVideoHEVC(url)){
            FFmpegCommand.runCmd(FFmpegUtils.videoHevc2HLS(url, m3u8, 6), commonCallBack);
        }else {
            FFmpegCommand.runCmd(FFmpegUtils.video2HLS(url, m3u8, 6), commonCallBack);
        }
    }

    /**
     * Callers run on FFmpeg and upload callbacks, so closing the dialogs and the toast are posted
     * to the UI thread; a null or empty message closes without a toast.
     */
    final void dismissProgress(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                PopupProgress.getInstance().dismiss();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    private void submitVideo(String qnToken) {
        PopupProgress.getInstance().setMsg("上传视频中...");
        RunOnThreadSwitchUtils.getInstance().onRun(new Runnable() {
            @Override
            public void run() {
                try {
                    // Restarts the segment chain at the first file, since submitHls reads this
                    // index to choose what to upload.
                    qiNiuNum = 0;
                    // All files in the HLS directory are uploaded, including the playlist; a
                    // missing or empty directory stops with a message.
                    File[] files = new File(FileUtils.getVideoHlsPath()).listFiles();
                    if (files != null && files.length > 0) {
                        submitHls(files, qnToken);
                    } else {
                        dismissProgress("视频文件不存在");
                    }
                } catch (Exception e) {
                    dismissProgress("七牛云上传失败");
                    e.printStackTrace();
                }
            }
        });
    }

    private void submitHls(File[] files, String qnToken) {
        // Keys follow userId/yyyy-MM-dd/fileName, the same layout as the cover, so the playlist
        // and its segments share one folder in storage.
        String key = VideoBox.getInstance().getUserId() + "/" + Tools.formatTime(System.currentTimeMillis(), "yyyy-MM-dd") + "/" + files[qiNiuNum].getName();
        UploadManager uploadManager = new UploadManager(VideoBox.getInstance().getUploadConfig());
        // Uploads strictly one file at a time: each success uploads the next, and the last one
        // triggers the metadata request.
        uploadManager.put(files[qiNiuNum], key, qnToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // listFiles has no guaranteed order, so the playlist key is captured whenever
                    // it comes by; it is only read after every file has finished.
                    if (key.endsWith("m3u8")) {
                        vM3u8Url = key;
                    }
                    ++qiNiuNum;
                    if (qiNiuNum < files.length) {
                        submitHls(files, qnToken);
                    } else {
                        submitVideoMsg();
                    }
                } else {
                    // Any failed file ends the whole chain; later files are not tried.
                    dismissProgress("七牛云上传失败");
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Spreads 40 points over the files starting at 50, e.g. with 4 files the second
                // one at half progress gives 1*40/4 + 50 + (int)(10*0.5) = 65.
                PopupProgress.getInstance().setProgress((qiNiuNum * 40 / files.length) + 50 + (int) (40 / files.length * percent));
            }
        }, null));
    }

    private void submitVideoMsg() {
        PopupProgress.getInstance().setMsg("发布视频中...");
        HashMap<String, Object> params = new HashMap<>();
        // An edit sends only the id plus the common fields below; publishing also sends the
        // playlist key and the source file's duration, suffix, size and name.
        if (videoDto != null){// 修改
            params.put("id", String.valueOf(videoDto.getId()));
        }else { // 发布
            params.put("videoUrl", vM3u8Url);
            params.put("videoDuration", mVideoDuration);
            params.put("videoStyle", Tools.getFileSuffix(videoFile));
            params.put("videoSize", String.valueOf(videoFile.length()));
            params.put("fileName", videoFile.getName());
        }
        params.put("name", cpTitle);
        // In an edit that kept its cover, vPageUrl is still null here.
        params.put("coverUrl", vPageUrl);
        params.put("tagIds", labelAdapter.getSelectIds());
        HttpUtils.loadUrlNew(videoDto != null ?Const.URL_VIDEO_EDIT : Const.URL_VIDEO_SUBMIT, params, new HttpUtils.CallBack2() {
            @Override
            public void success(String dataString) throws Exception {
                // Tells listeners to refresh the video list before this screen closes.
                EventBus.getDefault().post(Const.EVENT_FLAG_FLUSH_VIDEO_LIST);
                if (videoDto != null){
                    dismissProgressDialog();
                    ToastUtils.showToast("修改成功");
                    finish();
                }else {
                    PopupProgress.getInstance().setMsg("发布成功");
                    PopupProgress.getInstance().setProgress(100);
                    // A new video shows 100% and "published" for 2000 ms before the popup closes
                    // and the screen finishes.
                    RunOnThreadSwitchUtils.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress(null);
                            finish();
                        }
                    }, 2000);
                }
            }

            @Override
            public void fail() {
                dismissProgress(null);
            }
        });
    }

    /**
     * Gets a Qiniu token from the server, uploads the cover with it, then either sends the edit or
     * reuses the same token for the HLS segments.
     */
    private void submitPage() {
        PopupProgress.getInstance().setMsg("上传视频封面中...");
        HttpUtils.loadUrlNew(Const.URL_VIDEO_TOKEN, new HashMap<>(), new HttpUtils.CallBack2() {
            @Override
            public void success(String dataString) throws Exception {
                QiNiuTokenResult result = JSON.parseObject(dataString, QiNiuTokenResult.class);
                RunOnThreadSwitchUtils.getInstance().onRun(new Runnable() {
                    @Override
                    public void run() {
                        // The key depends on the upload moment's date, so the cover and the
                        // segments land in one dated folder only when uploaded on the same day.
                        String key = VideoBox.getInstance().getUserId() + "/" + Tools.formatTime(System.currentTimeMillis(), "yyyy-MM-dd") + "/" + videoPage.getName();
                        UploadManager uploadManager = new UploadManager(VideoBox.getInstance().getUploadConfig());
                        uploadManager.put(videoPage, key, result.getToken(), new UpCompletionHandler() {
                            @Override
                            public void complete(String k, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    // The completion key is stored as the cover address that
                                    // submitVideoMsg sends.
                                    vPageUrl = k;
                                    if (videoDto != null){
                                        submitVideoMsg();
                                    }else {
                                        submitVideo(result.getToken());
                                    }
                                } else {
                                    dismissProgress("七牛云上传失败");
                                }
                            }
                        }, new UploadOptions(null, null, false, new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                // The cover fraction 0..1 is mapped to 40–50, e.g. 0.5 becomes 45.
                                PopupProgress.getInstance().setProgress((int) (40 + percent * 10));
                            }
                        }, null));
                    }
                });
            }

            @Override
            public void fail() {
                dismissProgress(null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The cover screen returns the chosen image path in "VIDEO_PAGE".
            if (requestCode == 1002) { // 自定义封面
                try {
                    if (data == null){
                        return;
                    }
                    String path = data.getStringExtra("VIDEO_PAGE");
                    if (path != null) {
                        videoPage = new File(path);
                        // For a new video the comma-joined value is rebuilt so the preview and a
                        // later cover change use the new image; in edit mode video is empty and
                        // only videoPage changes.
                        if (!TextUtils.isEmpty(video)){
                            video = videoFile.getAbsolutePath() + "," + videoPage.getAbsolutePath();
                        }
                        iv_bmp.setImageBitmap(BitmapFactory.decodeFile(videoPage.getAbsolutePath()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1003) {
                try {
                    if (data == null){
                        return;
                    }
                    String path = data.getStringExtra("VIDEO_PAGE");
                    if (path != null) {
                        // The picked path is sent on to the cover screen, whose result arrives
                        // again as request 1002.
                        startActivityForResult(new Intent(this, VideoPageActivity.class).putExtra("VIDEO", path), 1002);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
