/*
 * Stand-in for the Baidu map SDK's InfoWindow: a view shown above a point of the map.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    private final View mView;

    public InfoWindow(View view, LatLng position, int yOffset) {
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
