/*
 * Glide circle crop; the context argument is ignored, so any context works.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide 圆形头像
 */
public class CircleTransform extends CircleCrop {

    public CircleTransform(Context context) {
        super();
    }
}
