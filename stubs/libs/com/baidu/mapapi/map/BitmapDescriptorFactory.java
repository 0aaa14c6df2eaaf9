// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BitmapDescriptorFactory): icons are not drawn here.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {
    /**
     * The resource id is ignored.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
