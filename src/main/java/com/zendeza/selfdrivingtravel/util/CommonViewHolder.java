/*
 * Adapter row holder that inflates a layout once, stores itself as the row view's tag, and caches
 * child views by id so repeated getView calls skip findViewById.
 */
package com.zendeza.selfdrivingtravel.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用 ViewHolder
 */

public class CommonViewHolder {

    private SparseArray<View> sparseArray = new SparseArray<>();
    private View convertView;


    public CommonViewHolder(Context context, int layout, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // The tag is how getCommonViewHolder recovers this holder when the adapter passes the row
        // back for reuse.
        view.setTag(this);
        this.convertView = view;
    }

    /**
     * 得到 CommonViewHolder
     *
     * @param context     上下文
     * @param layout      所使用布局文件 id
     * @param convertView 重用 View
     * @param parent      父容器
     */
    public static CommonViewHolder getCommonViewHolder(Context context,
                                                       int layout,
                                                       View convertView,
                                                       ViewGroup parent) {
        if (convertView == null) {
            return new CommonViewHolder(context, layout, convertView, parent);
        } else {
            // Assumes a non-null convertView was created by this class, since its tag is cast
            // straight to CommonViewHolder.
            return (CommonViewHolder) convertView.getTag();
        }
    }

    /**
     * The cast to T is unchecked, so asking for the wrong view type fails with ClassCastException
     * at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = sparseArray.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            sparseArray.put(id, view);
        }
        return (T) view;
    }

    protected View getConvertView() {
        return convertView;
    }

}
