// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.TextOptions): how to draw a Text label.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {
    /**
     * Text, colours, size and position are all dropped here.
     */
    public TextOptions text(String text) {
        return this;
    }

    public TextOptions bgColor(int color) {
        return this;
    }

    public TextOptions fontColor(int color) {
        return this;
    }

    public TextOptions fontSize(int size) {
        return this;
    }

    public TextOptions align(int alignX, int alignY) {
        return this;
    }

    public TextOptions position(LatLng position) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Text();
    }
}
