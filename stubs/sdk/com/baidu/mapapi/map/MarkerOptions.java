/*
 * Stand-in for the Baidu map SDK's MarkerOptions: builds a Marker stand-in. The icon is not drawn.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    private LatLng mPosition;
    private int mZIndex;
    private Bundle mExtraInfo;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    /**
     * Ignores the icon; the real SDK draws the marker with it.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        mExtraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay a() {
        Marker marker = new Marker();
        marker.mPosition = mPosition;
        marker.mZIndex = mZIndex;
        marker.mExtraInfo = mExtraInfo;
        return marker;
    }
}
