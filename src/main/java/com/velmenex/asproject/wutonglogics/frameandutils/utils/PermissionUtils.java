/*
 * Wraps runtime permission requests in an explanation dialog. permissionCall answers at once when
 * everything is already granted; otherwise it shows a DialogCommon and asks the system through
 * AndPermission only after the right button is pressed. The outcome is reported through a single
 * PermissionCallBack. The notification helpers follow the same pattern but send the user to system
 * settings instead. Each permission array pairs with the message constant next to it, for use as
 * the permissions and msg arguments.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.example.baselibrary.dialog.DialogCommon;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.EmptyActivity;
import com.velmenex.asproject.wutonglogics.config.MyApplication;
import com.yanzhenjie.permission.AndPermission;

/**
 * 运行时权限：先说明用途，用户同意后再向系统申请；另管理接口令牌
 */
public class PermissionUtils {

    public static final String[] Audio = {Manifest.permission.RECORD_AUDIO};
    public static final String AudioMsg = "语音输入需要使用您的麦克风，请允许录音权限";

    public static final String[] Storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String StorageMsg = "保存图片需要使用存储权限，请允许访问存储";
    public static final String StorageMsg2 = "选择图片需要使用存储权限，请允许访问存储";

    public static final String[] Camera = {Manifest.permission.CAMERA};
    public static final String CameraMsg = "拍照需要使用相机权限，请允许使用相机";

    public static final String[] Camera2 = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String CameraMsg2 = "上传图片需要使用相机和存储权限，请允许";

    public static final String[] Camera3 = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String CameraMsg3 = "拍摄视频需要使用相机、麦克风和存储权限，请允许";

    public static final String[] Loading = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String LoadingMsg = "为您推荐附近的货源和线路需要获取您的位置，请允许定位权限";

    /**
     * One preferences file holds both the location hint flag and the login token.
     */
    private static final String SHARE = "permission_info";

    private static PermissionUtils instance;

    public static PermissionUtils getInstance() {
        if (instance == null) {
            instance = new PermissionUtils();
        }
        return instance;
    }

    public interface PermissionCallBack {
        void permissionChange(boolean isGranted);
    }

    /**
     * 已有权限直接回调；否则先弹出用途说明，同意后再申请
     */
    public void permissionCall(Activity activity, String[] permissions, String msg, PermissionCallBack callBack) {
        // hasPermissions needs every listed permission, so a single missing entry leads to the
        // dialog.
        if (AndPermission.hasPermissions(activity, permissions)) {
            callBack.permissionChange(true);
            return;
        }
        new DialogCommon(activity, "权限申请", msg, "取消", "去允许", 0, new DialogCommon.ButtonDialogListener() {
            @Override
            public void clickLeftButton() {
                // Cancelling reports false without ever asking the system.
                callBack.permissionChange(false);
            }

            @Override
            public void clickRightButton() {
                AndPermission.with(activity)
                        .runtime()
                        .permission(permissions)
                        .onGranted(data -> callBack.permissionChange(true))
                        .onDenied(data -> {
                            // hasAlwaysDeniedPermission checks only the denied list received here,
                            // and the extra carries just its first entry.
                            if (AndPermission.hasAlwaysDeniedPermission(activity, data)) {
                                // denied for good: EmptyActivity explains and leads to the settings
                                activity.startActivity(new Intent(activity, EmptyActivity.class).putExtra("permission", data.get(0)));
                            }
                            ToastUtils.showToast("未获得权限，无法使用该功能");
                            // The toast and the false result follow every denial, whether or not
                            // EmptyActivity was started.
                            callBack.permissionChange(false);
                        })
                        .start();
            }
        }).show();
    }

    /**
     * 检查通知权限：关闭时提示去开启
     */
    public void checkNotify(Activity activity) {
        checkNotify(activity, null);
    }

    public void checkNotify(Activity activity, PermissionCallBack callBack) {
        // When notifications are on, only the callback version reports anything; with a null
        // callback nothing happens.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            if (callBack != null) {
                callBack.permissionChange(true);
            }
            return;
        }
        showNotifyDialog(activity, callBack);
    }

    public void showNotifyDialog(Activity activity) {
        // Unlike checkNotify, this gives no result at all and only shows the dialog when
        // notifications are off.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        showNotifyDialog(activity, null);
    }

    private void showNotifyDialog(Activity activity, PermissionCallBack callBack) {
        new DialogCommon(activity, "开启通知", "开启通知后，可以及时收到最新货源和订单提醒", "暂不开启", "去开启", 0, new DialogCommon.ButtonDialogListener() {
            @Override
            public void clickLeftButton() {
                if (callBack != null) {
                    callBack.permissionChange(false);
                }
            }

            @Override
            public void clickRightButton() {
                Intent intent = new Intent();
                // Android 8.0 and later open the notification page of this app; older versions
                // open the app details page through a package: URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                }
                activity.startActivity(intent);
                // Opening settings reports false because notifications are still off at this
                // moment; the outcome of the settings visit is not observed here.
                if (callBack != null) {
                    callBack.permissionChange(false);
                }
            }
        }).show();
    }

    /**
     * 首页是否显示“开启定位”提示条：没有定位权限且用户没有关闭过提示条
     */
    public boolean isLocationShow(Activity activity) {
        // A granted location permission hides the bar, whatever the flag says.
        if (AndPermission.hasPermissions(activity, Loading)) {
            return false;
        }
        // The default is false, so the bar shows until setLocationShow has run once; nothing shown
        // here clears the flag again.
        return !MyApplication.getInstance().getSharedPreferences(SHARE, Context.MODE_PRIVATE).getBoolean("locationClosed", false);
    }

    /**
     * 用户关闭了“开启定位”提示条
     */
    public void setLocationShow() {
        MyApplication.getInstance().getSharedPreferences(SHARE, Context.MODE_PRIVATE).edit().putBoolean("locationClosed", true).apply();
    }

    /**
     * 登录令牌（请求头 accesstoken）
     */
    public static String getToken() {
        // Returns "" when no token has been saved.
        return MyApplication.getInstance().getSharedPreferences(SHARE, Context.MODE_PRIVATE).getString("token", "");
    }

    public static void setToken(String token) {
        // apply writes to disk asynchronously, but the in-memory value is visible to getToken at
        // once.
        MyApplication.getInstance().getSharedPreferences(SHARE, Context.MODE_PRIVATE).edit().putString("token", token).apply();
    }
}
