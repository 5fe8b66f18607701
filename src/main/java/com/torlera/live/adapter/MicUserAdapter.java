/*
 * Lists mic seats as avatars labelled by seat number and tracks one selected seat, which is drawn
 * with a highlight background. Taps go to the registered listener with the seat index and that
 * seat's user, which may be null or empty.
 */
package com.torlera.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.bean.LiveVoiceLinkMicBean;

import java.util.List;

public class MicUserAdapter extends RecyclerView.Adapter<MicUserAdapter.ViewHolder> {

    private Context mContext;
    private List<LiveVoiceLinkMicBean> mList;
    private OnItemClickListener mListener;
    /**
     * Index of the highlighted seat; -1 means no seat is selected, and that is the starting state.
     */
    private int mSelectedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(int position, LiveVoiceLinkMicBean user);
    }

    public MicUserAdapter(Context context, List<LiveVoiceLinkMicBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Only the old and the new rows are rebound, not the whole list. Moving the selection from
     * seat 2 to seat 5 refreshes rows 2 and 5. Passing -1 clears the highlight by refreshing just
     * the old row.
     */
    public void setSelectedPosition(int position) {
        int oldPosition = mSelectedPosition;
        mSelectedPosition = position;
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
        if (mSelectedPosition != -1) {
            notifyItemChanged(mSelectedPosition);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_mic_user, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LiveVoiceLinkMicBean user = mList.get(position);
        // A null or empty seat is still bound, with an empty avatar address, so a recycled row
        // does not keep the previous user's face.
        if (user == null || user.isEmpty()) {
            holder.avatar.setData("", null);
        } else {
            holder.avatar.setData(user.getAvatar(), null);
        }
        // Labels count from one: position 0 shows "1号麦".
        holder.tvMicLabel.setText((position + 1) + "号麦");

        // 处理选中状态效果
        if (position == mSelectedPosition) {
            // 选中状态：显示选中背景
            holder.avatar.setBackgroundResource(R.drawable.bg_mic_selected);
        } else {
            // 非选中状态：移除背景（显示原始头像）
            holder.avatar.setBackground(null);
        }

        // The listener field is read at tap time, so a listener set after binding still gets
        // clicks. The position and user passed are the ones captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position, user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AvatarView avatar;
        TextView tvMicLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            tvMicLabel = itemView.findViewById(R.id.tv_mic_label);
        }
    }
}
