/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a change of map status.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus mMapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        mMapStatus = mapStatus;
    }
}
