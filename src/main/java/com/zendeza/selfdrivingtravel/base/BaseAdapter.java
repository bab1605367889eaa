/*
 * Base RecyclerView adapter over an ArrayList with an item click listener. A null list counts as
 * zero items. onBindViewHolder stores the item at the bound position in the shared mItem field,
 * which subclasses can read after calling super.
 */
package com.zendeza.selfdrivingtravel.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected ArrayList<T> mArrayList;
    protected OnItemClickListener mOnItemClickListener;
    protected T mItem;

    public BaseAdapter(ArrayList<T> mArrayList, OnItemClickListener mOnItemClickListener) {
        this.mArrayList = mArrayList;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mArrayList == null ? 0 : mArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mItem = mArrayList.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
