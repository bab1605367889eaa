/*
 * Puts an equal gap of mSpace pixels on all four sides of every RecyclerView item.
 */
package com.zendeza.selfdrivingtravel.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距: space px around each item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own gap, so with space 8 two items sit 16 px apart
        // while an outer edge gets 8 px.
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
