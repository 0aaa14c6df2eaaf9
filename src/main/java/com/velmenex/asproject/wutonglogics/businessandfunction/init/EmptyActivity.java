/*
 * Shows a fully transparent, full-screen activity whose only job is to explain a denied runtime
 * permission. The caller passes the permission name in the "permission" extra. onCreate hides the
 * window and its layout, then either opens a tip dialog or finishes at once. Both dialog buttons
 * close the dialog and finish the activity; the confirm button first opens this app's page in
 * system settings so the user can grant the permission there.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.TextUtilWT;

/**
 * 全透明空界面
 */
public class EmptyActivity extends AppCompatActivity {
    private LinearLayout linearLayout;
    private String requestPermission;
    private Dialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the layout is drawn under a transparent status bar, so nothing
            // of the activity shows at the top.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.empty_activity_layout);
        linearLayout = findViewById(R.id.ll_permission);
        // The permission container stays at zero alpha, so only the dialog is ever visible.
        linearLayout.setAlpha(0f);
        Window window = getWindow();
        //设置为保持屏幕开启
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The flags are replaced with keep-screen-on alone, and window alpha 0 makes the activity
        // window itself invisible while the dialog draws in its own window.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.alpha = 0.0f;
        window.setAttributes(layoutParams);

        // When this is null or empty, or the device is below API 23, neither branch runs and the
        // activity stays open, invisible, until back is pressed.
        requestPermission = getIntent().getStringExtra("permission");

        if (Build.VERSION.SDK_INT >= 23 && !TextUtilWT.isEmpty(requestPermission)) {
            // A false answer opens the dialog that points to settings; a true answer finishes
            // without showing anything.
            if (!shouldShowRequestPermissionRationale(requestPermission)) {
                showPermissionTipDialog();
                // 用户点了"不再询问"
            } else {
                //用户正常拒绝权限
                finishSelf();
            }
        }
    }

    /**
     * 权限弹窗
     */
    private void showPermissionTipDialog() {
        // One dialog instance is created and reused. It is shown before its content view is set
        // below, so the content appears once setContentView runs.
        if (tipDialog == null) {
            tipDialog = new AlertDialog.Builder(this).create();
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
        // A fresh view is inflated on every call, and its listeners always act on the single
        // tipDialog.
        View dialogView = View.inflate(getBaseContext(), R.layout.dialog_require_permissions, null);
        TextView dialogTitleTv = dialogView.findViewById(R.id.dialog_title);
        TextView dialogContentTv = dialogView.findViewById(R.id.dialog_content);
        TextView cancelBtn = dialogView.findViewById(R.id.btn_dialog_negative);
        TextView okBtn = dialogView.findViewById(R.id.btn_dialog_positive);
        //取消
        cancelBtn.setOnClickListener((v) -> {
            tipDialog.dismiss();
            finishSelf();
        });
        //确定
        okBtn.setOnClickListener((v) -> {
            tipDialog.dismiss();
            startAppSettings();
            finishSelf();
        });

        dialogTitleTv.setText("温馨提示");
        StringBuilder stringBuilder = new StringBuilder();
        // Only these three permissions produce a message; any other permission leaves the content
        // text empty.
        if (requestPermission.equals(Manifest.permission.CALL_PHONE)) {
            stringBuilder.append("为使用拨打电话功能，请前往设置界面授予电话权限");
        }
        if (requestPermission.equals(Manifest.permission.CAMERA)) {
            stringBuilder.append("为使用拍照功能，请前往设置界面授予拍照权限");
        }
        if (requestPermission.equals(Manifest.permission.RECORD_AUDIO)) {
            stringBuilder.append("为使用语音识别功能，请前往设置界面授予麦克风权限");
        }
        dialogContentTv.setText(stringBuilder.toString());
        tipDialog.setContentView(dialogView);
        Window dialogWindow = tipDialog.getWindow();
        dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        // With outside touches ignored, the dialog closes only through its two buttons.
        tipDialog.setCanceledOnTouchOutside(false); // 禁止点击屏幕之外取消该弹窗
    }

    /**
     * 启动系统应用设置界面
     */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name opens the details page for this app.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSelf();
    }

    private void finishSelf() {
        finish();
    }
}
