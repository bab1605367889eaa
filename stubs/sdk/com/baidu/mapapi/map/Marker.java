/*
 * Stand-in for the Baidu map SDK's Marker: a point overlay.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    LatLng mPosition;

    public LatLng getPosition() {
        return mPosition;
    }
}
