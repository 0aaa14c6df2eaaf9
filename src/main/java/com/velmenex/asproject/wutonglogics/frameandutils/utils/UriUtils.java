/*
 * Returns a Uri for handing a file to another app. On Android 7.0 and later it is a FileProvider
 * content Uri, because sharing file Uris there raises FileUriExposedException; on earlier versions
 * it is a plain file Uri.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件交给其他应用（相机、安装器）时用的 Uri：Android 7.0 起经 FileProvider
 */
public class UriUtils {

    /**
     * This must match the authority of the app's declared FileProvider, or getUriForFile throws.
     */
    public static final String AUTHORITY = "com.velmenex.asproject.wutonglogics.fileProvider";

    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
