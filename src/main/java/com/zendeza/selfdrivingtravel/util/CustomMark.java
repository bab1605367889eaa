/*
 * Overlay options that record a map coordinate; position stores it and returns this instance so
 * option calls can chain.
 */
package com.zendeza.selfdrivingtravel.util;

import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

public class CustomMark extends OverlayOptions {

    private LatLng mLatLng;

    public CustomMark position(LatLng latLng){
        mLatLng = latLng;
        return this;
    }

    Overlay a() {
        return null;
    }
}
