/*
 * Base adapter that reads the caller's list directly. getView gets a CommonViewHolder from
 * CommonViewHolder.getCommonViewHolder, passing the context, layout id, recycled view and parent.
 * It then hands that holder to the subclass's convert with the item and position.
 */
package com.zendeza.selfdrivingtravel.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用 Adapter: one layout per row, filled by convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private Context mContext;
    private int mLayoutId;
    /**
     * Held by reference, not copied; a null list makes getCount throw.
     */
    private List<T> mList;

    public CommonAdapter(Context context, int layoutId, List<T> list) {
        mContext = context;
        mLayoutId = layoutId;
        mList = list;
    }

    public abstract void convert(CommonViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCommonViewHolder(mContext, mLayoutId, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
