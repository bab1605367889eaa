/*
 * Stand-in for the Baidu map SDK's OverlayOptions: the description of an overlay. BaiduMap's
 * addOverlay builds the overlay through a(), which each kind of options overrides.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    Overlay a() {
        return new Overlay();
    }
}
