/*
 * Lists the stops of a custom route in a RecyclerView, with two kinds of row chosen by each item's
 * getTt(): 0 for a named stop with a type icon, and 1 for an add button. Taps on a stop's frame or
 * on the add button go to one OnItemClickListener, along with the row's current adapter position.
 * onItemMove reorders the backing list and tells the RecyclerView, so a dragged row and its data
 * stay in step.
 */
package com.zendeza.selfdrivingtravel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;

import java.util.ArrayList;

public class SDTCustomRouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {

    /**
     * This is the caller's list itself, not a copy, so the caller and the adapter see the same
     * changes.
     */
    private ArrayList<SDTMyRouteEntity.Routes.Afters> mArrayList;

    private OnItemClickListener mOnItemClickListener;

    public SDTCustomRouteAdapter(ArrayList<SDTMyRouteEntity.Routes.Afters> arrayList) {
        this.mArrayList = arrayList;
    }

    @Override
    public int getItemViewType(int position) {
        // Only 0 and 1 have a layout in onCreateViewHolder.
        return mArrayList.get(position).getTt();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View desView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_route, parent, false);
                holder = new DesViewHolder(desView);
                break;
            case 1:
                View addView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_add, parent, false);
                holder = new AddViewHolder(addView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SDTMyRouteEntity.Routes.Afters stop = mArrayList.get(position);
        // Any view type other than 0 is bound as an add row.
        if (getItemViewType(position) == 0) {
            DesViewHolder desViewHolder = (SDTCustomRouteAdapter.DesViewHolder) holder;
            desViewHolder.nameTv.setText(stop.getAname());
            desViewHolder.fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClickListener(holder, holder.getAdapterPosition());
                }
            });
            // Type 1 shows icon_from and type 2 shows icon_to; this code sets no icon for any
            // other type.
            if (stop.getType() == 1)
                desViewHolder.typeIcon.setImageResource(R.mipmap.icon_from);
            else if (stop.getType() == 2)
                desViewHolder.typeIcon.setImageResource(R.mipmap.icon_to);
        } else {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no null check here, so the listener must be set before an add row
                    // is tapped.
                    mOnItemClickListener.onItemClickListener(holder, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * For example, with [A, B, C] and a move from 0 to 2, remove gives [B, C] and the insert at
     * index 2 gives [B, C, A].
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The list behind the rows moves with them.
        mArrayList.add(toPosition, mArrayList.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Looks up its three views with findViewById, while AddViewHolder gets its view through Butter
     * Knife.
     */
    private class DesViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout fl;
        private TextView nameTv;
        private ImageView typeIcon;

        public DesViewHolder(View itemView) {
            super(itemView);
            fl = (FrameLayout) itemView.findViewById(R.id.custom_fl);
            nameTv = (TextView) itemView.findViewById(R.id.custom_name);
            typeIcon = (ImageView) itemView.findViewById(R.id.custom_type);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.custom_add)
        ImageView add;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives taps on a stop's frame or on the add button, together with the row's current
     * position.
     */
    public interface OnItemClickListener {
        void onItemClickListener(RecyclerView.ViewHolder holder, int position);
    }
}
