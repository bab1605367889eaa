/*
 * Stand-in for the Baidu map SDK's Text: a label overlay.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Text extends Overlay {

    LatLng mPosition;
    String mText;

    public LatLng getPosition() {
        return mPosition;
    }

    public String getText() {
        return mText;
    }
}
