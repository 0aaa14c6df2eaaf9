/*
 * Image helpers built on the MyApplication context. Picasso and Glide requests fill an ImageView
 * with a placeholder fallback, and a blocking Picasso fetch returns a Bitmap. Other helpers
 * convert to Base64 and bytes and make near-white pixels transparent. Writers save a bitmap, a
 * rendered View or Base64 text and return the path, or null when a caught step fails. The
 * outShareToPhoto methods can pass the saved path to noticeFlushImage so the media scanner indexes
 * it.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.config.MyApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ImgUtils {
    /**
     * @param url 图片url
     */
    public static Bitmap getBmp(String url, int errorSrc) {
        try {
            if (TextUtils.isEmpty(url)) {
                return BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), errorSrc);
            }
            String str= url.replace("http://","https://");
            return Picasso.with(MyApplication.getInstance()).load(str).get();
        } catch (Exception e) {
            e.printStackTrace();
            return BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), errorSrc);
        }
    }

    public static void loader(String path, final ImageView imageView) {
        // An empty path shows the placeholder at once; otherwise the same drawable stands in while
        // loading and on error.
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.drawable.icon_image_show_placeholder);
        } else {
            Picasso.with(MyApplication.getInstance()).load(path)
                    .placeholder(R.drawable.icon_image_show_placeholder)
                    .error(R.drawable.icon_image_show_placeholder)
                    .into(imageView);
        }
    }
    public static void loaderNoPlace(String path, final ImageView imageView) {
        // An empty path returns without touching the view, so its previous image stays.
        if (TextUtils.isEmpty(path)) {
            return;
        } else {
            Picasso.with(MyApplication.getInstance()).load(path)
                    .into(imageView);
        }
    }
    public static void loadGlidePlace(String path, final ImageView imageView,int place) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The signature is the current time to the millisecond, so each call gets a new cache key
        // and Glide does not reuse an earlier cached copy. place shows while loading; 4 is the
        // value passed to GlideRoundTransform.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        Glide.with(MyApplication.getInstance()).load(path)
                .apply(RequestOptions.placeholderOf(place)
                        .transform( new GlideRoundTransform(MyApplication.getInstance(),4))
                        .signature(new ObjectKey(sdf.format(System.currentTimeMillis()))))
                .into(imageView);
    }

    /**
     * 不带占位图的圆角加载
     */
    public static void loadGlidePlace(String path, final ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The same request as the three-argument form, without a placeholder.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        Glide.with(MyApplication.getInstance()).load(path)
                .apply(new RequestOptions()
                        .transform( new GlideRoundTransform(MyApplication.getInstance(),4))
                        .signature(new ObjectKey(sdf.format(System.currentTimeMillis()))))
                .into(imageView);
    }

    public static void loaderPlace(int placeId,String path, final ImageView imageView) {
        // placeId serves as both loading and error image; an empty path leaves the view as it was.
        if (TextUtils.isEmpty(path)) {
            return;
        } else {
            Picasso.with(MyApplication.getInstance()).load(path)
                    .placeholder(placeId)
                    .error(placeId)
                    .into(imageView);
        }
    }

    public static void loader(File file, final ImageView imageView) {
        // NO_CACHE skips Picasso's memory cache for reading and writing, so a file rewritten at
        // the same path is read again.
        if (!file.exists()) {
            imageView.setImageResource(R.drawable.icon_image_show_placeholder);
        } else {
            Picasso.with(MyApplication.getInstance()).load(file)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.icon_image_show_placeholder)
                    .error(R.drawable.icon_image_show_placeholder)
                    .into(imageView);
        }
    }

    public static void loader(int id, final ImageView imageView) {
        Picasso.with(MyApplication.getInstance()).load(id)
                .placeholder(R.drawable.icon_image_show_placeholder)
                .error(R.drawable.icon_image_show_placeholder)
                .into(imageView);
    }

    /**
     * Builds the same request as loader(String, ImageView).
     */
    public static void loaderSquare(String path, final ImageView imageView) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(R.drawable.icon_image_show_placeholder);
        } else {
            Picasso.with(MyApplication.getInstance()).load(path)
                    .placeholder(R.drawable.icon_image_show_placeholder)
                    .error(R.drawable.icon_image_show_placeholder)
                    .into(imageView);
        }
    }

    public static void loaderSquare(int drawableRes, final ImageView imageView) {
        Picasso.with(MyApplication.getInstance()).load(drawableRes)
                .placeholder(R.drawable.icon_image_show_placeholder)
                .error(R.drawable.icon_image_show_placeholder)
                .into(imageView);
    }

    public static void loaderSquare(File file, final ImageView imageView) {
        if (!file.exists()) {
            imageView.setImageResource(R.drawable.icon_image_show_placeholder);
        } else {
            Picasso.with(MyApplication.getInstance()).load(file)
                    .memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.icon_image_show_placeholder)
                    .error(R.drawable.icon_image_show_placeholder)
                    .into(imageView);
        }
    }

    public static String file2String(File src) {
        String result = "";
        // A missing or undecodable file gives a null bitmap, which bmp2String turns into "".
        Bitmap mBitmap = BitmapFactory.decodeFile(src.getAbsolutePath());
        result = bmp2String(mBitmap);
        return result;
    }

    public static String bmp2String(Bitmap mBitmap) {
        String result = "";
        if (mBitmap == null) return result;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Always re-encoded as JPEG at quality 100, so any transparency is lost;
            // Base64.DEFAULT wraps lines every 76 characters.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bt = baos.toByteArray();
            result = Base64.encodeToString(bt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static byte[] bmp2Byte(Bitmap mBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 70 has no effect; mBitmap must be non-null.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 70, baos);
        byte[] bt = baos.toByteArray();
        return bt;
    }

    /**
     * Each pixel whose red, green and blue all exceed 240 becomes 0x00ffffff, fully transparent
     * white, whatever its alpha was. 0xFFF5F5F5 has 245 in each channel and is cleared; 0xFFF0FFFF
     * stays because red is exactly 240. The new bitmap is ARGB_4444, so kept colors drop to 4 bits
     * per channel.
     */
    public static Bitmap bmpClearBack(Bitmap bitmap){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int clr = pixels[i];
            int red = (clr & 0x00ff0000) >> 16;
            int green = (clr & 0x0000ff00) >> 8;
            int blue = (clr & 0x000000ff);
            if (red > 240 && green > 240 && blue > 240) {
                pixels[i] = 0x00ffffff;
            }
        }
        return Bitmap.createBitmap(pixels, 0, width, width, height,
                Bitmap.Config.ARGB_4444);
    }

    /**
     * 保存方法
     */
    public static String saveBmpToFile(Bitmap bmp, String dirPhysicalPath) {
        try {
            // dirPhysicalPath is joined as is, so it must already end with a separator; two saves
            // in the same millisecond get the same name and the second overwrites the first.
            String filePath = dirPhysicalPath + "IMG_" + System.currentTimeMillis() + ".png";
            FileOutputStream fos = new FileOutputStream(filePath);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            fos.close();
            bos.close();
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存方法
     */
    public static String saveBmpToFile(Bitmap bmp, String dirPhysicalPath, String fileNamefix) {
        try {
            // fileNamefix is the whole file name, appended directly after dirPhysicalPath.
            String filePath = dirPhysicalPath + fileNamefix;
            FileOutputStream fos = new FileOutputStream(filePath);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            fos.close();
            bos.close();
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String outShareToPhoto(View shareV, String dirPhysicalPath, boolean noticeFlush) {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw,
        // which is caught and returns null. The separator step turns "/a/b" and "/a/b/" into the
        // same "/a/b/" prefix.
        try {
            //config path
            if(!dirPhysicalPath.endsWith(File.separatorChar + "")) {
                dirPhysicalPath += File.separatorChar;
            }

            //build bitmap
            Bitmap shareImage = Bitmap.createBitmap(shareV.getWidth(), shareV.getHeight(), Bitmap.Config.ARGB_8888);
            //利用bitmap生成画布
            Canvas canvas = new Canvas(shareImage);
            //把view中的内容绘制在画布上
            shareV.draw(canvas);

            //保存图片到临时目录
            String filePath = dirPhysicalPath + "IMG_" + System.currentTimeMillis() + ".png";
            FileOutputStream fos = new FileOutputStream(filePath);
            shareImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            if(noticeFlush) {
                noticeFlushImage(filePath);
            }

            return filePath;

        }catch (Exception e)  {
            e.printStackTrace();
        }

        return null;
    }

    public static String outShareToPhoto(Bitmap shareImage, String dirPhysicalPath, boolean noticeFlush) {
        // A null bitmap returns null before any path work.
        if(null == shareImage) {
            return null;
        }
        try {
            //config path
            if(!dirPhysicalPath.endsWith(File.separatorChar + "")) {
                dirPhysicalPath += File.separatorChar;
            }
            //保存图片到临时目录
            String filePath = dirPhysicalPath + "IMG_" + System.currentTimeMillis() + ".png";
            FileOutputStream fos = new FileOutputStream(filePath);
            shareImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            if(noticeFlush) {
                noticeFlushImage(filePath);
            }

            return filePath;

        }catch (Exception e)  {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Asks the media scanner to index the file so galleries can list it; no callback is passed, so
     * nothing reports when the scan is done.
     */
    public static void noticeFlushImage(String filePath) {
        //刷新图库
        MediaScannerConnection.scanFile(MyApplication.getInstance(), new String[] { filePath },null,null);
    }

    public static String base64ToFile(String base64, String dirPhysicalPath, String fileName) {
        String base64Format = base64;
        try {
            //config path
            if(!dirPhysicalPath.endsWith(File.separatorChar + "")) {
                dirPhysicalPath += File.separatorChar;
            }
            //第一步：进行base64格式分割
            if (!TextUtils.isEmpty(base64) && base64.contains(",")) {
                base64Format = base64.split(",")[1];
            }else {
                base64Format = base64;
            }
            byte[] btbs = Base64.decode(base64Format, Base64.DEFAULT);
            FileOutputStream fos = new FileOutputStream(dirPhysicalPath + fileName);
            fos.write(btbs);
            fos.close();
            return dirPhysicalPath + fileName;

        }catch (Exception e)  {
            e.printStackTrace();
        }
        return null;
    }


    public static boolean isImage(String name) {
        // Case-sensitive suffix check: "a.JPG" gives false, and names ending in other extensions
        // such as ".gif" are not counted.
        return name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg");
    }

}
