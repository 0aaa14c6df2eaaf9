/*
 * Same circle crop as CircleTransform under another name; the context is passed on and not used
 * there either.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;

/**
 * Glide 圆形图片（同 CircleTransform）
 */
public class GlideCircleTransUtils extends CircleTransform {

    public GlideCircleTransUtils(Context context) {
        super(context);
    }
}
