/*
 * Callback for moving a list item from one position to another.
 */
package com.zendeza.selfdrivingtravel.adapter;

public interface ItemTouchAdapter {
    void onItemMove(int fromPosition, int toPosition);
}
