/*
 * Adapts ImgUtils to the viewer's ImageLoader: Integer data loads as a drawable resource, String
 * as a path or URL, File as a file, and any other type loads nothing. FIT_CENTER is set whatever
 * the type.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.widget.ImageView;

import com.liyi.viewer.ImageLoader;

import java.io.File;

public class IvrImageLoader implements ImageLoader<Object> {

    @Override
    public void displayImage(int position, Object imageData, ImageView imageView) {
        if(imageData instanceof Integer) {
            ImgUtils.loader(((Integer) imageData).intValue(), imageView);
        }else if(imageData instanceof String) {
            ImgUtils.loader(imageData.toString(), imageView);
        }else if(imageData instanceof File) {
            ImgUtils.loader((File)imageData, imageView);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

}
