/*
 * Records video through the system capture intent and turns the result into a publish request.
 * onActivityResult resolves the returned Uri to a file path and extracts a cover image on a worker
 * thread through RunOnThreadSwitchUtils. Back on the UI thread, it starts SendVideoActivity and
 * finishes this screen. A missing camera app, an unreadable path or a failed cover each end with a
 * toast, and the user stays on this screen.
 */
package io.dcloud.uniplugin.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import io.dcloud.uniplugin.popup.PopupCamOut;
import io.dcloud.uniplugin.utils.FileUtils;
import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;
import io.dcloud.uniplugin.utils.ToastUtils;

import uni.dcloud.io.uniplugin_module.R;

/**
 * Records a video for publishing. The camera is the phone's: recording is handed to its camera app
 * (up to five minutes), and the clip it returns goes on to SendVideoActivity with a cover taken
 * from its first frame, the same way a video picked from the album does. Leaving asks first
 * (retake / exit / cancel).
 */
public class VideoCameraActivity extends BaseActivity {
    /**
     * Identifies this screen's recording result in onActivityResult; any other request code is
     * ignored.
     */
    private static final int REQUEST_RECORD = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_activity_video_camera);
        remeasureBar(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_record) {
            record();
        } else if (v.getId() == R.id.iv_back) {
            showOut();
        }
    }

    @Override
    public void onBackPressed() {
        showOut();
    }

    private void showOut() {
        // The callback given to the popup starts a new recording.
        PopupCamOut.getInstance().create(this).setCallBack(view -> record()).show();
    }

    private void record() {
        // EXTRA_DURATION_LIMIT is measured in seconds.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_DURATION_LIMIT, 300);
        // Without this check, a device with no app for the capture intent would throw
        // ActivityNotFoundException from startActivityForResult.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showToast("没有可用的相机，请从相册选择视频");
            return;
        }
        startActivityForResult(intent, REQUEST_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled recordings, other request codes and empty results return quietly.
        if (requestCode != REQUEST_RECORD || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final String path = pathOf(data.getData());
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("获取视频失败");
            return;
        }
        // The dialog stays up until onUiThread runs, which happens on both success and failure.
        showProgressDialog();
        RunOnThreadSwitchUtils.getInstance().onSingleSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
            @Override
            public RunOnThreadSwitchUtils.ThreadData runOnThread() {
                // The cover path travels back in ThreadData.msg, and an empty value means
                // extraction failed.
                return RunOnThreadSwitchUtils.ThreadData.create(FileUtils.getBmpPathForVideo(path));
            }

            @Override
            public void onUiThread(RunOnThreadSwitchUtils.ThreadData threadData) {
                dismissProgressDialog();
                if (threadData == null || TextUtils.isEmpty(threadData.msg)) {
                    ToastUtils.showToast("获取封面失败");
                } else {
                    // VIDEO carries the video path and the cover path joined by a comma, and
                    // IS_COMPRESS is set to true for the receiving screen.
                    startActivity(new Intent(VideoCameraActivity.this, SendVideoActivity.class).putExtra("IS_COMPRESS", true)
                            .putExtra("VIDEO", path + "," + threadData.msg));
                    // Finishing removes this screen, so pressing back on the send screen does not
                    // return here.
                    finish();
                }
            }
        });
    }

    /** The file path behind the camera app's answer (a file or a media store address). */
    private String pathOf(Uri uri) {
        // File Uris already carry the path. Any other Uri is queried through the content resolver
        // for its DATA column, and the first row is used. The method returns null when there is no
        // row, the cursor is null or the query fails.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
