/*
 * Bitmap and image helpers. They write a bitmap to a PNG file, load URLs into ImageViews with
 * Picasso, ask the media scanner to index a saved file, and turn an image file or bitmap into a
 * Base64 JPEG string. Every context lookup goes through VideoBox.getInstance().getContext().
 */
package io.dcloud.uniplugin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import uni.dcloud.io.uniplugin_module.R;

public class ImgUtils {

    public static String saveBmpToFile(Bitmap bitmap, String file) {
        try {

            file = file.endsWith("/") ? file : file + "/";
            // The file is named by the current millisecond, so "/sdcard/pics" becomes
            // "/sdcard/pics/IMG_<millis>.png". Two saves in the same millisecond write to the same
            // path, and the second overwrites the first.
            file += "IMG_" + System.currentTimeMillis() + ".png";

            FileOutputStream fileOutputStream = new FileOutputStream(file);//获得FileOutputStream输出流
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);//封装为缓冲流
            //压缩
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream); //compress 到输出流
            //写入数据
            bufferedOutputStream.flush();
            //关闭流
            fileOutputStream.close();
            bufferedOutputStream.close();

            // Returns the full path written. A null return means an IOException occurred.
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String saveBmpToFile(Bitmap bitmap, String file, String name) {
        try {
            // Directory and name are joined with no separator, so the directory must end with "/".
            file = file + name;
            FileOutputStream fileOutputStream = new FileOutputStream(file);//获得FileOutputStream输出流
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);//封装为缓冲流

            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream); //compress 到输出流
            //写入数据
            bufferedOutputStream.flush();
            //关闭流
            fileOutputStream.close();
            bufferedOutputStream.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An empty or null URL sets the placeholder at once without calling Picasso. A failed load
     * also ends on the placeholder.
     */
    public static void loader(String url, ImageView iv) {
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(R.drawable.icon_image_show_placeholder);
        } else {
            Picasso.with(VideoBox.getInstance().getContext())
                    .load(url)
                    .placeholder(R.drawable.icon_image_show_placeholder)
                    .error(R.drawable.icon_image_show_placeholder)
                    .into(iv);
        }
    }

    public static void loaderNoPlace(String url, ImageView iv) {
        // With an empty URL the ImageView is left untouched and keeps whatever it showed before.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(VideoBox.getInstance().getContext())
                    .load(url)
                    .into(iv);
        }
    }

    public static void noticeFlushImage(String path) {
        // MIME type and callback are both null, so the scanner works out the type and no
        // completion is reported.
        MediaScannerConnection.scanFile(VideoBox.getInstance().getContext(), new String[]{path}, null, null);
    }

    public static String file2String(File file) {
        // decodeFile returns null for a missing or undecodable file, and bmp2String turns that
        // into "".
        return bmp2String(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    public static String bmp2String(Bitmap bitmap) {
        if (null == bitmap) {
            return "";
        }
        String result = "";
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();

            // Re-encodes as JPEG at full quality whatever the source format was, so any
            // transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            // Base64.DEFAULT inserts line breaks into long output. If compress throws, the initial
            // "" is returned.
            result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
