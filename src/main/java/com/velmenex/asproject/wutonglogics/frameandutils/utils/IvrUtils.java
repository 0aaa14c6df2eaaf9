/*
 * Opens an ImageViewer. Each overload builds one ViewData per image from a source view's screen
 * position and measured size. It then sets the start position, the image data, the view data and
 * an IvrImageLoader, calling watch() only after all of them. The Banner and View forms give every
 * image the same source bounds. The ViewGroup form takes bounds from the child at the same index,
 * and the Object form wraps one item in a single-element list.
 */
package com.velmenex.asproject.wutonglogics.frameandutils.utils;

import android.view.View;
import android.view.ViewGroup;

import com.liyi.viewer.ViewData;
import com.liyi.viewer.widget.ImageViewer;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class IvrUtils {
    /**
     * The Banner's own bounds are used for every image, not those of its children; measured width
     * and height stay 0 until it has been measured.
     */
    public static void start(ImageViewer ivr, List imgs, Banner vg,int position) {
        List<ViewData> viewDatas = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            int[] location = new int[2];
            vg.getLocationOnScreen(location);
            ViewData viewData = new ViewData();
            viewData.setTargetX(location[0]);
            viewData.setTargetY(location[1]);
            viewData.setTargetWidth(vg.getMeasuredWidth());
            viewData.setTargetHeight(vg.getMeasuredHeight());
            viewDatas.add(viewData);
        }

        // watch() comes last so the viewer opens with the data, bounds and loader set just before.
        ivr.setStartPosition(position);
        ivr.setImageData(imgs);
        ivr.setViewData(viewDatas);
        ivr.setImageLoader(new IvrImageLoader());
        ivr.watch();
    }

    /**
     * Fits any single view that stands for all images, such as one thumbnail.
     */
    public static void start(ImageViewer ivr, List imgs, View vg,int position) {
        List<ViewData> viewDatas = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            int[] location = new int[2];
            vg.getLocationOnScreen(location);
            ViewData viewData = new ViewData();
            viewData.setTargetX(location[0]);
            viewData.setTargetY(location[1]);
            viewData.setTargetWidth(vg.getMeasuredWidth());
            viewData.setTargetHeight(vg.getMeasuredHeight());
            viewDatas.add(viewData);
        }

        ivr.setStartPosition(position);
        ivr.setImageData(imgs);
        ivr.setViewData(viewDatas);
        ivr.setImageLoader(new IvrImageLoader());
        ivr.watch();
    }

    public static void start(ImageViewer ivr, Object imgs, View vg,int position) {
        // Only one item reaches the viewer, so position 0 is the only index that matches it.
        List<Object> dataList = new ArrayList<>();
        dataList.add(imgs);
        List<ViewData> viewDatas = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            int[] location = new int[2];
            vg.getLocationOnScreen(location);
            ViewData viewData = new ViewData();
            viewData.setTargetX(location[0]);
            viewData.setTargetY(location[1]);
            viewData.setTargetWidth(vg.getMeasuredWidth());
            viewData.setTargetHeight(vg.getMeasuredHeight());
            viewDatas.add(viewData);
        }

        ivr.setStartPosition(position);
        ivr.setImageData(dataList);
        ivr.setViewData(viewDatas);
        ivr.setImageLoader(new IvrImageLoader());
        ivr.watch();
    }

    public static void start(ImageViewer ivr, List imgs, ViewGroup vg,int position) {
        List<ViewData> viewDatas = new ArrayList<>();
        // vg needs at least imgs.size() children in the same order as imgs: getChildAt returns
        // null past the last child, and the call on it then throws.
        for (int i = 0; i < imgs.size(); i++) {
            int[] location = new int[2];
            vg.getChildAt(i).getLocationOnScreen(location);
            ViewData viewData = new ViewData();
            viewData.setTargetX(location[0]);
            viewData.setTargetY(location[1]);
            viewData.setTargetWidth(vg.getChildAt(i).getMeasuredWidth());
            viewData.setTargetHeight(vg.getChildAt(i).getMeasuredHeight());
            viewDatas.add(viewData);
        }

        ivr.setStartPosition(position);
        ivr.setImageData(imgs);
        ivr.setViewData(viewDatas);
        ivr.setImageLoader(new IvrImageLoader());
        ivr.watch();
    }
}
