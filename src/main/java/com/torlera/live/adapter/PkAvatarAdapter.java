/*
 * Shows candidate users as avatars so they can be put on the red or the blue PK team. The owner
 * picks the team being edited with setCurrentTeamType and passes the current members with
 * setSelectedUsers. Each bind colours a member's overlay red or blue and dims users who belong to
 * the other team. Taps go to the listener as add or remove requests for the current team. The
 * adapter never changes the member lists itself; it redraws only when one of those two setters is
 * called.
 */
package com.torlera.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.bean.UserBean;
import com.torlera.common.views.AvatarView;
import com.torlera.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * PK用户头像适配器
 */
public class PkAvatarAdapter extends RecyclerView.Adapter<PkAvatarAdapter.AvatarViewHolder> {

    private Context mContext;
    private List<UserBean> mUserList;
    /**
     * Ids of the red team's members. setSelectedUsers keeps the lists it receives as they are,
     * without copying them.
     */
    private List<String> mSelectedRedUserIds = new ArrayList<>();
    private List<String> mSelectedBlueUserIds = new ArrayList<>();
    private int mCurrentTeamType = 0; // 当前操作的队伍类型：1=红队，2=蓝队，0=无选择
    
    private OnAvatarClickListener mOnAvatarClickListener;

    public interface OnAvatarClickListener {
        void onAvatarClick(UserBean user, int teamType, boolean isRemoving);
        // teamType: 1=红队, 2=蓝队, 0=无选择状态
        // isRemoving: 是否是移除操作
    }

    public PkAvatarAdapter(Context context, List<UserBean> list) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount and binding need no null checks.
        mUserList = list != null ? list : new ArrayList<>();
    }

    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        this.mOnAvatarClickListener = listener;
    }

    public void setCurrentTeamType(int teamType) {
        this.mCurrentTeamType = teamType;
        // Every row is rebound because whether a row is dimmed depends on the team being edited.
        notifyDataSetChanged(); // 更新所有item的可点击状态
    }

    public void setSelectedUsers(List<String> redUserIds, List<String> blueUserIds) {
        // Null member lists become empty lists, so the contains checks in bind never see null.
        this.mSelectedRedUserIds = redUserIds != null ? redUserIds : new ArrayList<>();
        this.mSelectedBlueUserIds = blueUserIds != null ? blueUserIds : new ArrayList<>();
        notifyDataSetChanged(); // 更新所有item的背景
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pk_avatar, parent, false);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
        UserBean user = mUserList.get(position);
        holder.bind(user);
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    class AvatarViewHolder extends RecyclerView.ViewHolder {
        private AvatarView mAvatar;
        private FrameLayout mOverlayContainer;
        private FrameLayout mRedOverlay;
        private FrameLayout mBlueOverlay;

        public AvatarViewHolder(@NonNull View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.avatar);
            mOverlayContainer = itemView.findViewById(R.id.overlay_container);
            mRedOverlay = itemView.findViewById(R.id.red_overlay);
            mBlueOverlay = itemView.findViewById(R.id.blue_overlay);
        }

        public void bind(UserBean user) {
            // 加载头像
            mAvatar.setData(user.getAvatar(), null);

            // 隐藏所有覆盖层
            mOverlayContainer.setVisibility(android.view.View.GONE);
            // Both overlays are hidden first because a recycled row may still show the colour of
            // the previous user.
            mRedOverlay.setVisibility(android.view.View.GONE);
            mBlueOverlay.setVisibility(android.view.View.GONE);

            // 检查用户是否已被选中
            boolean isRedSelected = mSelectedRedUserIds.contains(user.getId());
            boolean isBlueSelected = mSelectedBlueUserIds.contains(user.getId());
            boolean isSelected = isRedSelected || isBlueSelected;

            // 根据选中状态显示红色或蓝色背景
            if (isRedSelected) {
                // Red is checked first, so a user found in both lists is shown red.
                mOverlayContainer.setVisibility(android.view.View.VISIBLE);
                mRedOverlay.setVisibility(android.view.View.VISIBLE);
            } else if (isBlueSelected) {
                mOverlayContainer.setVisibility(android.view.View.VISIBLE);
                mBlueOverlay.setVisibility(android.view.View.VISIBLE);
            }

            // 设置可点击状态
            // 未选中的用户：无论当前选择哪个队伍，都可以点击添加
            // 已选中的用户：可以点击移除
            boolean isClickable = true;
            
            // 设置点击事件
            itemView.setOnClickListener(v -> {
                // While the team type is 0, taps do nothing. Otherwise the remove flag comes from
                // whether the user was on either team when the row was bound.
                if (mOnAvatarClickListener != null && mCurrentTeamType > 0) {
                    if (isSelected) {
                        // 已选中：点击移除
                        mOnAvatarClickListener.onAvatarClick(user, mCurrentTeamType, true);
                    } else {
                        // 未选中：点击添加
                        mOnAvatarClickListener.onAvatarClick(user, mCurrentTeamType, false);
                    }
                }
            });

            // 已选中的用户：对于已选择的队伍，也可以点击移除
            if (isSelected) {
                // 如果用户已选中，根据当前选择的队伍类型判断是否可以操作
                if (mCurrentTeamType == 1 && mSelectedRedUserIds.contains(user.getId())) {
                    // 红队已选中该用户，可以点击移除
                    isClickable = true;
                } else if (mCurrentTeamType == 2 && mSelectedBlueUserIds.contains(user.getId())) {
                    // 蓝队已选中该用户，可以点击移除
                    isClickable = true;
                } else {
                    // 已被另一队选中，不可点击
                    isClickable = false;
                }
            }

            // 设置可点击状态
            itemView.setClickable(isClickable);
            // The setClickable call above comes after setOnClickListener, which marks the view
            // clickable again, so rows that must not be clickable stay that way. For example, a
            // user in the red list while blue (type 2) is being edited falls through to the last
            // branch: the row becomes unclickable and is drawn at half opacity. While red is being
            // edited, the same user stays clickable so they can be removed.
            itemView.setAlpha(isClickable ? 1.0f : 0.5f);
        }
    }
}
