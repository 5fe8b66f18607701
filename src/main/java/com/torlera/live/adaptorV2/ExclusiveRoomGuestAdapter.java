/*
 * Shows the guests of an exclusive room as rows with an invite button, and runs a 10-second invite
 * countdown per guest uid that locks every row's button while it runs. startCountdown stores a
 * CountdownInfo in mCountdownMap and posts a self-rescheduling Runnable on a main-looper Handler.
 * Each tick recomputes the seconds left from wall-clock time and redraws that guest's row. When
 * the time is up the entry is removed and every row is redrawn. Vh.setData reads the same map to
 * pick one of three button states, and canInvite reports whether the map is empty.
 */
package com.torlera.live.adaptorV2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.bean.LevelBean;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.utils.CommonIconUtil;
import com.torlera.live.R;
import com.torlera.live.bean.LiveVoiceControlBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExclusiveRoomGuestAdapter extends RefreshAdapter<LiveVoiceControlBean> {

    private ActionListener mActionListener;
    private Drawable mInviteBackground;
    private Drawable mWaitingBackground;
    private Drawable mNoAvatar;
    private int mInviteTextColor;
    private int mWaitingTextColor;
    private View.OnClickListener mInviteClickListener;

    // 倒计时管理
    private final Handler mCountdownHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds one entry per guest uid whose countdown is running; an entry is removed as soon as its
     * time is up, so a non-empty map means some invite is still pending.
     */
    private Map<String, CountdownInfo> mCountdownMap = new HashMap<>(); // uid -> 倒计时信息
    /**
     * Total countdown length in milliseconds; the code divides it by 1000 to get the starting
     * value of 10 seconds.
     */
    private static final long COUNTDOWN_DURATION = 10000L; // 10秒

    /**
     * Per-guest countdown state; startTime is the wall-clock start used to work out the seconds
     * left, and updateRunnable is kept so it can be removed from the handler later.
     */
    private static class CountdownInfo {
        long startTime;          // 开始时间戳
        int remainingSeconds;    // 剩余秒数
        Runnable updateRunnable; // 更新任务

        CountdownInfo(long startTime, int remainingSeconds) {
            this.startTime = startTime;
            this.remainingSeconds = remainingSeconds;
        }
    }

    /**
     * If loading a drawable or color throws, the catch only logs it, and the fields not yet set
     * stay null or 0 for every row.
     */
    public ExclusiveRoomGuestAdapter(Context context, List<LiveVoiceControlBean> list) {
        super(context, list);
        try {
            mInviteBackground = ContextCompat.getDrawable(context, R.drawable.bg_btn_live_voice_2);
            mWaitingBackground = ContextCompat.getDrawable(context, R.drawable.bg_btn_live_voice_3);
            mNoAvatar = ContextCompat.getDrawable(context, R.mipmap.icon_avatar_none);
            mInviteTextColor = ContextCompat.getColor(context, R.color.blue2);
            mWaitingTextColor = ContextCompat.getColor(context, R.color.white);
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), e.getMessage());
        }
        // One listener is shared by all rows; it reads the guest from the view tag that setData
        // sets, and it does not check countdown state itself, so the disabled button is what
        // blocks invites during a countdown.
        mInviteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionListener != null) {
                    LiveVoiceControlBean bean = (LiveVoiceControlBean) v.getTag();
                    mActionListener.onInviteClick(bean);
                }
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_exclusive_room_guest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Vh vh = (Vh) holder;
        LiveVoiceControlBean bean = mList.get(position);
        vh.setData(bean, position);
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * 开始倒计时（按 System.currentTimeMillis() 的实际时间差计算剩余秒数）
     */
    public void startCountdown(String uid) {
        // Restarting a uid first removes its old runnable, so two update loops never run for the
        // same guest.
        if (mCountdownMap.containsKey(uid)) {
            stopCountdown(uid);
        }

        // The start time is taken now and the remaining count starts at 10.
        CountdownInfo countdownInfo = new CountdownInfo(
            System.currentTimeMillis(),
            (int) (COUNTDOWN_DURATION / 1000)
        );
        mCountdownMap.put(uid, countdownInfo);

        // 定义更新任务
        countdownInfo.updateRunnable = new Runnable() {
            @Override
            public void run() {
                // Returns when the entry was removed by stopCountdown after this tick was already
                // queued.
                CountdownInfo info = mCountdownMap.get(uid);
                if (info == null) return;

                // 计算剩余时间（使用实际时间差，避免后台暂停）
                long elapsed = (System.currentTimeMillis() - info.startTime) / 1000;
                // The seconds left come from elapsed wall-clock time, not from counting ticks, so
                // delays in the handler do not stretch the countdown; for example, 3,400 ms
                // elapsed gives elapsed 3 and remaining 7.
                int remaining = (int) Math.max(0, COUNTDOWN_DURATION / 1000 - elapsed);

                // remainingSeconds is only written while it is above 0, so an entry in the map
                // never holds 0.
                if (remaining > 0) {
                    // 更新倒计时
                    info.remainingSeconds = remaining;
                    notifyItemChangedByUid(uid);
                    // 继续更新
                    mCountdownHandler.postDelayed(this, 1000);
                } else {
                    // 倒计时结束
                    stopCountdown(uid);
                    // After the entry is removed every row is redrawn, because all buttons were
                    // disabled while it ran and can now go back to the invite state.
                    notifyGuestListChanged(); // 通知所有按钮状态更新
                }
            }
        };

        // 立即开始第一次更新
        mCountdownHandler.post(countdownInfo.updateRunnable);
        // The first tick is only queued, so this full refresh runs first and draws every other row
        // as waiting, while the counting row shows 10s from the initial value.
        notifyGuestListChanged(); // 通知所有按钮状态变为禁用
    }

    /**
     * 通知所有 item 更新（用于更新按钮状态）
     */
    private void notifyGuestListChanged() {
        // Skips the refresh on an empty or null list, so notifyItemRangeChanged is never called
        // with a count of 0.
        if (mList != null && !mList.isEmpty()) {
            notifyItemRangeChanged(0, mList.size());
        }
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown(String uid) {
        // Removing the entry before the callbacks means a tick that is already running also sees
        // it is gone on its next lookup.
        CountdownInfo info = mCountdownMap.remove(uid);
        if (info != null && info.updateRunnable != null) {
            mCountdownHandler.removeCallbacks(info.updateRunnable);
        }
    }

    /**
     * 停止所有倒计时
     */
    public void stopAllCountdowns() {
        // The keys are copied first because stopCountdown removes entries from the map while the
        // loop runs over them.
        for (String uid : new ArrayList<>(mCountdownMap.keySet())) {
            stopCountdown(uid);
        }
        mCountdownMap.clear();
    }

    /**
     * 根据 uid 更新指定 item
     */
    private void notifyItemChangedByUid(String uid) {
        if (mList == null) return;
        for (int i = 0; i < mList.size(); i++) {
            // Only the first row with a matching uid is refreshed.
            if (mList.get(i).getUid().equals(uid)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 判断是否可以邀请（任一嘉宾倒计时中则不可邀请）
     */
    public boolean canInvite() {
        // True only when no guest has a countdown running.
        return mCountdownMap.isEmpty();
    }

    /**
     * 判断指定用户是否有倒计时
     */
    public boolean isCountdownActive(String uid) {
        CountdownInfo info = mCountdownMap.get(uid);
        // Since entries are removed before they reach 0, this is true exactly while the uid is in
        // the map.
        return info != null && info.remainingSeconds > 0;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Stopping every countdown here removes the runnables from the main-looper handler so they
        // stop redrawing a list that is no longer attached.
        super.onDetachedFromRecyclerView(recyclerView);
        // 清理所有倒计时，避免内存泄漏
        stopAllCountdowns();
    }

    class Vh extends RecyclerView.ViewHolder {

        private TextView mIndex;
        private ImageView mAvatar;
        private TextView mName;
        private ImageView mSex;
        private ImageView mLevel;
        private TextView mCountdownText;  // 倒计时文本
        private TextView mBtnInvite;      // 邀请按钮

        public Vh(View itemView) {
            super(itemView);
            mIndex = itemView.findViewById(R.id.index);
            mAvatar = itemView.findViewById(R.id.avatar);
            mName = itemView.findViewById(R.id.name);
            mSex = itemView.findViewById(R.id.sex);
            mLevel = itemView.findViewById(R.id.level);
            mCountdownText = itemView.findViewById(R.id.countdown_text);
            mBtnInvite = itemView.findViewById(R.id.btn_invite);
        }

        void setData(LiveVoiceControlBean bean, int position) {
            // The position is zero-based, so the shown rank starts at 1.
            int displayIndex = position + 1;
            mIndex.setText(String.valueOf(displayIndex));
            Log.d(ExclusiveRoomGuestAdapter.class.getSimpleName(), "setData: position=" + position + ", displayIndex=" + displayIndex + ", userName=" + bean.getUserName());
            mName.setText(bean.getUserName());
            if (mAvatar != null) {
                // A null or empty avatar URL shows the local placeholder drawable instead of
                // loading an image.
                if (bean.getAvatar() == null || bean.getAvatar().isEmpty()) {
                    mAvatar.setImageDrawable(mNoAvatar);
                } else {
                    ImgLoader.display(mContext, bean.getAvatar(), mAvatar);
                }
            }
            if (mSex != null) {
                mSex.setImageResource(CommonIconUtil.getSexIcon(bean.getSex()));
            }
            if (mLevel != null) {
                // The level icon is only loaded when the config knows the level; otherwise the
                // view keeps whatever it showed before.
                LevelBean levelBean = CommonAppConfig.getInstance().getLevel(bean.getLevel());
                if (levelBean != null) {
                    ImgLoader.display(mContext, levelBean.getThumb(), mLevel);
                }
            }
            if (mBtnInvite != null) {
                // The tag is reset on every bind so that a recycled row reports its current guest
                // when clicked.
                mBtnInvite.setTag(bean);
                mBtnInvite.setOnClickListener(mInviteClickListener);

                // 检查是否有任何嘉宾有倒计时（禁用所有按钮）
                boolean anyCountdownActive = !mCountdownMap.isEmpty();
                // The map is looked up by this row's uid to decide between the three states below.
                CountdownInfo info = mCountdownMap.get(bean.getUid());

                // This guest's own countdown is running: show the seconds left (for example 7s)
                // and a disabled in-progress button.
                if (info != null && info.remainingSeconds > 0) {
                    // 显示倒计时
                    if (mCountdownText != null) {
                        mCountdownText.setVisibility(View.VISIBLE);
                        mCountdownText.setText(String.valueOf(info.remainingSeconds) + "s");
                    }
                    mBtnInvite.setEnabled(false);
                    mBtnInvite.setText("邀请中");
                    mBtnInvite.setBackground(mWaitingBackground);
                    mBtnInvite.setTextColor(mWaitingTextColor);
                } else {
                    // 检查是否有其他人在倒计时
                    if (anyCountdownActive) {
                        // Another guest's countdown is running: the counter is hidden and the
                        // button is disabled in the waiting state.
                        if (mCountdownText != null) {
                            mCountdownText.setVisibility(View.GONE);
                        }
                        mBtnInvite.setEnabled(false);
                        mBtnInvite.setText("等待中");
                        mBtnInvite.setBackground(mWaitingBackground);
                        mBtnInvite.setTextColor(mWaitingTextColor);
                    } else {
                        // 没有倒计时，显示邀请按钮
                        if (mCountdownText != null) {
                            mCountdownText.setVisibility(View.GONE);
                        }
                        // No countdown at all, so the button is enabled with the invite background
                        // and text color.
                        mBtnInvite.setEnabled(true);
                        mBtnInvite.setText("邀请");
                        mBtnInvite.setBackground(mInviteBackground);
                        mBtnInvite.setTextColor(mInviteTextColor);
                    }
                }
            }
        }
    }

    public interface ActionListener {
        void onInviteClick(LiveVoiceControlBean bean);
    }
}
