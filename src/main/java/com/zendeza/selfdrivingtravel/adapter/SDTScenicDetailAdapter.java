/*
 * Shows one avatar image per Gusers entry in a RecyclerView. Each row's SimpleDraweeView loads the
 * entry's getGurl.
 */
package com.zendeza.selfdrivingtravel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.entity.SDTSceneDetailEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class SDTScenicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, not a copy; the item count follows its size.
     */
    private ArrayList<SDTSceneDetailEntity.Gusers> mArrayList;

    public SDTScenicDetailAdapter(ArrayList<SDTSceneDetailEntity.Gusers> arrayList) {
        this.mArrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scenic_detail_rv, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SDTSceneDetailEntity.Gusers gusers = mArrayList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.head.setImageURI(gusers.getGurl());
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Finds the image view once per inflated row, so binding only sets the URI.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView head;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (SimpleDraweeView) itemView.findViewById(R.id.item_scenic_detail_head);
        }
    }
}
