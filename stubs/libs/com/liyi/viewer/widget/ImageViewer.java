// Stand-in for ImageViewer (com.liyi.viewer.widget): the full-screen image browser view.
// watch() shows the image at the start position, loaded by the app's ImageLoader, over the
// viewer's area; a tap closes it again. No swiping between images and no open/close animation.
package com.liyi.viewer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.liyi.viewer.ImageLoader;
import com.liyi.viewer.ViewData;

import java.util.ArrayList;
import java.util.List;

public class ImageViewer extends FrameLayout {
    private int startPosition;
    private List imageData = new ArrayList();
    private List<ViewData> viewData = new ArrayList<>();
    private ImageLoader imageLoader;

    public ImageViewer(Context context) {
        super(context);
    }

    public ImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartPosition(int position) {
        this.startPosition = position;
    }

    public void setImageData(List list) {
        this.imageData = list;
    }

    public void setViewData(List<ViewData> list) {
        this.viewData = list;
    }

    public void setImageLoader(ImageLoader loader) {
        this.imageLoader = loader;
    }

    @SuppressWarnings("unchecked")
    public void watch() {
        removeAllViews();
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundColor(Color.BLACK);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (imageLoader != null && startPosition >= 0 && startPosition < imageData.size()) {
            imageLoader.displayImage(startPosition, imageData.get(startPosition), imageView);
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAllViews();
                setVisibility(GONE);
            }
        });
        setVisibility(VISIBLE);
        bringToFront();
    }
}
