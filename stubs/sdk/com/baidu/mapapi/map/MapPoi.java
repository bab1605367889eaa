/*
 * Stand-in for the Baidu map SDK's MapPoi: a point of interest of the base map that was tapped.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {

    private final LatLng mPosition;

    MapPoi(LatLng position) {
        mPosition = position;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
