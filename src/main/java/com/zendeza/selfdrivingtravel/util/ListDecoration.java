/*
 * Adds a fixed gap of mSpace pixels under every RecyclerView item and none on its other sides.
 */
package com.zendeza.selfdrivingtravel.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距: space px below each row.
 */
public class ListDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public ListDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The whole rect is set, so left, top and right stay 0; with space 16 each row ends 16 px
        // above the next.
        outRect.set(0, 0, 0, mSpace);
    }
}
