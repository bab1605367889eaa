/*
 * Stand-in for the Baidu search SDK's PoiNearbySearchOption: what and where to search.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {

    LatLng mLocation;
    int mRadius;
    String mKeyword;

    public PoiNearbySearchOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    /** In metres. */
    public PoiNearbySearchOption radius(int radius) {
        mRadius = radius;
        return this;
    }

    /** The replacement keeps no pages: one answer holds every match. */
    public PoiNearbySearchOption pageNum(int pageNum) {
        return this;
    }

    public PoiNearbySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }
}
