package com.velmenex.asproject.wutonglogics.businessandfunction.camera;

import android.graphics.Rect;

/**
 * Receives the Rect of a detected face area for drawing.
 */
public interface FaceCallBack {
    /**
     * 人脸检测区域回调
     */
    void onFaceDetectDrawCallback(Rect rect);

}
