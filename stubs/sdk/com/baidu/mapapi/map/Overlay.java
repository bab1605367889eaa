/*
 * Stand-in for the Baidu map SDK's Overlay: something put on a BaiduMap stand-in, removable.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {

    BaiduMap mMap;
    int mZIndex;
    Bundle mExtraInfo;

    public void remove() {
        if (mMap != null) {
            mMap.remove(this);
            mMap = null;
        }
    }

    public int getZIndex() {
        return mZIndex;
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }
}
