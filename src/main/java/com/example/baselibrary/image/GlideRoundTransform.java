/*
 * Glide transformation that first center-crops the bitmap to the requested size and then rounds
 * its corners, taking both bitmaps from Glide's pool. The radius is converted to pixels once, in
 * the constructor. equals, hashCode and updateDiskCacheKey all rest on that pixel value, which
 * lets Glide reuse cached results for equal transforms.
 */
package com.example.baselibrary.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角图片：先居中裁剪，再切 radius dp 的圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.example.baselibrary.image.GlideRoundTransform";

    private final int radiusPx;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Rounded to the nearest pixel: density 1.5 and 5 dp give 7.5 + 0.5 = 8 px.
        radiusPx = (int) (context.getResources().getDisplayMetrics().density * radiusDp + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Compared by pixels, so two dp values that round to the same radius on a device share
        // cache entries.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx).getBytes(StandardCharsets.UTF_8));
    }
}
