/*
 * Stand-in for the Baidu map SDK's BaiduMap (the controller of a native map renderer). It keeps
 * what the app puts on the map (overlays, map status, my-location data, the info window) and calls
 * the app's listeners. Nothing is drawn: the tap* methods do what the renderer does on a user's tap.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final View mView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mMapStatus = new MapStatus.Builder().zoom(12).build();
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnMapClickListener mOnMapClickListener;
    private InfoWindow mInfoWindow;
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;

    BaiduMap(View view) {
        mView = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.a();
        if (overlay != null) {
            overlay.mMap = this;
            mOverlays.add(overlay);
        }
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.mMap = null;
        }
        mOverlays.clear();
        mInfoWindow = null;
    }

    void remove(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    /** The stand-in has no animation: the new status holds at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        mMapStatus = update.mMapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    /** Ignored while the my-location layer is off, as on the real map. */
    public void setMyLocationData(MyLocationData data) {
        if (mMyLocationEnabled) {
            mMyLocationData = data;
        }
    }

    public MyLocationData getLocationData() {
        return mMyLocationData;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mInfoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        mInfoWindow = null;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    /** Hands a picture of the map view to the callback, later on the main looper. */
    public void snapshot(final SnapshotReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mView.getWidth()),
                        Math.max(1, mView.getHeight()), Bitmap.Config.ARGB_8888);
                mView.draw(new Canvas(bitmap));
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    // Test hooks: what is on the map, and the user's taps that the renderer would report.

    public List<Overlay> getOverlays() {
        return new ArrayList<>(mOverlays);
    }

    public InfoWindow getInfoWindow() {
        return mInfoWindow;
    }

    /** A tap on a marker that is on this map; returns whether the listener consumed it. */
    public boolean tapMarker(Marker marker) {
        return mOverlays.contains(marker) && mOnMarkerClickListener != null
                && mOnMarkerClickListener.onMarkerClick(marker);
    }

    /** A tap on an empty point of the map. */
    public void tapMap(LatLng point) {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(point);
        }
    }

    /** A tap on a point of interest drawn on the base map. */
    public boolean tapPoi(LatLng position) {
        return mOnMapClickListener != null && mOnMapClickListener.onMapPoiClick(new MapPoi(position));
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }
}
