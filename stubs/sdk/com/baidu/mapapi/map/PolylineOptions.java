/*
 * Stand-in for the Baidu map SDK's PolylineOptions: builds a Polyline overlay (the route line).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {

    private List<LatLng> mPoints;

    public PolylineOptions points(List<LatLng> points) {
        mPoints = points;
        return this;
    }

    @Override
    Overlay a() {
        Polyline polyline = new Polyline();
        polyline.mPoints = new ArrayList<>(mPoints);
        return polyline;
    }
}
