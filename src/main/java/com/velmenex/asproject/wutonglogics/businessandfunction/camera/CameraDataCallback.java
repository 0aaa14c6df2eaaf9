/*
 * Receives raw preview frame bytes with the camera and two orientation values.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.camera;

import android.hardware.Camera;

public interface CameraDataCallback {

    void onGetCameraData(byte[] data, Camera camera, int orientation, int previewOrientation);
}
