/*
 * File helpers plus image compression and a check for installed map apps. compressToBytes drives
 * both compression entry points. It reads only the bounds, picks a power-of-two sample so the
 * longest side is at most MAX_SIDE, decodes, then lowers JPEG quality in steps of 10 until the
 * output fits MAX_BYTES or quality reaches 20. compressImage writes the result back over the
 * source, and compressImgInChildThreadByte collects the results on a worker thread.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件：创建目录、复制、图片压缩，以及检查手机上装了哪些地图应用
 */
public class FileUtils {

    /**
     * 压缩后图片的最大边长和最大字节数
     */
    private static final int MAX_SIDE = 1280;
    /**
     * 300 * 1024 = 307200 bytes.
     */
    private static final int MAX_BYTES = 300 * 1024;

    public interface OnCompressByteListener {
        void onCompressByteFinish(List<byte[]> photos);
    }

    public static void mkDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 删除文件；路径为空或文件不存在时什么也不做
     */
    public static void deleteFile(String path) {
        if (path != null) {
            // A missing file makes delete return false, which is ignored.
            new File(path).delete();
        }
    }

    /**
     * 把文件复制到目录 destDir（文件名不变），返回新文件路径；失败时为空
     */
    public static String copyFile(String srcPath, String destDir) {
        File src = new File(srcPath);
        mkDir(destDir);
        // A file of the same name in destDir is overwritten.
        File dest = new File(destDir, src.getName());
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return dest.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // Failure returns an empty string, not null.
            return "";
        }
    }

    /**
     * 压缩图片（边长不超过1280，JPEG质量逐步降低到不超过300KB），覆盖原文件，返回路径
     */
    public static String compressImage(String path) {
        byte[] bytes = compressToBytes(path);
        if (bytes == null) {
            // An undecodable file leaves the path returned unchanged and the file untouched.
            return path;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 在子线程依次压缩图片，结果（与 paths 同顺序）在该子线程回调
     */
    public static void compressImgInChildThreadByte(final List<String> paths, final OnCompressByteListener listener) {
        new Thread(() -> {
            List<byte[]> photos = new ArrayList<>();
            for (String path : paths) {
                byte[] bytes = compressToBytes(path);
                // A failed image becomes an empty array, so positions still match paths.
                photos.add(bytes == null ? new byte[0] : bytes);
            }
            // Runs on the worker thread; UI work inside the listener must switch threads itself.
            listener.onCompressByteFinish(photos);
        }).start();
    }

    private static byte[] compressToBytes(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // For a 4000 px side: 4000 > 1280, 2000 > 1280, 1000 ≤ 1280, so sample is 4.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 90, 80, … down to 20 at most; at 20 the output is kept even if it is still
        // over MAX_BYTES.
        while (out.size() > MAX_BYTES && quality > 20) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The bytes are already in out, so the bitmap can be freed.
        bitmap.recycle();
        return out.toByteArray();
    }

    /**
     * 各地图应用是否已安装：结果与 packageNames 同顺序，1 已安装，0 未安装
     */
    public static int[] getAvilibleMaps(Context context, String[] packageNames) {
        int[] flags = new int[packageNames.length];
        PackageManager pm = context.getPackageManager();
        for (int i = 0; i < packageNames.length; i++) {
            try {
                pm.getPackageInfo(packageNames[i], 0);
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // which the catch turns into 0.
                flags[i] = 1;
            } catch (PackageManager.NameNotFoundException e) {
                flags[i] = 0;
            }
        }
        return flags;
    }
}
