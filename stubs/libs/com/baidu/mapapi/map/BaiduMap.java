// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BaiduMap): the map controller of a MapView.
// Nothing is drawn; it keeps the overlays added to it in a list and the current MapStatus, and
// hands marker clicks (see clickMarker, for tests) to the OnMarkerClickListener; it keeps the info
// window shown (getShownInfoWindow, for tests) and tells the status listener of a zoom (zoomByUser,
// for tests).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        default void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapClickListener onMapClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private InfoWindow shownInfoWindow;

    BaiduMap() {
    }

    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) return null;
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public final List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            Overlay overlay = addOverlay(option);
            if (overlay != null) added.add(overlay);
        }
        return added;
    }

    /** The overlays on the map, in the order they were added (for tests). */
    public final List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public final void clear() {
        overlays.clear();
    }

    public final void setMapStatus(MapStatusUpdate update) {
        if (update != null) mapStatus = update.applyTo(mapStatus);
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public final MapStatus getMapStatus() {
        return mapStatus;
    }

    public final void showInfoWindow(InfoWindow infoWindow) {
        shownInfoWindow = infoWindow;
    }

    public final void hideInfoWindow() {
        shownInfoWindow = null;
    }

    /** The info window now shown over the map, or null (for tests). */
    public final InfoWindow getShownInfoWindow() {
        return shownInfoWindow;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Clicks a marker of this map as a tap on it would (for tests); false if nobody handled it. */
    public final boolean clickMarker(Marker marker) {
        return onMarkerClickListener != null && overlays.contains(marker) && onMarkerClickListener.onMarkerClick(marker);
    }

    /** Zooms the map as a pinch would, telling the status listener when it ends (for tests). */
    public final void zoomByUser(float zoom) {
        setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
        if (onMapStatusChangeListener != null) onMapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
    }

    public final void setMyLocationEnabled(boolean enabled) {
    }

    public final void setMyLocationData(MyLocationData data) {
    }

    public final void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public final void setTrafficEnabled(boolean enabled) {
    }
}
