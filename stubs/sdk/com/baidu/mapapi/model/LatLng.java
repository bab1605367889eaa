/*
 * TEMPORARY stand-in for the Baidu map SDK's LatLng (a geographic point), only so the entities
 * compile until the Baidu stand-in is merged; drop this file then.
 */
package com.baidu.mapapi.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
