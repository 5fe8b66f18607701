/*
 * Shows the mic queue list. Each row shows two users, the target and the queueing user, by avatar
 * and nickname. In host mode, rows whose sing_status is 2 get a button that reports the row to the
 * listener; in audience mode the button is always hidden. Audience mode is set only through the
 * constructor and cannot change afterwards.
 */
package com.torlera.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.bean.QueueListResponseBean;

import java.util.List;

/**
 * 排麦列表适配器
 */
public class QueueListAdapter extends RecyclerView.Adapter<QueueListAdapter.ViewHolder> {

    private Context mContext;
    private List<QueueListResponseBean.QueueItemBean> mList;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * False by default, so the two-argument constructor builds the host view with buttons enabled.
     */
    private boolean mIsAudience = false;

    public interface OnItemClickListener {
        void onImmediateSingClick(int position, QueueListResponseBean.QueueItemBean item);
    }

    public QueueListAdapter(Context context, List<QueueListResponseBean.QueueItemBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Same setup as the other constructor, plus the choice of audience mode.
     */
    public QueueListAdapter(Context context, List<QueueListResponseBean.QueueItemBean> list, boolean isAudience) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        mIsAudience = isAudience;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_queue_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is passed along so the button's callback can report it.
        QueueListResponseBean.QueueItemBean item = mList.get(position);
        holder.bind(item, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        AvatarView avatarTargetUser;
        TextView tvTargetNickname;
        AvatarView avatarUser;
        TextView tvUserNickname;
        TextView btnImmediateSing;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast requires the item layout's root to be a LinearLayout; any other root type
            // throws ClassCastException when the holder is created.
            container = (LinearLayout) itemView;
            avatarTargetUser = itemView.findViewById(R.id.avatar_target_user);
            tvTargetNickname = itemView.findViewById(R.id.tv_target_nickname);
            avatarUser = itemView.findViewById(R.id.avatar_user);
            tvUserNickname = itemView.findViewById(R.id.tv_user_nickname);
            btnImmediateSing = itemView.findViewById(R.id.btn_immediate_sing);
        }

        public void bind(QueueListResponseBean.QueueItemBean item, int position) {
            // 設置待上麥用戶信息
            avatarTargetUser.setData(item.getTarget_avatar(), null);
            tvTargetNickname.setText(item.getTarget_nickname());

            // 設置排麥用戶信息
            avatarUser.setData(item.getUser_avatar(), null);
            // Both avatars and nicknames are set on every bind, so a recycled row never keeps
            // another entry's users.
            tvUserNickname.setText(item.getUser_nickname());

            // 根據 sing_status 決定是否顯示按鈕
            if (mIsAudience) {
                // 觀眾隱藏"馬上唱"按鈕
                btnImmediateSing.setVisibility(android.view.View.GONE);
            } else if (item.getSing_status() == 2) {
                // 房主顯示"馬上唱"按鈕
                btnImmediateSing.setVisibility(android.view.View.VISIBLE);
                // The audience check comes first, so the status is read only in host mode.
                // Examples: audience with sing_status 2 hides the button; host with sing_status 2
                // shows it; host with sing_status 1 hides it. The label is set on every bind that
                // shows the button.
                btnImmediateSing.setText("马上唱");
                // The listener field is read at tap time, so a listener registered after binding
                // still gets the click. The position and item are the ones captured when the row
                // was bound.
                btnImmediateSing.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        // Nothing changes in the row here; acting on the request, and refreshing
                        // the list, is left to the listener.
                        mOnItemClickListener.onImmediateSingClick(position, item);
                    }
                });
            } else {
                // 房主不顯示按鈕
                btnImmediateSing.setVisibility(android.view.View.GONE);
            }
        }
    }
}
