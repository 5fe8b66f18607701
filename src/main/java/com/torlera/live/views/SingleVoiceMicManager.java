/*
 * Drives the two video link-mic seats of a live room, keeping for each seat a data bean, a view
 * bundle that is inflated on first use, and the uid whose remote TRTC video is bound to that seat.
 * Seat changes from onUserUpMic, onUserDownMic and updateVoiceMic rebuild the container through
 * refreshVisibleSlots, which detaches every slot root, then re-adds the ones to show and redraws
 * each with updateSingleMicView. The onControl methods patch the mute or video state of one seat
 * without a rebuild. Remote video flows playRemoteVideo, then getOrCreatePlayerView, then
 * TRTCManager.startPlayRTC, and the bound uid is recorded so clearBoundVideo can stop it later.
 * The container is found from a root view or the Activity, and the lookup is retried lazily while
 * it is still null.
 */
package com.torlera.live.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.L;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.bean.LiveVoiceGiftBean;
import com.torlera.live.bean.LiveVoiceLinkMicBean;
import com.torlera.live.utils.MicCardSeatHint;
import com.torlera.trtc.TRTCManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 有视频直播间：最多2个单人连麦
 */
public class SingleVoiceMicManager {

    private static final String TAG = "SingleVoiceMicManager";
    /**
     * Fixes the size of the three parallel per-seat arrays; positions are 0-based indexes into
     * them, and the public methods that take a position return early, or return null, when it is
     * outside 0..MIC_COUNT-1.
     */
    private static final int MIC_COUNT = 2;

    private final Context mContext;
    private final boolean mIsAnchor;
    private LinearLayout mContainer;

    /**
     * Parallel arrays indexed by seat position; slot i, bound uid i and bean i describe the same
     * seat.
     */
    private final MicSlot[] mSlots = new MicSlot[MIC_COUNT];
    /**
     * Uid currently rendering into a seat's TextureView, or null when nothing is bound; it is
     * checked to skip a redundant rebind and used to stop playback.
     */
    private final String[] mBoundVideoUids = new String[MIC_COUNT];
    private final LiveVoiceLinkMicBean[] mVoiceMicBeans = new LiveVoiceLinkMicBean[MIC_COUNT];
    /**
     * Loaded once in the constructor and shared by every seat redraw.
     */
    private final Drawable mDrawableMuted;
    private final Drawable mDrawableUnmuted;
    private final Drawable mDrawableVideoOpen;
    private final Drawable mDrawableVideoClose;

    /**
     * Views of one seat layout; every view field stays null until ensureSlotInflated fills them
     * and sets inflated, and release clears inflated so the next use inflates a new layout.
     */
    private static class MicSlot {
        FrameLayout root;
        FrameLayout player;
        View emptyGroup;
        View emptyIcon;
        TextView linkStatusTxt;
        TextView micCardTag;
        TextView tvName;
        ImageView imgMute;
        ImageView imgVideo;
        ImageView imgVideoAvatar;
        TextView kickOutBtn;
        boolean inflated;
    }

    /**
     * Audience-side manager; only the two-argument form can mark the anchor side.
     */
    public SingleVoiceMicManager(Context context) {
        this(context, false);
    }

    public SingleVoiceMicManager(Context context, boolean isAnchor) {
        mContext = context;
        mIsAnchor = isAnchor;
        mDrawableMuted = ContextCompat.getDrawable(context, R.mipmap.ic_live_voice_4);
        mDrawableUnmuted = ContextCompat.getDrawable(context, R.mipmap.ic_live_voice_5);
        mDrawableVideoOpen = ContextCompat.getDrawable(context, R.mipmap.icon_video_yes);
        mDrawableVideoClose = ContextCompat.getDrawable(context, R.mipmap.icon_video_no);
        // Each seat starts with its own new bean, not null, so isEmpty on that bean decides
        // whether the seat draws as empty; no slot is inflated yet.
        for (int i = 0; i < MIC_COUNT; i++) {
            mVoiceMicBeans[i] = new LiveVoiceLinkMicBean();
            mSlots[i] = new MicSlot();
        }
    }

    /**
     * Slot views are detached before the refresh because addView fails on a view that already has
     * a parent.
     */
    public void initViews(ViewGroup rootView) {
        mContainer = findVoiceMicContainer(rootView);
        if (mContainer == null) {
            L.e(TAG, "initViews: voice_mic_container 未找到");
            return;
        }
        // A failed lookup leaves mContainer null; later refreshes retry the lookup through the
        // Activity only.
        detachAllSlotsFromContainer();
        refreshVisibleSlots();
        L.e(TAG, "initViews: 主播端=" + mIsAnchor);
    }

    /**
     * Searches the given root first, then the Activity's view tree; returns null when the id is
     * missing or the view is not a LinearLayout.
     */
    private LinearLayout findVoiceMicContainer(ViewGroup rootView) {
        if (rootView != null) {
            View container = rootView.findViewById(R.id.voice_mic_container);
            if (container instanceof LinearLayout) {
                return (LinearLayout) container;
            }
        }
        if (mContext instanceof Activity) {
            View container = ((Activity) mContext).findViewById(R.id.voice_mic_container);
            if (container instanceof LinearLayout) {
                return (LinearLayout) container;
            }
        }
        return null;
    }

    /**
     * Passing a null root means the retry can only find the container through an Activity context.
     */
    public void onContainerShown() {
        if (mContainer == null) {
            mContainer = findVoiceMicContainer(null);
        }
        if (mContainer == null) {
            L.e(TAG, "onContainerShown: voice_mic_container 未找到");
            return;
        }
        refreshVisibleSlots();
    }

    /**
     * Stores the bean by reference; a null bean is accepted and every emptiness check here treats
     * null as an empty seat.
     */
    public void updateVoiceMic(int position, LiveVoiceLinkMicBean bean) {
        if (position < 0 || position >= MIC_COUNT) {
            return;
        }
        mVoiceMicBeans[position] = bean;
        refreshVisibleSlots();
    }

    /**
     * Counts seats whose bean is non-null and not empty; the result is 0, 1 or 2.
     */
    private int countOccupied() {
        int count = 0;
        for (LiveVoiceLinkMicBean bean : mVoiceMicBeans) {
            if (bean != null && !bean.isEmpty()) {
                count++;
            }
        }
        return count;
    }

    private void refreshVisibleSlots() {
        if (mContainer == null) {
            mContainer = findVoiceMicContainer(null);
        }
        if (mContainer == null) {
            return;
        }

        // With no occupied seat only seat 0 is attached, showing its empty UI; once either seat is
        // taken both are attached. Example: seat 1 occupied, seat 0 empty gives occupied=1, so
        // attachSlotsToContainer(true, true) runs.
        int occupied = countOccupied();
        boolean twoEmptyHidden = mIsAnchor
                ? (occupied == 0)
                : (occupied == 0);

        // Only the audience side forces the container visible here; on the anchor side its
        // visibility is left as it was.
        if (!mIsAnchor) {
            mContainer.setVisibility(View.VISIBLE);
        }

        // Every rebuild starts from a detached state so slot order and the top-slot margin are
        // recomputed from the current beans.
        detachAllSlotsFromContainer();
        attachSlotsToContainer(true, !twoEmptyHidden);
    }

    private boolean isSlotEmpty(int position) {
        LiveVoiceLinkMicBean bean = mVoiceMicBeans[position];
        return bean == null || bean.isEmpty();
    }

    /**
     * 双麦时返回应显示在上方的索引：仅 0 号有人时为 1，仅 1 号有人时为 0，其余情况为 1。
     */
    private int resolveTopPosition() {
        boolean pos0Empty = isSlotEmpty(0);
        boolean pos1Empty = isSlotEmpty(1);
        // Example: seat 0 taken and seat 1 empty returns 1, so the empty seat is placed first;
        // when both seats are full or both are empty, seat 1 is placed first.
        if (!pos0Empty && pos1Empty) {
            return 1;
        }
        if (pos0Empty && !pos1Empty) {
            return 0;
        }
        return 1;
    }

    private void attachSlotsToContainer(boolean showPos0, boolean showPos1) {
        // Anchors the stacked seats to the bottom and end of the container.
        mContainer.setGravity(Gravity.BOTTOM | Gravity.END);
        if (showPos0 && showPos1) {
            int topPosition = resolveTopPosition();
            int bottomPosition = topPosition == 0 ? 1 : 0;
            // The bottom slot is added first and the top slot is then inserted at index 0, so the
            // top slot comes before it in child order regardless of which position it is.
            ensureSlotInflated(bottomPosition);
            updateSingleMicView(bottomPosition, mVoiceMicBeans[bottomPosition]);
            mContainer.addView(mSlots[bottomPosition].root);
            ensureSlotInflated(topPosition);
            updateSingleMicView(topPosition, mVoiceMicBeans[topPosition]);
            mContainer.addView(mSlots[topPosition].root, 0);
            // The gap is applied only in the two-seat layout, to whichever slot is on top.
            applyDualSlotMargins(topPosition);
        } else if (showPos0) {
            ensureSlotInflated(0);
            updateSingleMicView(0, mVoiceMicBeans[0]);
            mContainer.addView(mSlots[0].root);
        } else if (showPos1) {
            ensureSlotInflated(1);
            updateSingleMicView(1, mVoiceMicBeans[1]);
            mContainer.addView(mSlots[1].root);
        }
    }

    /**
     * Only roots whose parent is mContainer are removed; an uninflated slot or a root with another
     * parent is left alone.
     */
    private void detachAllSlotsFromContainer() {
        for (MicSlot slot : mSlots) {
            if (slot.inflated && slot.root != null) {
                ViewParent parent = slot.root.getParent();
                if (parent == mContainer) {
                    mContainer.removeView(slot.root);
                }
            }
        }
    }

    /** 双麦时上方麦位加间距。 */
    private void applyDualSlotMargins(int topPosition) {
        // A 10dp bottom margin on the top slot separates it from the slot below.
        int minTopGap = DpUtil.dp2px(10);
        MicSlot topSlot = mSlots[topPosition];
        if (topSlot.root == null) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topSlot.root.getLayoutParams();
        // The layout params can be null when the slot was inflated while mContainer was null,
        // since the inflater then has no parent to build params from.
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.bottomMargin = minTopGap;
        topSlot.root.setLayoutParams(lp);
    }

    private void ensureSlotInflated(int position) {
        MicSlot slot = mSlots[position];
        if (slot.inflated) {
            return;
        }
        // Passing the container without attaching gives the root LinearLayout params from the
        // container, which applyDualSlotMargins later casts.
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_single_room_video_mic, mContainer, false);
        // The layout's root must be a FrameLayout or this cast throws.
        slot.root = (FrameLayout) root;
        slot.player = root.findViewById(R.id.mic_player);
        slot.emptyGroup = root.findViewById(R.id.mic_empty_group);
        slot.emptyIcon = root.findViewById(R.id.mic_empty_icon);
        slot.linkStatusTxt = root.findViewById(R.id.link_status_txt);
        slot.micCardTag = root.findViewById(R.id.mic_card_available);
        slot.tvName = root.findViewById(R.id.tv_name);
        slot.imgMute = root.findViewById(R.id.img_mute);
        slot.imgVideo = root.findViewById(R.id.img_video);
        slot.imgVideoAvatar = root.findViewById(R.id.img_video_avatar);
        slot.kickOutBtn = root.findViewById(R.id.kick_out_btn);
        slot.inflated = true;
    }

    private boolean shouldShowEmptyUi(int position, LiveVoiceLinkMicBean bean) {
        return bean == null || bean.isEmpty();
    }

    private void showEmptyMicUi(MicSlot slot, int position) {
        // Playback is stopped first so TRTC is told to stop rendering the bound uid before its
        // TextureView is removed from the player.
        clearBoundVideo(position);
        if (slot.player != null) {
            slot.player.removeAllViews();
            slot.player.setVisibility(View.GONE);
        }
        slot.emptyGroup.setVisibility(View.VISIBLE);
        slot.imgMute.setVisibility(View.INVISIBLE);
        if (slot.imgVideo != null) {
            slot.imgVideo.setVisibility(View.GONE);
        }
        if (slot.imgVideoAvatar != null) {
            slot.imgVideoAvatar.setVisibility(View.GONE);
        }
        slot.kickOutBtn.setVisibility(View.INVISIBLE);
        updateMicNameUi(slot, null);
        updateEmptyHint(slot);
        if (slot.root instanceof ViewGroup) {
            // Raises the empty group above the player inside the FrameLayout so the empty hint
            // draws on top.
            slot.root.bringChildToFront(slot.emptyGroup);
        }

        // The click listener set here replaces any show-user listener bound while the seat was
        // occupied.
        if (mIsAnchor) {
            slot.root.setOnClickListener(v -> {
                L.e(TAG, "主播端点击空视频麦位: position=" + position);
                if (mContext instanceof LiveActivityV2) {
                    ((LiveActivityV2) mContext).openInviteWindow();
                }
            });
        } else {
            // The audience request uses a 1-based seat number; position 0 sends 1 and position 1
            // sends 2.
            slot.root.setOnClickListener(v -> {
                L.e(TAG, "观众端点击空视频麦位: position=" + position);
                if (mContext instanceof LiveAudienceActivityV2) {
                    ((LiveAudienceActivityV2) mContext).clickVoiceUpMic(position + 1);
                }
            });
        }
    }

    /** 按麦位数据刷新单个麦位 UI。 */
    private void updateSingleMicView(int position, LiveVoiceLinkMicBean bean) {
        // Does nothing for a seat that is not inflated; callers inflate first.
        MicSlot slot = mSlots[position];
        if (!slot.inflated) {
            return;
        }

        if (shouldShowEmptyUi(position, bean)) {
            showEmptyMicUi(slot, position);
            return;
        }

        slot.emptyGroup.setVisibility(View.GONE);
        slot.player.setVisibility(View.VISIBLE);
        updateMicNameUi(slot, bean);

        slot.imgMute.setVisibility(View.VISIBLE);
        // Only status -1 shows the muted icon; every other value shows the unmuted one.
        slot.imgMute.setImageDrawable(bean.getStatus() == -1 ? mDrawableMuted : mDrawableUnmuted);
        updateVideoIconUi(slot, bean);
        syncVideoDisplayUi(position, bean);

        // The kick button shows for the anchor on any occupied seat, and for an audience member
        // only on the seat holding their own uid.
        boolean showKick = mIsAnchor
                || (mContext instanceof LiveAudienceActivityV2
                && CommonAppConfig.getInstance().getUid().equals(bean.getUid()));
        slot.kickOutBtn.setVisibility(showKick ? View.VISIBLE : View.INVISIBLE);

        // Captured once so every listener below acts on the uid this seat held when it was drawn.
        final String targetUid = bean.getUid();
        bindShowUserClick(slot, targetUid);
        slot.imgMute.setOnClickListener(v -> {
            if (mContext instanceof LiveActivityV2 && !TextUtils.isEmpty(targetUid)) {
                ((LiveActivityV2) mContext).changeVoiceMicOpen(targetUid);
            }
        });
        if (slot.imgVideo != null) {
            // Computed at bind time; the video toggle works only on the viewer's own seat and only
            // in a LiveActivityV2 context.
            boolean isCurrentUser = CommonAppConfig.getInstance().getUid().equals(targetUid);
            slot.imgVideo.setClickable(isCurrentUser);
            slot.imgVideo.setOnClickListener(v -> {
                if (isCurrentUser && mContext instanceof LiveActivityV2) {
                    ((LiveActivityV2) mContext).changeVoiceVideoOpen(targetUid);
                }
            });
        }
        // The audience branch runs only when the context is both a LiveActivityV2 and a
        // LiveAudienceActivityV2, and it leaves the viewer's own seat; otherwise the target's mic
        // is closed with argument 1.
        slot.kickOutBtn.setOnClickListener(v -> {
            if (mContext instanceof LiveActivityV2 && !TextUtils.isEmpty(targetUid)) {
                if (mContext instanceof LiveAudienceActivityV2) {
                    ((LiveAudienceActivityV2) mContext).clickVoiceUpMic(null);
                } else {
                    ((LiveActivityV2) mContext).closeUserVoiceMic(targetUid, 1);
                }
            }
        });
    }

    /**
     * 点击麦位整块区域即可打开用户详情弹窗。
     */
    private View.OnClickListener createShowUserClickListener(final String targetUid) {
        // Does nothing unless the context is a LiveActivityV2 and the uid is non-empty.
        return v -> {
            if (mContext instanceof LiveActivityV2 && !TextUtils.isEmpty(targetUid)) {
                ((LiveActivityV2) mContext).showUserDialog(targetUid);
            }
        };
    }

    /** root / 推流区及其子 View 全部绑定 */
    private void bindShowUserClick(MicSlot slot, String targetUid) {
        // One listener is shared by the root, the player and each current player child, so a tap
        // anywhere on an occupied seat, the video surface included, opens the user dialog.
        View.OnClickListener listener = createShowUserClickListener(targetUid);
        slot.root.setOnClickListener(listener);
        slot.player.setClickable(true);
        slot.player.setOnClickListener(listener);
        applyShowUserClickToPlayer(slot,listener);
    }

    private void applyShowUserClickToPlayer(MicSlot slot, View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        // Only children present at this moment get the listener; getOrCreatePlayerView binds again
        // after it adds or reuses a TextureView.
        for (int i = 0; i < slot.player.getChildCount(); i++) {
            View child = slot.player.getChildAt(i);
            child.setClickable(true);
            child.setOnClickListener(listener);
        }
    }

    /**
     * The name shows only for a non-empty bean with a non-empty user name; otherwise the view is
     * hidden and its text cleared.
     */
    private void updateMicNameUi(MicSlot slot, LiveVoiceLinkMicBean bean) {
        if (slot.tvName == null) {
            return;
        }
        if (bean != null && !bean.isEmpty()
                && !TextUtils.isEmpty(bean.getUserName())) {
            slot.tvName.setText(bean.getUserName());
            slot.tvName.setVisibility(View.VISIBLE);
        } else {
            slot.tvName.setVisibility(View.GONE);
            slot.tvName.setText("");
        }
    }

    /**
     * Re-shows the empty group and icon, which a stop of the video on an empty seat relies on
     * after the player is hidden.
     */
    private void updateEmptyHint(MicSlot slot) {
        if (slot.emptyGroup != null) {
            slot.emptyGroup.setVisibility(View.VISIBLE);
        }
        if (slot.emptyIcon != null) {
            slot.emptyIcon.setVisibility(View.VISIBLE);
        }
        if (slot.linkStatusTxt == null) {
            return;
        }
        slot.linkStatusTxt.setVisibility(View.VISIBLE);
        // The hint text depends on the side: one string for the anchor, one for an audience
        // activity and another for any other context.
        if (mIsAnchor) {
            slot.linkStatusTxt.setText(R.string.invite_up);
        } else if (mContext instanceof LiveAudienceActivityV2) {
            slot.linkStatusTxt.setText(R.string.a_041);
        } else {
            slot.linkStatusTxt.setText(R.string.a_38);
        }
        // Marks the tag as eligible; MicCardSeatHint decides from the seat index whether it
        // actually shows.
        applyMicCardTag(slot, true);
    }

    /**
     * Matches by identity; returns -1 for a slot not held in mSlots.
     */
    private int indexOfSlot(MicSlot slot) {
        for (int i = 0; i < MIC_COUNT; i++) {
            if (mSlots[i] == slot) {
                return i;
            }
        }
        return -1;
    }

    private void applyMicCardTag(MicSlot slot, boolean visible) {
        if (slot == null || slot.micCardTag == null) {
            return;
        }
        MicCardSeatHint.bind(slot.micCardTag, visible, indexOfSlot(slot), mContext);
    }

    /** 从空闲麦位中挑选 1 处显示「麦卡可用」。 */
    public void refreshMicCardHint() {
        // A seat counts as free only when its bean is empty and its empty group is visible on
        // screen.
        ArrayList<Integer> emptySeats = new ArrayList<>();
        boolean anyInflated = false;
        for (int i = 0; i < MIC_COUNT; i++) {
            MicSlot slot = mSlots[i];
            if (slot == null || !slot.inflated) {
                continue;
            }
            anyInflated = true;
            LiveVoiceLinkMicBean bean = mVoiceMicBeans[i];
            boolean empty = (bean == null || bean.isEmpty())
                    && slot.emptyGroup != null && slot.emptyGroup.getVisibility() == View.VISIBLE;
            if (empty) {
                emptySeats.add(i);
            }
        }
        // Leaves the tags untouched when no seat has been inflated yet.
        if (!anyInflated) {
            return;
        }
        // A new free seat is picked only when the activity reports that the user has a mic card.
        if (mContext instanceof LiveActivityV2 && ((LiveActivityV2) mContext).hasMicCard()) {
            MicCardSeatHint.pick(emptySeats);
        }
        for (int i = 0; i < MIC_COUNT; i++) {
            MicSlot slot = mSlots[i];
            if (slot == null || !slot.inflated || slot.micCardTag == null) {
                continue;
            }
            LiveVoiceLinkMicBean bean = mVoiceMicBeans[i];
            boolean empty = (bean == null || bean.isEmpty())
                    && slot.emptyGroup != null && slot.emptyGroup.getVisibility() == View.VISIBLE;
            // A tag is shown only on a seat that is both free and the one MicCardSeatHint chose.
            MicCardSeatHint.apply(slot.micCardTag, empty && MicCardSeatHint.isChosen(i));
        }
    }

    public void onVoiceRoomFace(String uid, int faceIndex) {
    }

    /**
     * Returns the seat's TextureView, reusing the one at child 0 when present; may inflate the
     * slot and rebuild the container first.
     */
    public TextureView getOrCreatePlayerView(int position) {
        if (position < 0 || position >= MIC_COUNT) {
            return null;
        }
        ensureSlotInflated(position);
        // Attaching may trigger a full refreshVisibleSlots, which redraws every seat.
        attachSlotIfNeeded(position);

        MicSlot slot = mSlots[position];
        // On reuse the name and click binding are refreshed from the current bean, since the
        // occupant may have changed.
        if (slot.player.getChildCount() > 0) {
            View child = slot.player.getChildAt(0);
            if (child instanceof TextureView) {
                LiveVoiceLinkMicBean voiceMicBean = mVoiceMicBeans[position];
                if (voiceMicBean != null && !voiceMicBean.isEmpty()) {
                    updateMicNameUi(slot, voiceMicBean);
                    bindShowUserClick(slot, voiceMicBean.getUid());
                }
                return (TextureView) child;
            }
            // A child that is not a TextureView is discarded before a new surface is created.
            slot.player.removeAllViews();
        }

        TextureView textureView = new TextureView(mContext);
        // The surface fills the player frame.
        textureView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slot.player.addView(textureView);

        LiveVoiceLinkMicBean voiceMicBean = mVoiceMicBeans[position];
        if (voiceMicBean != null && !voiceMicBean.isEmpty()) {
            updateMicNameUi(slot, voiceMicBean);
            bindShowUserClick(slot, voiceMicBean.getUid());
            slot.emptyGroup.setVisibility(View.GONE);
            slot.player.setVisibility(View.VISIBLE);
        } else {
            updateEmptyHint(slot);
            slot.player.setVisibility(View.GONE);
        }
        return textureView;
    }

    /**
     * A slot not already in the container triggers a full rebuild instead of a direct addView, so
     * order and margins stay consistent; with no occupied seat the rebuild still leaves seat 1
     * out.
     */
    private void attachSlotIfNeeded(int position) {
        if (mContainer == null) {
            return;
        }
        ensureSlotInflated(position);
        if (mSlots[position].root.getParent() == mContainer) {
            return;
        }
        refreshVisibleSlots();
    }

    public void playRemoteVideo(String uid) {
        // An empty uid, "0" and the viewer's own uid are skipped, so only other users' streams are
        // played here.
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            return;
        }
        if (uid.equals(CommonAppConfig.getInstance().getUid())) {
            return;
        }

        int position = getUserPosition(uid);
        if (position < 0) {
            L.e(TAG, "playRemoteVideo: 未找到 uid=" + uid + " 的麦位");
            return;
        }

        LiveVoiceLinkMicBean voiceMicBean = mVoiceMicBeans[position];
        if (voiceMicBean == null || voiceMicBean.isEmpty()) {
            L.e(TAG, "playRemoteVideo: 麦位为空，跳过 uid=" + uid);
            return;
        }

        // Video status -1 means the user closed their camera: any bound stream is stopped and
        // their avatar shown instead.
        if (voiceMicBean.getVideoStatus() == -1) {
            L.e(TAG, "playRemoteVideo: 用户已闭视频，显示头像 uid=" + uid);
            stopVideoAt(position);
            showVideoClosedAvatar(position, voiceMicBean);
            return;
        }
        hideVideoClosedAvatar(position);

        try {
            // The uid must parse as an int; a NumberFormatException is caught and logged below.
            int userId = Integer.parseInt(uid);
            // When the same uid is already recorded and TRTC reports its view bound, nothing is
            // restarted.
            if (uid.equals(mBoundVideoUids[position]) && TRTCManager.isRemoteViewBound(userId)) {
                return;
            }
            stopVideoAt(position);
            TextureView textureView = getOrCreatePlayerView(position);
            if (textureView == null) {
                return;
            }
            // The uid is recorded only on success, so a failed start does not block a later retry.
            if (TRTCManager.startPlayRTC(userId, textureView)) {
                mBoundVideoUids[position] = uid;
                L.e(TAG, "playRemoteVideo: position=" + position + ", uid=" + uid);
            } else {
                L.e(TAG, "playRemoteVideo: startPlayRTC 未成功，uid=" + uid);
            }
        } catch (Exception e) {
            L.e(TAG, "playRemoteVideo 失败: " + e.getMessage());
        }
    }

    /**
     * Stops TRTC playback for the recorded uid; the record is cleared even when parsing or
     * stopping throws, so a bad uid cannot stick.
     */
    private void clearBoundVideo(int position) {
        if (position < 0 || position >= MIC_COUNT) {
            return;
        }
        String boundUid = mBoundVideoUids[position];
        if (!TextUtils.isEmpty(boundUid)) {
            try {
                TRTCManager.stopPlayRTC(Integer.parseInt(boundUid));
            } catch (Exception e) {
                L.e(TAG, "clearBoundVideo: stopPlayRTC失败 " + e.getMessage());
            }
            mBoundVideoUids[position] = null;
        }
    }

    /**
     * Clears the bound uid and the player's views; on an occupied seat the player stays visible so
     * an avatar can show, on an empty seat the empty hint returns.
     */
    public void stopVideoAt(int position) {
        if (position < 0 || position >= MIC_COUNT) {
            return;
        }
        clearBoundVideo(position);
        MicSlot slot = mSlots[position];
        if (!slot.inflated || slot.player == null) {
            return;
        }
        slot.player.removeAllViews();
        LiveVoiceLinkMicBean bean = mVoiceMicBeans[position];
        if (bean == null || bean.isEmpty()) {
            slot.player.setVisibility(View.GONE);
            updateEmptyHint(slot);
        }
    }

    public void onUserUpMic(String uid, String userName, String userAvatar, String garlandUrl, int position) {
        if (position < 0 || position >= MIC_COUNT) {
            return;
        }
        // An empty or "0" uid is handled as that seat going empty.
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            onUserDownMic(position);
            return;
        }

        if (mVoiceMicBeans[position] == null) {
            mVoiceMicBeans[position] = new LiveVoiceLinkMicBean();
        }
        LiveVoiceLinkMicBean bean = mVoiceMicBeans[position];
        bean.setUid(uid);
        bean.setUserName(userName);
        bean.setAvatar(userAvatar);
        bean.setGarlandUrl(garlandUrl);
        // Status 1 and video status 1 start the user unmuted with camera on; the coin amount is
        // left untouched, and no video is started here, so callers still need playRemoteVideo.
        bean.setStatus(1);
        bean.setVideoStatus(1);
        bean.setFaceIndex(-1);
        bean.setUserStream(null);
        refreshVisibleSlots();
    }

    /**
     * Stores the amount only; no seat view is redrawn.
     */
    public void setCoinAmount(int position, String coinAmount) {
        if (position < 0 || position >= MIC_COUNT) {
            return;
        }
        LiveVoiceLinkMicBean bean = mVoiceMicBeans[position];
        if (bean != null) {
            bean.setCoinAmount(coinAmount);
        }
    }

    public void onUserDownMic(int position) {
        if (position < 0 || position >= MIC_COUNT) {
            return;
        }
        // Stops the bound video before the bean is reset in place, replacing a null bean, and the
        // container is then rebuilt.
        stopVideoAt(position);
        if (mVoiceMicBeans[position] == null) {
            mVoiceMicBeans[position] = new LiveVoiceLinkMicBean();
        }
        LiveVoiceLinkMicBean bean = mVoiceMicBeans[position];
        bean.setUid(null);
        bean.setUserName(null);
        bean.setAvatar(null);
        bean.setStatus(0);
        bean.setVideoStatus(0);
        bean.setFaceIndex(-1);
        bean.setUserStream(null);
        bean.setCoinAmount("0");
        bean.setMusicPKAmount("0");
        refreshVisibleSlots();
    }

    /**
     * An unknown, empty or "0" uid resolves to -1 and changes nothing.
     */
    public void onUserDownMic(String uid) {
        int position = getUserPosition(uid);
        if (position >= 0) {
            onUserDownMic(position);
        }
    }

    /**
     * Applies the status with no check of who holds the seat.
     */
    public void onControlMicPosition(int position, int status) {
        updateMicMuteUi(position, status);
    }

    /**
     * Applies only when the seat still holds this uid; uid must not be null because equals is
     * called on it.
     */
    public void onControlMicPosition(String uid, int position, int status) {
        if (position < 0 || position >= MIC_COUNT) {
            return;
        }
        LiveVoiceLinkMicBean bean = mVoiceMicBeans[position];
        if (bean != null && uid.equals(bean.getUid())) {
            updateMicMuteUi(position, status);
        }
    }

    /**
     * Saves the new video status on the bean, redraws the icon if the slot exists, then stops or
     * starts the stream to match.
     */
    public void onControlVideoPosition(int position, int videoStatus) {
        if (position < 0 || position >= MIC_COUNT) {
            return;
        }
        LiveVoiceLinkMicBean bean = mVoiceMicBeans[position];
        if (bean == null || bean.isEmpty()) {
            return;
        }
        bean.setVideoStatus(videoStatus);
        MicSlot slot = mSlots[position];
        if (slot.inflated) {
            updateVideoIconUi(slot, bean);
        }
        applyVideoStreamState(position, bean, videoStatus);
    }

    /**
     * Applies only when the seat still holds this uid; uid must not be null.
     */
    public void onControlVideoPosition(String uid, int position, int videoStatus) {
        if (position < 0 || position >= MIC_COUNT) {
            return;
        }
        LiveVoiceLinkMicBean bean = mVoiceMicBeans[position];
        if (bean != null && uid.equals(bean.getUid())) {
            onControlVideoPosition(position, videoStatus);
        }
    }

    /**
     * Only the viewer's own seat gets an icon image, open for video status 1 and closed for any
     * other value; other users' seats get the icon hidden.
     */
    private void updateVideoIconUi(MicSlot slot, LiveVoiceLinkMicBean bean) {
        if (slot.imgVideo == null || bean == null || bean.isEmpty()) {
            return;
        }
        boolean isCurrentUser = CommonAppConfig.getInstance().getUid().equals(bean.getUid());
        if (!isCurrentUser) {
            slot.imgVideo.setVisibility(View.GONE);
            return;
        }
        slot.imgVideo.setVisibility(View.GONE);
        boolean videoOpen = bean.getVideoStatus() == 1;
        slot.imgVideo.setImageDrawable(videoOpen ? mDrawableVideoOpen : mDrawableVideoClose);
        slot.imgVideo.setClickable(true);
    }

    /**
     * status: -1=闭视频显示头像，1=开视频推/播视频
     */
    private void applyVideoStreamState(int position, LiveVoiceLinkMicBean bean, int status) {
        if (bean == null || bean.isEmpty()) {
            return;
        }
        String currentUid = CommonAppConfig.getInstance().getUid();
        if (status == -1) {
            if (currentUid.equals(bean.getUid())) {
                clearBoundVideo(position);
                MicSlot slot = mSlots[position];
                if (slot.inflated && slot.player != null) {
                    slot.player.removeAllViews();
                }
            } else {
                stopVideoAt(position);
            }
            showVideoClosedAvatar(position, bean);
        } else if (status == 1) {
            hideVideoClosedAvatar(position);
            if (!currentUid.equals(bean.getUid())) {
                playRemoteVideo(bean.getUid());
            }
        }
    }

    /**
     * The avatar shows only for an occupied seat whose video status is -1.
     */
    private void syncVideoDisplayUi(int position, LiveVoiceLinkMicBean bean) {
        if (bean == null || bean.isEmpty()) {
            hideVideoClosedAvatar(position);
            return;
        }
        boolean videoClosed = bean.getVideoStatus() == -1;
        if (videoClosed) {
            showVideoClosedAvatar(position, bean);
        } else {
            hideVideoClosedAvatar(position);
        }
    }

    /**
     * May inflate the slot; the avatar shows inside the visible player area with the empty group
     * hidden.
     */
    private void showVideoClosedAvatar(int position, LiveVoiceLinkMicBean bean) {
        if (position < 0 || position >= MIC_COUNT || bean == null || bean.isEmpty()) {
            return;
        }
        ensureSlotInflated(position);
        MicSlot slot = mSlots[position];
        if (slot.imgVideoAvatar == null) {
            return;
        }
        slot.emptyGroup.setVisibility(View.GONE);
        slot.player.setVisibility(View.VISIBLE);
        ImgLoader.displayAvatar(mContext, bean.getAvatar(), slot.imgVideoAvatar);
        slot.imgVideoAvatar.setVisibility(View.VISIBLE);
    }

    /**
     * An uninflated slot has no avatar view, so nothing is hidden.
     */
    private void hideVideoClosedAvatar(int position) {
        if (position < 0 || position >= MIC_COUNT) {
            return;
        }
        MicSlot slot = mSlots[position];
        if (slot.inflated && slot.imgVideoAvatar != null) {
            slot.imgVideoAvatar.setVisibility(View.GONE);
        }
    }

    /**
     * The bean is updated even when the slot is not inflated, so a later redraw shows the saved
     * status.
     */
    private void updateMicMuteUi(int position, int status) {
        if (position < 0 || position >= MIC_COUNT) {
            return;
        }
        LiveVoiceLinkMicBean bean = mVoiceMicBeans[position];
        if (bean == null || bean.isEmpty()) {
            return;
        }
        bean.setStatus(status);
        MicSlot slot = mSlots[position];
        if (!slot.inflated || slot.imgMute == null) {
            return;
        }
        slot.imgMute.setVisibility(View.VISIBLE);
        slot.imgMute.setImageDrawable(status == -1 ? mDrawableMuted : mDrawableUnmuted);
    }

    /**
     * Returns the first occupied seat holding uid, or -1 when uid is empty, "0" or not seated.
     */
    public int getUserPosition(String uid) {
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            return -1;
        }
        for (int i = 0; i < MIC_COUNT; i++) {
            LiveVoiceLinkMicBean bean = mVoiceMicBeans[i];
            if (bean != null && !bean.isEmpty() && uid.equals(bean.getUid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the stored bean itself, so a caller's changes to it alter this seat's state.
     */
    public LiveVoiceLinkMicBean getVoiceMicBean(int position) {
        if (position < 0 || position >= MIC_COUNT) {
            return null;
        }
        return mVoiceMicBeans[position];
    }

    /**
     * Occupied seats' uids in seat order, leaving out empty and "0" uids.
     */
    public List<String> getVideoMicUserIds() {
        List<String> list = new ArrayList<>();
        for (LiveVoiceLinkMicBean bean : mVoiceMicBeans) {
            if (bean != null && !bean.isEmpty() && !TextUtils.isEmpty(bean.getUid())
                    && !"0".equals(bean.getUid())) {
                list.add(bean.getUid());
            }
        }
        return list;
    }

    /**
     * 送礼面板麦位列表，type 为麦位下标。
     */
    public List<LiveVoiceGiftBean> getVoiceGiftUserList() {
        // Empty seats are skipped, so list order follows seat order but indexes can have gaps.
        List<LiveVoiceGiftBean> list = new ArrayList<>();
        for (int i = 0; i < MIC_COUNT; i++) {
            LiveVoiceLinkMicBean bean = mVoiceMicBeans[i];
            if (bean == null || bean.isEmpty()) {
                continue;
            }
            LiveVoiceGiftBean giftBean = new LiveVoiceGiftBean();
            giftBean.setUid(bean.getUid());
            giftBean.setAvatar(bean.getAvatar());
            giftBean.setType(i);
            list.add(giftBean);
        }
        return list;
    }

    /**
     * Null until the seat has been inflated.
     */
    public FrameLayout getVoiceMicView(int position) {
        if (position < 0 || position >= MIC_COUNT || !mSlots[position].inflated) {
            return null;
        }
        return mSlots[position].root;
    }

    /**
     * Stops every seat's video, empties the container of all its children and marks the slots
     * uninflated; the beans and the container reference are kept, so a later refresh inflates new
     * views showing the old seat data.
     */
    public void release() {
        for (int i = 0; i < MIC_COUNT; i++) {
            stopVideoAt(i);
        }
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        for (MicSlot slot : mSlots) {
            slot.inflated = false;
            slot.root = null;
        }
    }
}
