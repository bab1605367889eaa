/*
 * Subclass whose two icon hooks return the app's mipmap images, so addToMap marks the route's
 * start with icon_from and its end with icon_to.
 */
package com.zendeza.selfdrivingtravel.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.zendeza.selfdrivingtravel.R;

/**
 * 驾车线路图层 with the app's own start and end icons.
 */
public class MyDrivingRouteOverlay extends DrivingRouteOverlay {

    public MyDrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    protected BitmapDescriptor getStartMarker() {
        // Each addToMap call builds a new descriptor from the resource.
        return BitmapDescriptorFactory.fromResource(R.mipmap.icon_from);
    }

    @Override
    protected BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.icon_to);
    }
}
