/*
 * Thin subclass that passes the context and the corner radius in dp unchanged to the base
 * library's rounded-corner Glide transformation.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.content.Context;

/**
 * Glide 圆角图片（与基础库的实现相同）
 */
public class GlideRoundTransform extends com.example.baselibrary.image.GlideRoundTransform {

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
