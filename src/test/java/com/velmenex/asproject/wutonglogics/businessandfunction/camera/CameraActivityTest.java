/*
 * Tests the camera screen from both ends. It is opened from SearchDisrulesActivity's driver
 * licence scan with a current user and the camera permission, and it is opened with a PATH extra
 * naming an existing picture. The scan tests capture the intent the page starts and build
 * CameraActivity from it. The last test writes a picture to the cache and drives the cropper until
 * the activity finishes with a result. ShadowCamera supplies the camera list and records which
 * camera id was opened.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.businessandfunction.more.SearchDisrulesActivity;
import com.velmenex.asproject.wutonglogics.businessandfunction.tools.ToolsTestSupport;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;

/** Photograph and crop a picture where its callers open the camera screen. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void driverLicenceScanOpensTheCamera() {
        WtUser user = new WtUser();
        user.setUserId(7);
        // Both scan tests set a current user with id 7 and grant CAMERA before building the page.
        WTUserManager.INSTANCE.setCurrentUser(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SearchDisrulesActivity page = Robolectric.buildActivity(SearchDisrulesActivity.class).setup().get();
        // Called directly instead of through a click; the intent it starts is then read from the
        // page's shadow.
        page.driverLicenceScan();
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());

        CameraActivity act = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // Without a PATH extra, ll_paizhao shows and ll_result is gone.
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_paizhao).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.ll_result).getVisibility());
    }

    @Test
    public void backCameraListedSecondIsTheOneOpened() {
        // a phone that lists its front camera first
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Ids 0 and 1 are the camera indices. Listing the front camera first checks that the
        // opened camera is chosen by its facing, not by taking id 0.
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamera.addCameraInfo(1, back);
        WtUser user = new WtUser();
        user.setUserId(7);
        WTUserManager.INSTANCE.setCurrentUser(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SearchDisrulesActivity page = Robolectric.buildActivity(SearchDisrulesActivity.class).setup().get();
        page.driverLicenceScan();
        CameraActivity act = Robolectric.buildActivity(CameraActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        SurfaceView preview = act.findViewById(R.id.sur);
        // Robolectric creates no real surface, so the test calls each registered callback's
        // surfaceCreated itself. The assertion after it shows the camera is opened from there.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        // 1 is the back camera's index in the list above.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void suppliedPictureIsCroppedAndReturned() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
        // A plain blue 360×460 picture, saved as PNG at the path passed to the activity.
        Bitmap bitmap = Bitmap.createBitmap(360, 460, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        CameraActivity act = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("PATH", picture.getAbsolutePath())).setup().get();
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_result).getVisibility());
        // For a supplied picture, tv_reset is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, act.findViewById(R.id.tv_reset).getVisibility());
        // The test waits for the cropper's image to have a drawable before confirming, then waits
        // again for the activity to finish after the click.
        ToolsTestSupport.until("the picture in the cropper",
                () -> ((com.yalantis.ucrop.view.UCropView) act.findViewById(R.id.crop_image)).getCropImageView().getDrawable() != null);

        act.findViewById(R.id.tv_ok).performClick();
        ToolsTestSupport.until("the cropped picture", act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The result intent carries the cropped file's path under RESULT_PATH.
        File cropped = new File(shadowOf(act).getResultIntent().getStringExtra(CameraActivity.RESULT_PATH));
        assertTrue(cropped.exists());
        Bitmap out = BitmapFactory.decodeFile(cropped.getAbsolutePath());
        // The source is 360×460, a ratio of about 0.78, so a ratio near 1.28 shows the output was
        // cropped to a new shape rather than passed through unchanged.
        assertEquals(1.2777778, out.getWidth() / (double) out.getHeight(), 0.02); // the cropper's target aspect ratio
    }
}
