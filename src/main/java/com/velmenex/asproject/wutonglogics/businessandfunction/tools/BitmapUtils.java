/*
 * Saves bitmaps as image files under the external storage root and reads them back, building each
 * location by joining getSDPath() with a relative folder passed in by the caller. saveImage calls
 * isExistsFilePath first, so its folder is created before the write. getImageFromSDCard and
 * getImagePath only look up an existing file and return null when it is absent. saveBitmap writes
 * JPEG into a fixed wtImg folder instead and returns that path.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    //保存图片
    public static boolean saveImage(Bitmap bitmap, String imgName, String path) {
        // Creates the folder when missing; path is appended with no separator, so it must start
        // with one, e.g. "/share/image".
        String filePath = isExistsFilePath(path);
        File file = new File(filePath, imgName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the file cannot be opened or written; the stack trace is printed and false
        // is returned.
        return false;
    }

    //获取SD卡路径
    public static String getSDPath() {
        File sdCardDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdCardDir = Environment.getExternalStorageDirectory();
        } else {
            Log.e("ERROR", "没有内存卡");
        }
        // Returns an empty string when storage is not mounted, so every path built by callers then
        // reduces to its relative part.
        return sdCardDir == null ? "" : sdCardDir.toString();
    }

    /*
     * 判断此路径是否存在，不存在则创建它
     */
    private static String isExistsFilePath(String path) {
        String filePath = getSDPath() + path;
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }

    //读取SDCard中的文件
    public static Bitmap getImageFromSDCard(String path, String imgName) {
        // Unlike saveImage, this inserts "/" between the folder and the file name.
        String filePatj = getSDPath() + path + "/" + imgName;
        /* 读取文件 */
        File imageFile = new File(filePatj);
        if (imageFile.exists()) {
            // decodeFile returns null if the file exists but cannot be decoded, so null here does
            // not prove the file is missing.
            Bitmap bitmap = BitmapFactory.decodeFile(filePatj);
            return bitmap;
        }
        return null;
    }

    //获取文件路径
    public static String getImagePath(String path, String imgName) {
        String filePatj = getSDPath() + path + "/" + imgName;
        /* 读取文件 */
        File imageFile = new File(filePatj);
        if (imageFile.exists()) {
            // Same text as imageFile.getPath(), the full path built above.
            return String.valueOf(imageFile);
        }
        return null;
    }

    public static String saveBitmap(Bitmap bitmap, String bitName) {
        File fileFolder = new File(Environment.getExternalStorageDirectory(), "wtImg");
        // File.delete removes only an empty directory or a plain file, so a folder that already
        // holds images stays, and the check below recreates the folder only when deletion did
        // happen.
        fileFolder.delete();
        //如果目录不存在，则创建一个目录
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        File file = new File(fileFolder, bitName);
        String path = file.getPath();

        try {
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The path is returned whether or not the write succeeded.
        return path;
    }

    public static String getShardImg(String bitName) {
        return "";
    }

}
