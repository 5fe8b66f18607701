package com.torlera.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.R;
import com.torlera.common.bean.LiveRoomPerBean;

import java.util.List;

/**
 * The room types of the go-live screen; the tapped one is shown selected and handed to the
 * listener.
 */
public class CreateRoomLiveClassAdapter extends RefreshAdapter<LiveRoomPerBean> {
    private int mChecked = -1;

    public CreateRoomLiveClassAdapter(Context context, List<LiveRoomPerBean> list) {
        super(context, list);
    }

    /** Shows the tab's own list (the go-live screen refills list1 and list2 in place when the types come). */
    @Override
    public void setList(List<LiveRoomPerBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_create_room_live_class, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveRoomPerBean bean = mList.get(position);
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.room_type_name)).setText(bean.getName());
        itemView.setSelected(position == mChecked);
        itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (p == RecyclerView.NO_POSITION) {
                return;
            }
            mChecked = p;
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mList.get(p), p);
            }
        });
    }
}
