/*
 * Drives a RecyclerView list of users who can be invited. Each row shows an avatar, a name, a sex
 * icon, an optional diamond balance and an invite button whose state depends on the bean's
 * can-invite flag and a per-user cooldown. Cooldowns live in a map keyed by user id. Remaining
 * seconds are recomputed from the wall clock and a stored start time, not counted down. A
 * main-thread handler reposts a tick every second that rebinds the whole list and drops expired
 * entries, then stops once the map is empty. One shared click listener reads the row's bean from
 * the button tag.
 */
package com.torlera.live.adaptorV2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.bean.UserBean;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.utils.CommonIconUtil;
import com.torlera.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live - 连麦邀请列表适配器V2（支持倒计时和状态管理）
 */
public class LiveInviteAdapterV2 extends RefreshAdapter<UserBean> {

    private Drawable mNoAvatar;
    private ActionListener mActionListener;
    /**
     * Only the exact value "room" shows the balance. It is read at bind time, so a change shows up
     * on the next full rebind.
     */
    private String mListType = "room"; // 默认为房间类型
    private Drawable mInviteBtnNormal;
    private Drawable mInviteBtnDisabled;
    private int mTextColorNormal;
    private int mTextColorDisabled;

    // 倒计时相关
    private Handler mCountdownHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the pending tick, or null when no timer is running. startCountdownUpdate cancels the
     * old tick before replacing it, so only one repost chain exists.
     */
    private Runnable mCountdownUpdateRunnable;

    // 按钮点击监听器
    private android.view.View.OnClickListener mInviteClickListener;

    // 存储每个用户的倒计时信息
    private Map<String, CountdownInfo> mCountdownMap = new HashMap<>();

    // 倒计时信息类
    private static class CountdownInfo {
        /**
         * Epoch milliseconds, taken from System.currentTimeMillis when the countdowns are
         * initialised.
         */
        long startTime; // 开始计时的时间
        int initialSeconds; // 初始秒数
        int remainingSeconds; // 剩余秒数

        CountdownInfo(long startTime, int initialSeconds) {
            this.startTime = startTime;
            this.initialSeconds = initialSeconds;
            this.remainingSeconds = initialSeconds;
        }
    }

    /**
     * 设置列表类型
     * @param listType 列表类型，"room" 表示显示钻石余额，其他值隐藏钻石余额
     */
    public void setListType(String listType) {
        this.mListType = listType;
    }

    public LiveInviteAdapterV2(Context context, List<UserBean> list) {
        super(context, list);
        mNoAvatar = ContextCompat.getDrawable(context, R.mipmap.icon_avatar_none);
        mInviteBtnNormal = ContextCompat.getDrawable(context, R.drawable.bg_btn_live_voice_2);
        mInviteBtnDisabled = ContextCompat.getDrawable(context, R.drawable.bg_btn_live_invite_disabled);
        mTextColorNormal = ContextCompat.getColor(context, R.color.blue2);
        mTextColorDisabled = ContextCompat.getColor(context, R.color.gray3);
        
        // 创建按钮点击监听器
        mInviteClickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The tag is set on every full bind, so it is null for a row bound with a null
                // bean, and the click is ignored.
                UserBean bean = (UserBean) v.getTag();
                if (bean == null) {
                    return;
                }
                boolean canInvite = bean.isCanInvite();
                // Applies the same rule as updateInviteButton, evaluated against the clock at the
                // moment of the click rather than the last rendered state.
                int remainingSeconds = getRemainingSeconds(bean.getId());
                
                // 只有在 isCanInvite为true 且 倒计时为0 时才能点击
                if (canInvite && remainingSeconds <= 0) {
                    if (mActionListener != null) {
                        mActionListener.onInviteClick(bean);
                    }
                }
            }
        };
        
        // 初始化倒计时
        initCountdowns();
        // Starts the timer even when no cooldowns exist. The first tick then refreshes once, finds
        // the map empty and stops.
        startCountdownUpdate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_live_invite, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
    }

    /**
     * All binding goes through this overload; the two-argument version is empty. Only the first
     * payload is checked, and any non-null payload makes setData skip the row entirely.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position, List payloads) {
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ((Vh) vh).setData(mList.get(position), payload);
    }

    /**
     * 初始化所有用户的倒计时
     */
    private void initCountdowns() {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        for (UserBean bean : mList) {
            // Users with a null id or a cooldown of zero or less get no entry, so they read as 0
            // remaining. All entries share one start time, and a duplicate id keeps the later
            // bean's cooldown.
            if (bean != null && bean.getId() != null) {
                int inviteCooldown = bean.getInviteCooldown();
                if (inviteCooldown > 0) {
                    String userId = bean.getId();
                    mCountdownMap.put(userId, new CountdownInfo(currentTime, inviteCooldown));
                }
            }
        }
    }

    /**
     * 获取剩余秒数
     */
    private int getRemainingSeconds(String userId) {
        CountdownInfo countdownInfo = mCountdownMap.get(userId);
        if (countdownInfo == null) {
            return 0;
        }
        long currentTime = System.currentTimeMillis();
        // Integer division floors the elapsed time. Example: initialSeconds 30 started 12.7 s ago
        // gives elapsed 12 and remaining 18. After 31 s, remaining is -1, which is clamped to 0.
        long elapsed = (currentTime - countdownInfo.startTime) / 1000;
        long remaining = countdownInfo.initialSeconds - elapsed;
        return (int) Math.max(0, remaining);
    }

    /**
     * 清理已结束的倒计时
     */
    private void cleanupExpiredCountdowns() {
        if (mCountdownMap == null || mCountdownMap.isEmpty()) {
            return;
        }
        // Keys are collected first and removed after the loop, because removing from the map while
        // iterating its entrySet would throw ConcurrentModificationException.
        List<String> toRemove = new ArrayList<>();
        for (Map.Entry<String, CountdownInfo> entry : mCountdownMap.entrySet()) {
            CountdownInfo info = entry.getValue();
            long currentTime = System.currentTimeMillis();
            long elapsed = (currentTime - info.startTime) / 1000;
            long remaining = info.initialSeconds - elapsed;
            // Uses the same arithmetic as getRemainingSeconds, so an entry is dropped exactly when
            // it would report 0.
            if (remaining <= 0) {
                toRemove.add(entry.getKey());
            }
        }
        for (String userId : toRemove) {
            mCountdownMap.remove(userId);
        }
    }

    /**
     * 启动倒计时更新
     */
    private void startCountdownUpdate() {
        if (mCountdownUpdateRunnable != null) {
            mCountdownHandler.removeCallbacks(mCountdownUpdateRunnable);
        }
        mCountdownUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mList != null) {
                    for (UserBean bean : mList) {
                        if (bean != null && bean.getId() != null) {
                            getRemainingSeconds(bean.getId());
                        }
                    }
                }
                // 通过RecyclerView刷新倒计时显示
                notifyDataSetChanged();
                
                // 检查并清理已结束的倒计时
                cleanupExpiredCountdowns();
                
                // 如果还有倒计时，继续每秒更新一次
                if (!mCountdownMap.isEmpty()) {
                    // The full rebind runs before cleanup, so the last tick already renders the
                    // button with 0 remaining before the timer stops. The timer keeps running
                    // about once per second while any entry remains.
                    mCountdownHandler.postDelayed(this, 1000);
                } else {
                    // 所有倒计时都已结束，清空map并停止定时器
                    mCountdownMap.clear();
                    // Nulling the field marks that no tick is pending, which startCountdownUpdate
                    // and onDetachedFromRecyclerView check.
                    mCountdownUpdateRunnable = null;
                }
            }
        };
        // post rather than postDelayed, so the first refresh happens on the next main-loop pass
        // instead of after a second.
        mCountdownHandler.post(mCountdownUpdateRunnable);
    }

    /**
     * 更新所有倒计时
     */
    public void updateCountdowns() {
        // 重新初始化倒计时
        mCountdownMap.clear();
        // Every cooldown restarts from now using each bean's current getInviteCooldown. Time
        // already elapsed under the previous start is discarded unless the beans were updated.
        initCountdowns();
        startCountdownUpdate();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // 清理定时器
        if (mCountdownUpdateRunnable != null) {
            // Cancels the pending tick. Clearing the map afterwards makes every user read 0
            // remaining until updateCountdowns is called again.
            mCountdownHandler.removeCallbacks(mCountdownUpdateRunnable);
            mCountdownUpdateRunnable = null;
        }
        mCountdownMap.clear();
    }

    class Vh extends RecyclerView.ViewHolder {
        ImageView mAvatar;
        TextView mName;
        ImageView mSex;
        TextView mCoin;
        TextView mBtnInvite;

        public Vh(View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.avatar);
            mName = itemView.findViewById(R.id.name);
            mSex = itemView.findViewById(R.id.sex);
            mCoin = itemView.findViewById(R.id.tv_coin);
            mBtnInvite = itemView.findViewById(R.id.btn_invite);
            // 统一设置点击监听器，避免重复设置
            mBtnInvite.setOnClickListener(mInviteClickListener);
        }

        void setData(final UserBean bean, Object payload) {
            if (payload == null) {
                // The tag is set before the null check, so a reused holder bound to a null bean no
                // longer carries the previous user.
                mBtnInvite.setTag(bean); // 保存bean到tag
                if (bean != null) {
                    ImgLoader.displayAvatar(mContext, bean.getAvatar(), mAvatar);
                    mName.setText(bean.getUserNiceName());
                    mSex.setImageResource(CommonIconUtil.getSexIcon(bean.getSex()));
                    bindCoin(bean);
                    updateInviteButton(bean);
                } else {
                    mAvatar.setImageDrawable(mNoAvatar);
                    mName.setText("");
                    mSex.setImageDrawable(null);
                    bindCoin(null);
                    // A null row shows the normal background but stays disabled, so it cannot be
                    // clicked.
                    mBtnInvite.setEnabled(false);
                    mBtnInvite.setText("邀请");
                    mBtnInvite.setBackground(mInviteBtnNormal);
                }
            }
        }

        /**
         * 根据 listType 绑定钻石余额显示
         */
        private void bindCoin(UserBean bean) {
            // 如果 listType 不是 "room"，隐藏余额
            if (!"room".equals(LiveInviteAdapterV2.this.mListType)) {
                mCoin.setVisibility(View.GONE);
            } else {
                // 显示余额
                mCoin.setVisibility(View.VISIBLE);
                // A missing or empty coin string shows as 钻石余额：0.
                String coin = bean == null ? null : bean.getCoin();
                if (coin == null || coin.length() == 0) {
                    coin = "0";
                }
                mCoin.setText("钻石余额：" + coin);
            }
        }

        /**
         * 更新邀请按钮状态
         * 规则：只有在 isCanInvite为true 且 倒计时为0 时才能点击邀请
         */
        private void updateInviteButton(UserBean bean) {
            if (bean == null) {
                return;
            }
            int remainingSeconds = getRemainingSeconds(bean.getId());
            boolean canInvite = bean.isCanInvite();
            
            // 倒计时中，按钮不可点击，显示剩余秒数
            if(remainingSeconds > 0) {
                // The countdown takes priority over the flag. Example: canInvite false with 5 s
                // left shows "5s"; once it reaches 0 the plain disabled "邀请" state applies.
                mBtnInvite.setEnabled(false);
                mBtnInvite.setText(remainingSeconds + "s");
                mBtnInvite.setBackground(mInviteBtnDisabled);
                mBtnInvite.setTextColor(mTextColorDisabled);
            }
            // 如果 isCanInvite为false，按钮不可点击，显示灰色
            else if (!canInvite) {
                mBtnInvite.setEnabled(false);
                mBtnInvite.setText("邀请");
                mBtnInvite.setBackground(mInviteBtnDisabled);
                mBtnInvite.setTextColor(mTextColorDisabled);
            } else {
                // 可以邀请的情况
                mBtnInvite.setEnabled(true);
                mBtnInvite.setText("邀请");
                mBtnInvite.setBackground(mInviteBtnNormal);
                mBtnInvite.setTextColor(mTextColorNormal);
            }
        }

    }

    /**
     * May be left null, in which case an allowed click does nothing.
     */
    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * Called on the main thread with the bean taken from the clicked button's tag.
     */
    public interface ActionListener {
        void onInviteClick(UserBean bean);
    }
}
