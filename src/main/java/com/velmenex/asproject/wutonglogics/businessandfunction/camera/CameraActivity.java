/*
 * Screen that either shoots a photo with a live back-camera preview or, when a PATH extra is
 * given, opens that image directly, then crops it to a fixed aspect ratio and returns the cropped
 * file's path. CameraPreviewManager drives the SurfaceView and writes each shot to the external
 * cache directory. The shot is loaded into a uCrop view, and the capture panel is swapped for the
 * result panel. An orientation listener keeps oldHeng up to date; it animates the buttons and
 * decides whether a new shot is turned 270 degrees. Confirming crops to PNG and finishes with
 * RESULT_OK and RESULT_PATH.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.bidding.BaseMeActivity;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.FileUtils;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.UriUtils;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

public class CameraActivity extends BaseMeActivity {

    /**
     * Extra key under which the absolute path of the cropped PNG is returned to the caller.
     */
    public static final String RESULT_PATH = "RESULT_PATH";
    public static final int REQUEST_CODE = 128;
    private ImageView iv_take;
    private ImageView iv_change;
    private TextView tv_cancel;
    private TextView tv_tips;
    private OverlayView mOverlayView;
    private GestureCropImageView mGestureCropImageView;
    private View v_touming;
    private LinearLayout ll_paizhao;
    private LinearLayout ll_result;
    private TextView tv_title;


    private Animation anim11;
    private Animation anim12;
    private Animation anim13;
    private Animation anim21;
    private Animation anim22;
    private Animation anim23;
    private CustomLayout ll_tm_back;
    private SurfaceView surfaceView;
    private CameraPreviewManager mCameraManager;
    private OrientationEventListener listener;
    /**
     * True while the device is in the landscape range checked by the orientation listener; read
     * again when a new shot is loaded.
     */
    private boolean oldHeng;
    /**
     * Path of the image now in the crop view, either the passed-in file or the last shot;
     * resetCamera deletes it.
     */
    private String filePath;
    private UCropView mUCropView;
    /**
     * Image path from the PATH extra; null means camera mode, and it also decides whether cancel
     * returns to the preview or closes the screen.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarAlpha(0).init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_camera2);
        path = getIntent().getStringExtra("PATH");
        init();
        initClick();
        if (path == null) {
            initCamera();
        } else {
            // With a given file there is no camera to return to, so the retake button is hidden
            // but keeps its space.
            findViewById(R.id.tv_reset).setVisibility(View.INVISIBLE);
            filePath = path;
            try {
                // The crop output goes to a new timestamped PNG in the external cache dir; a load
                // failure is only logged and the result panel still shows.
                mGestureCropImageView.setImageUri(UriUtils.getUri(this, new File(path)),
                        Uri.fromFile(new File(getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".png")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            showResult();
        }
    }

    private void initClick() {
        listener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // 根据目前方向判断是否横屏
                boolean isHeng = orientation > 240 && orientation < 300;
                // Readings arrive continuously, so the animations run only when the landscape
                // state flips, e.g. going from 10 to 270 flips once and later readings near 270
                // return here.
                if (oldHeng == isHeng) {
                    return;
                }
                oldHeng = isHeng;
                // The 90-degree set turns the controls for landscape and hides the tips; the
                // 0-degree set turns them back.
                if (oldHeng) {
                    iv_take.startAnimation(anim11);
                    iv_change.startAnimation(anim12);
                    tv_cancel.startAnimation(anim13);
                    tv_tips.setVisibility(View.GONE);
                } else {
                    iv_take.startAnimation(anim21);
                    iv_change.startAnimation(anim22);
                    tv_cancel.startAnimation(anim23);
                    tv_tips.setVisibility(View.VISIBLE);
                }
            }
        };
        // Without an orientation sensor the listener stays disabled and oldHeng stays false.
        if (listener.canDetectOrientation()) {
            listener.enable();
        }

    }

    /**
     * 相机初始化
     */
    private void initCamera() {
        // Only the back camera is requested; the camera itself is opened once the SurfaceView's
        // surface is created.
        mCameraManager = new CameraPreviewManager()
                .setContext(this)
                .setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
                .start(surfaceView);
    }

    private void init() {
        // Each button gets its own Animation instance, so the three views animate independently
        // from the same resource.
        anim11 = AnimationUtils.loadAnimation(this, R.anim.camera_rotate_90);
        anim12 = AnimationUtils.loadAnimation(this, R.anim.camera_rotate_90);
        anim13 = AnimationUtils.loadAnimation(this, R.anim.camera_rotate_90);
        anim21 = AnimationUtils.loadAnimation(this, R.anim.camera_rotate_0);
        anim22 = AnimationUtils.loadAnimation(this, R.anim.camera_rotate_0);
        anim23 = AnimationUtils.loadAnimation(this, R.anim.camera_rotate_0);
        remeasureBar(this);
        mUCropView = findViewById(R.id.crop_image);
        // Runs before the other views are looked up, so mGestureCropImageView and mOverlayView are
        // set early.
        resetCropView();
        surfaceView = findViewById(R.id.sur);
        ll_tm_back = findViewById(R.id.ll_tm_back);
        v_touming = findViewById(R.id.v_touming);
        iv_take = findViewById(R.id.iv_take);
        iv_change = findViewById(R.id.iv_change);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_tips = findViewById(R.id.tv_tips);
        tv_title = findViewById(R.id.tv_title);
        ll_paizhao = findViewById(R.id.ll_paizhao);
        ll_result = findViewById(R.id.ll_result);
        // Posting waits until v_touming is measured; its height becomes width times 1.2777778,
        // e.g. 360 px wide gives 460, the same ratio used as the crop target, and the hole in
        // ll_tm_back's background is recomputed for the new size.
        v_touming.post(() -> {
            int height = (int) (v_touming.getMeasuredWidth() * 1.2777778F);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v_touming.getLayoutParams();
            layoutParams.height = height;
            v_touming.setLayoutParams(layoutParams);
            ll_tm_back.resetBackgroundHoleArea();
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
                // In camera mode, cancelling from the result panel discards the shot and returns
                // to the live preview; otherwise the screen closes without a result.
                if (ll_result.getVisibility() == View.VISIBLE && path == null) {
                    resetCamera();
                } else {
                    finish();
                }
                break;
            case R.id.tv_reset:
                resetCamera();
                break;
            case R.id.tv_ok:
                showProgressDialog();
                // A progress dialog shows while the crop is written as PNG at quality 90 to the
                // output Uri given to setImageUri.
                mGestureCropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                        dismissProgressDialog();
                        // resultUri is a file Uri, so its path is turned into an absolute file
                        // path for the caller.
                        setResult(RESULT_OK, new Intent().putExtra(RESULT_PATH, new File(resultUri.getPath()).getAbsolutePath()));
                        finish();
                    }

                    @Override
                    public void onCropFailure(Throwable t) {
                        // On failure only the dialog is closed, and the screen stays open for
                        // another try.
                        dismissProgressDialog();
                    }
                });
                break;
            case R.id.iv_take:
                // The manager ignores this within 500 ms of the preview starting; the trailing
                // separator is needed because the file name is appended directly.
                mCameraManager.takePicture(getExternalCacheDir() + File.separator, new CameraPreviewManager.CallBack() {
                    @Override
                    public void takePhoto(String filePath) {
                        try {
                            // A null path from a failed save makes new File throw, which is caught
                            // below, so the capture panel stays visible.
                            CameraActivity.this.filePath = filePath;
                            mGestureCropImageView.setImageUri(UriUtils.getUri(CameraActivity.this, new File(filePath)),
                                    Uri.fromFile(new File(getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".png")));
                            // A shot taken in landscape is turned 270 degrees once the image has
                            // loaded.
                            if (oldHeng) {
                                postHengRotate();
                            }
                            showResult();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;
            case R.id.iv_rotate:
                postRotate(90);
                break;
            case R.id.iv_change:
                mCameraManager.exchangeCamera();
                break;
        }
    }

    private void postHengRotate() {
        // The crop view's drawable may still be null right after setImageUri, so this checks every
        // 200 ms and rotates only once it is set.
        mGestureCropImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mGestureCropImageView.getDrawable() != null) {
                    postRotate(270);
                } else {
                    postHengRotate();
                }
            }
        },  200);
    }

    /**
     * 旋转角度
     *
     * @param angle
     */
    private void postRotate(int angle) {
        mGestureCropImageView.postRotate(angle);
        // After rotating, the image is refitted so it again fills the crop bounds.
        mGestureCropImageView.setImageToWrapCropBounds();
    }

    private void resetCamera() {
        resetCropView();
        // The discarded shot is deleted from the cache before the preview restarts.
        FileUtils.deleteFile(filePath);
        hideResult();
        mCameraManager.startPreview();
    }

    /**
     * 重置裁剪
     */
    private void resetCropView() {
        // After the reset, the crop image view is fetched again from mUCropView and its ratio,
        // disabled gesture rotation and hidden grid are set again, so the fields follow whatever
        // view it now holds.
        mUCropView.resetCropImageView();
        mGestureCropImageView = mUCropView.getCropImageView();
        mGestureCropImageView.setTargetAspectRatio(1.2777778F);
        mGestureCropImageView.setRotateEnabled(false);
        mOverlayView = mUCropView.getOverlayView();
        mOverlayView.setShowCropGrid(false);
    }

    /**
     * 显示截取
     */
    private void showResult() {
        // Swaps the capture panel for the crop view and result buttons and clears the title;
        // hideResult does the reverse.
        ll_paizhao.setVisibility(View.GONE);
        mUCropView.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.VISIBLE);
        tv_title.setText("");
    }

    /**
     * 隐藏视图
     */
    private void hideResult() {
        ll_result.setVisibility(View.GONE);
        mUCropView.setVisibility(View.GONE);
        ll_paizhao.setVisibility(View.VISIBLE);
        tv_title.setText("拍照");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // mCameraManager is null when the screen was opened with a PATH, since no camera was
            // started then.
            if (mCameraManager != null) {
                mCameraManager.stopPreview();
            }
            if (listener != null) {
                listener.disable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
