/*
 * Stand-in for the Baidu map SDK's TextOptions: builds a Text label overlay. Colours and size are
 * not drawn.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class TextOptions extends OverlayOptions {

    private LatLng mPosition;
    private String mText;

    public TextOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public TextOptions text(String text) {
        mText = text;
        return this;
    }

    public TextOptions bgColor(int color) {
        return this;
    }

    public TextOptions fontColor(int color) {
        return this;
    }

    public TextOptions fontSize(int size) {
        return this;
    }

    @Override
    Overlay a() {
        Text text = new Text();
        text.mPosition = mPosition;
        text.mText = mText;
        return text;
    }
}
