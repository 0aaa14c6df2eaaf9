// Stand-in for ImageViewer (com.liyi.viewer), a full-screen image browser: how the app loads an
// image into the viewer's ImageView.
package com.liyi.viewer;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void displayImage(int position, T imageData, ImageView imageView);
}
