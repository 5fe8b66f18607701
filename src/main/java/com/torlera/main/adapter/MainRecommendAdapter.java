/*
 * Binds OppositeUserBean users into recommendation cards showing avatar, name, a new-user badge,
 * age and place, online or live status, and one action button. actionOf picks the button mode from
 * mShowGreet and the bean's greeted-today and living flags. Both binding and the button click call
 * actionOf, so the label shown and the callback fired come from the same rules. Each bound bean is
 * stored as the tag of its row and button, and two shared listeners read it back and forward it to
 * ActionListener. notifyGreeted rebinds a single row so that actionOf runs again after a greeting.
 */
package com.torlera.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.utils.DpUtil;
import com.torlera.main.R;
import com.torlera.main.bean.OppositeUserBean;

import java.util.List;

public class MainRecommendAdapter extends RefreshAdapter<OppositeUserBean> {

    /**
     * Button modes returned by actionOf; ACTION_NONE hides the button and is only produced for a
     * null bean.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_GREET = 1;
    private static final int ACTION_ENTER = 2;
    private static final int ACTION_GREETED = 3;
    private static final int ACTION_CHAT = 4;

    private ActionListener mActionListener;
    /**
     * When true, an un-greeted user shows the greet button ahead of the enter-room or chat
     * buttons, and greeted users show a disabled greeted label instead of chat.
     */
    private boolean mShowGreet;

    private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks that canClick() rejects are dropped before the tag is read.
            if (!canClick()) return;
            OppositeUserBean bean = getBean(view);
            if (bean != null && mActionListener != null) {
                mActionListener.onItemClick(bean);
            }
        }
    };

    private final View.OnClickListener mActionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!canClick()) return;
            OppositeUserBean bean = getBean(view);
            if (bean != null && mActionListener != null) {
                // The mode is recomputed from the bean's current state at click time.
                // ACTION_GREETED and ACTION_NONE fall through, so those buttons fire no callback.
                int action = actionOf(bean);
                if (action == ACTION_GREET) {
                    mActionListener.onGreetClick(bean);
                } else if (action == ACTION_ENTER) {
                    mActionListener.onEnterRoomClick(bean);
                } else if (action == ACTION_CHAT) {
                    mActionListener.onChatClick(bean);
                }
            }
        }
    };

    public MainRecommendAdapter(Context context) {
        super(context);
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * 是否展示"打招呼"按钮（默认不显示）。
     */
    public void setShowGreet(boolean show) {
        mShowGreet = show;
    }

    /**
     * 某个用户被打完招呼后，局部刷新该项以显示"已打招呼"。
     */
    public void notifyGreeted(OppositeUserBean bean) {
        if (mList == null || bean == null) return;
        // List.indexOf finds the first element equal to bean; if none is found, nothing is
        // refreshed.
        int position = mList.indexOf(bean);
        if (position >= 0) {
            // The rebind reads isGreetedToday again, so the bean's flag must already show the
            // greeting for the label to switch to the greeted label.
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_main_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Vh) holder).setData(mList.get(position));
    }

    /**
     * Payloads are ignored and the whole row is rebound, so a partial refresh costs the same as a
     * full one.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ((Vh) holder).setData(mList.get(position));
    }

    private OppositeUserBean getBean(View view) {
        Object tag = view.getTag();
        if (tag instanceof OppositeUserBean) {
            return (OppositeUserBean) tag;
        }
        return null;
    }

    /**
     * The checks run in this order. For example, mShowGreet true with a living user not yet
     * greeted gives GREET, because greeting is checked before living. With mShowGreet false, a
     * living user gives ENTER and any other user gives CHAT. With mShowGreet true, a user already
     * greeted and not living gives GREETED.
     */
    private int actionOf(OppositeUserBean bean) {
        if (bean == null) return ACTION_NONE;
        // 打招呼模式下今日未打过招呼：显示"打招呼"
        if (mShowGreet && !bean.isGreetedToday()) return ACTION_GREET;
        if (bean.isLiving()) return ACTION_ENTER;
        // 已打过招呼（仅打招呼模式）：不可操作
        if (mShowGreet) return ACTION_GREETED;
        // 其余情况：可私信
        return ACTION_CHAT;
    }

    class Vh extends RecyclerView.ViewHolder {
        ImageView mAvatar;
        View mOnlineDot;
        TextView mName;
        ImageView mImgNew;
        TextView mAgePlace;
        TextView mStatus;
        TextView mBtnAction;

        Vh(@NonNull View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.avatar);
            mOnlineDot = itemView.findViewById(R.id.online_dot);
            mName = itemView.findViewById(R.id.name);
            mImgNew = itemView.findViewById(R.id.img_new);
            mAgePlace = itemView.findViewById(R.id.age_place);
            mStatus = itemView.findViewById(R.id.status);
            mBtnAction = itemView.findViewById(R.id.btn_action);
            // One listener instance serves every row; the bean is found through the view tag, not
            // through the holder.
            itemView.setOnClickListener(mItemClickListener);
            mBtnAction.setOnClickListener(mActionClickListener);
        }

        void setData(OppositeUserBean bean) {
            // The tags are reset on every bind because recycled holders would otherwise point to
            // the bean they showed before.
            itemView.setTag(bean);
            mBtnAction.setTag(bean);
            ImgLoader.displayAvatar(mContext, bean.getListAvatar(), mAvatar);
            mName.setText(bean.getUserNiceName());
            mImgNew.setVisibility(bean.isNewUser() ? View.VISIBLE : View.GONE);
            String agePlace = bean.getAgePlace();
            // A null or empty value hides the field instead of leaving blank space.
            if (TextUtils.isEmpty(agePlace)) {
                mAgePlace.setVisibility(View.GONE);
            } else {
                mAgePlace.setVisibility(View.VISIBLE);
                mAgePlace.setText(agePlace);
            }

            // The dot appears for users who are online or live.
            boolean liveLabel = bean.isOnline() || bean.isLiving();
            mOnlineDot.setVisibility(liveLabel ? View.VISIBLE : View.GONE);
            // Each branch sets text, color, size, background and padding, so a recycled holder
            // never keeps styling from the other branch.
            if (bean.isLiving()) {
                mStatus.setText("直播中");
                mStatus.setTextColor(0xFFFFFFFF);
                mStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                mStatus.setBackgroundResource(R.drawable.bg_recommend_living);
                // Padding is given in dp and converted to pixels for setPadding.
                int padH = DpUtil.dp2px(4);
                int padV = DpUtil.dp2px(1);
                mStatus.setPadding(padH, padV, padH, padV);
            } else {
                mStatus.setText(bean.isOnline() ? "在线" : "离线");
                mStatus.setTextColor(0xFF999999);
                mStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                mStatus.setBackground(null);
                mStatus.setPadding(0, 0, 0, 0);
            }
            bindAction(actionOf(bean));
        }

        /**
         * Any mode other than NONE, GREET, CHAT or ENTER (that is, ACTION_GREETED) falls into the
         * last branch and gets the grey greeted style.
         */
        private void bindAction(int action) {
            if (action == ACTION_NONE) {
                mBtnAction.setVisibility(View.GONE);
                return;
            }
            mBtnAction.setVisibility(View.VISIBLE);
            if (action == ACTION_GREET) {
                mBtnAction.setText("打招呼");
                mBtnAction.setTextColor(0xFFFFFFFF);
                mBtnAction.setBackgroundResource(R.drawable.rectangle_ff4f8b_r15);
            } else if (action == ACTION_CHAT) {
                mBtnAction.setText("私信");
                mBtnAction.setTextColor(0xFFFFFFFF);
                mBtnAction.setBackgroundResource(R.drawable.rectangle_ff4f8b_r15);
            } else if (action == ACTION_ENTER) {
                mBtnAction.setText("进房");
                mBtnAction.setTextColor(0xFFFFFFFF);
                mBtnAction.setBackgroundResource(R.drawable.bg_recommend_enter);
            } else {
                mBtnAction.setText("已打招呼");
                mBtnAction.setTextColor(0xFF666666);
                mBtnAction.setBackgroundResource(R.drawable.bg_chat_e8);
            }
        }
    }

    public interface ActionListener {
        void onItemClick(OppositeUserBean bean);

        void onGreetClick(OppositeUserBean bean);

        void onEnterRoomClick(OppositeUserBean bean);

        void onChatClick(OppositeUserBean bean);
    }
}
