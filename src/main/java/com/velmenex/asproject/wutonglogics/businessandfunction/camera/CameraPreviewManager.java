/*
 * Opens an android.hardware.Camera, shows its preview on a SurfaceView and saves shots as JPEGs,
 * rotated and, for the front camera, mirrored. start() registers a surface callback, so the camera
 * is opened and previewed when the surface is created and released when it is destroyed.
 * exchangeCamera and the owner's calls to startPreview and stopPreview drive the same steps by
 * hand. openCamera picks preview and picture sizes from the surface's current size, and
 * startPreview sets the display orientation from the screen rotation and records openTime.
 * takePicture decodes and writes the shot through RunOnThreadSwitchUtils and hands the saved path
 * to a CallBack.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import io.dcloud.uniplugin.utils.RunOnThreadSwitchUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Camera相机预览控制类
 */
public class CameraPreviewManager {

    /**
     * Defaults to the front camera; callers pick another through setCameraFacing before start().
     */
    int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT; //相机正反面
    /**
     * Last value passed to setDisplayOrientation, computed in setCameraDisplayOrientation.
     */
    private int displayOrientation = 0; //相机预览角度
    private Camera mCamera;
    private Camera.Parameters mParameters;
    private Activity mActivity;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private int picWidth = 1080;
    private int picHeight = 1920;
    /**
     * Time the preview last started; takePicture ignores calls within 500 ms of it.
     */
    private long openTime;


    public CameraPreviewManager setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
        return this;
    }

    public interface CallBack {
        void takePhoto(String photo);
    }

    /**
     * Also releases the camera, so startPreview does nothing until openCamera runs again through
     * surfaceCreated or exchangeCamera.
     */
    public void stopPreview() {
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes one shot and later calls back with its saved path, or null when saving failed; nothing
     * is called back when no camera is open or the call comes too soon.
     */
    public void takePicture(final String filePath, final CallBack back) {
        try {
            if(System.currentTimeMillis()  - openTime < 500){
                return;
            }
            if (mCamera != null) {
                // The empty shutter callback and null raw callback leave only the JPEG callback
                // doing work.
                mCamera.takePicture(() -> {
                }, null, (data, camera) ->
                        RunOnThreadSwitchUtils.getInstance().onSwitchRun(new RunOnThreadSwitchUtils.CallBack() {
                            @Override
                            public RunOnThreadSwitchUtils.ThreadData runOnThread() {
                                // Decoding and saving happen in runOnThread; the path is packed
                                // with ThreadData.create, and its msg is given to the callback in
                                // onUiThread. Mirroring is requested only for the front camera.
                                return RunOnThreadSwitchUtils.ThreadData.create(savePic(data, filePath, cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT));
                            }

                            @Override
                            public void onUiThread(RunOnThreadSwitchUtils.ThreadData threadData) {
                                if (back != null) {
                                    back.takePhoto(threadData.msg);
                                }
                            }
                        }));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final String savePic(byte[] data, String filePath, boolean isF) {
        try {
            // 创建指定的文件，要保存照片
            File writeFile = new File(filePath + "IMG_" + System.currentTimeMillis() + ".jpg");
            if (!writeFile.exists())
                writeFile.createNewFile();
            if (data != null) {
                // The decoded bitmap is rotated, and mirrored for the front camera, before being
                // written as JPEG at quality 100; with null data the empty file remains and null
                // is returned.
                Bitmap bitmap = mirror(BitmapFactory.decodeByteArray(data, 0, data.length), isF);
                saveBitmapFile(bitmap, writeFile);
                return writeFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 如果是前置摄像头，就y轴翻转
     *
     * @param bitmap
     * @param isF
     * @return
     */
    private Bitmap mirror(Bitmap bitmap, boolean isF) {
        // postRotate and postScale apply in order: the front camera image is turned 270 degrees
        // and then flipped left to right, while the back camera image is only turned 90 degrees.
        Matrix m = new Matrix();
        if (isF) {
            m.postRotate(270);
            m.postScale(-1, 1);   //镜像水平翻转
        } else {
            m.postRotate(90);
        }
        // A 90 or 270 degree turn swaps the sides, e.g. 1920x1080 becomes 1080x1920; the filter
        // flag smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    private static void saveBitmapFile(Bitmap bitmap, File file) {
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            outputStream.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the File overload, but opens the stream from a path string.
     */
    private static void saveBitmapFile(Bitmap bitmap, String filePath) {
        try {
            FileOutputStream outputStream = new FileOutputStream(filePath);
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            outputStream.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 切换摄像头
     */
    public void exchangeCamera() {
        // Releases the current camera, switches facing between back and front, then opens and
        // previews the other; if no camera has that facing, openCamera returns false and
        // startPreview does nothing.
        stopPreview();
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera();
        startPreview();
    }


    /**
     * 绑定预览的 SurfaceView
     */
    public CameraPreviewManager start(SurfaceView surfaceView) {
        // Returns this for chaining; mSurfaceHolder must be set before startPreview, which
        // attaches the camera to it.
        mSurfaceView = surfaceView;
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Opens only when no camera is held, then previews either way.
                if (mCamera == null) {
                    openCamera();
                }
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Losing the surface releases the camera; the next surfaceCreated opens it again.
                stopPreview();
            }
        });
        return this;
    }


    public CameraPreviewManager setContext(Activity activity) {
        this.mActivity = activity;
        return this;
    }


    /**
     * Does nothing while no camera is open; errors such as a failed display binding are only
     * logged.
     */
    public void startPreview() {
        try {
            if (mCamera != null) {
                mCamera.setPreviewDisplay(mSurfaceHolder);
                setCameraDisplayOrientation(mActivity);
                mCamera.startPreview();
                // Marks when capturing becomes allowed again, see takePicture.
                openTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void setCameraDisplayOrientation(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Combines the mounting angle of the camera matching cameraFacing with the screen rotation
        // in degrees.
        Camera.getCameraInfo(findCameraId(cameraFacing), info);
        WindowManager windowManager = activity.getWindowManager();
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degress = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degress = 0;
                break;
            case Surface.ROTATION_90:
                degress = 90;
                break;
            case Surface.ROTATION_180:
                degress = 180;
                break;
            case Surface.ROTATION_270:
                degress = 270;
                break;
            default:
                break;
        }
        // The front preview is mirrored, so the sum is inverted, e.g. sensor 270 at rotation 0
        // gives (270+0)%360=270, then (360-270)%360=90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayOrientation = (info.orientation + degress) % 360;
            displayOrientation = (360 - displayOrientation) % 360;
        } else {
            // Back camera: subtract, e.g. sensor 90 at rotation 0 gives (90-0+360)%360=90, and at
            // rotation 90 it gives 0.
            displayOrientation = (info.orientation - degress + 360) % 360;
        }
        mCamera.setDisplayOrientation(displayOrientation);
    }

    /**
     * 开启相机
     */
    private boolean openCamera() {
        // Returns false when no camera has this facing or Camera.open throws; initParameters
        // catches its own errors, so a failed configuration still returns true.
        boolean flag = supportCameraFacing(cameraFacing);
        if (flag) {
            try {
                // The camera id is looked up from cameraFacing, since ids need not match the
                // facing constants.
                mCamera = Camera.open(findCameraId(cameraFacing));
                initParameters();
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 检查是否支持相机
     *
     * @param cameraFacing
     * @return
     */
    private boolean supportCameraFacing(int cameraFacing) {
        // Scans every camera index and reports whether any has the requested facing.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int index = 0; index < Camera.getNumberOfCameras(); index++) {
            Camera.getCameraInfo(index, info);
            if (info.facing == cameraFacing) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first camera index with this facing, or -1 when none has it.
     */
    private int findCameraId(int cameraFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int index = 0; index < Camera.getNumberOfCameras(); index++) {
            Camera.getCameraInfo(index, info);
            if (info.facing == cameraFacing) {
                return index;
            }
        }
        return -1;
    }

    /**
     * 初始化相机功能
     */
    private void initParameters() {
        try {
            // Sizes are chosen from the surface's current width and height, so they follow the
            // view as it is laid out when the camera is opened.
            mParameters = mCamera.getParameters();
            mParameters.setPreviewFormat(ImageFormat.NV21); // 设置预览图片格式
            //设置预览大小
            Camera.Size size = getBestSize(mSurfaceView.getWidth(), mSurfaceView.getHeight(), mParameters.getSupportedPreviewSizes());
            mParameters.setPreviewSize(size.width, size.height);
            //设置拍照大小
            Camera.Size size2 = getBestSize(mSurfaceView.getWidth(), mSurfaceView.getHeight(), mParameters.getSupportedPictureSizes());
            mParameters.setPictureSize(size2.width, size2.height);
            // Continuous-picture focus is set only when it is listed; otherwise the camera's
            // default focus mode stays.
            if (isSupportFocus()) {
                mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取拍摄最佳大小
     *
     * @param w
     * @param h
     * @param sizes
     * @return
     */
    private Camera.Size getBestSize(int w, int h, List<Camera.Size> sizes) {
        // The target is the surface's height over width, compared with each size's width over
        // height.
        double targetRatio = (double) h / w;
        Camera.Size optimalSize = null;
        // Starting minDiff at the target ratio means a size is taken only when its ratio differs
        // by less than that; if none does, null is returned.
        double minDiff = targetRatio;
        for (Camera.Size size : sizes) {
            // A size equal to the surface with its sides swapped wins at once, e.g. a 1080x1920
            // surface picks 1920x1080.
            if (size.width == h && size.height == w) {
                optimalSize = size;
                break;
            }
            // Otherwise the closest ratio so far is kept, e.g. for a target of 1920/1080≈1.778,
            // 1280x720 (1.778) beats 1280x960 (1.333).
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(ratio - targetRatio);
            }
        }
        return optimalSize;
    }

    /**
     * 是否支持连续自动对焦
     *
     * @return
     */
    private boolean isSupportFocus() {
        // Scans every supported mode for continuous-picture focus; the loop runs to the end even
        // after a match.
        boolean autoFocus = false;
        List<String> focusModes = mParameters.getSupportedFocusModes();
        for (String focusMode : focusModes) {
            if (TextUtils.equals(focusMode, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                autoFocus = true;
            }
        }
        return autoFocus;
    }


}
