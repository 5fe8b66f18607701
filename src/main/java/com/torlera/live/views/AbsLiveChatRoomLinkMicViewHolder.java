package com.torlera.live.views;

import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.LiveCoinChangeBean;
import com.torlera.common.bean.UserBean;
import com.torlera.common.views.AbsViewHolder;
import com.torlera.live.bean.LiveVoiceGiftBean;
import com.torlera.live.bean.LiveVoiceLinkMicBean;
import com.torlera.live.bean.LiveVoiceMixUserBean;
import com.torlera.live.interfaces.LivePushListener;
import com.torlera.live.interfaces.UIListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The seat grid of a multi-person room (voice or video): who sits where, their push and play.
 * The room talks to every grid through these members; the grids fill in what they show.
 * <p>
 * The seat count and the grid's root container are plain fields here, so that the values a
 * subclass sets in init() (which runs inside the constructor) are not reset afterwards by
 * property initializers of a Kotlin subclass.
 */
public abstract class AbsLiveChatRoomLinkMicViewHolder extends AbsViewHolder {

    /** Seats in the grid, the anchor's included. */
    protected int mUserCount;
    protected View mRootContainer;
    /** Told where the grid's visible area ends, so the chat list can sit below it. */
    public UIListener chatContentListener;
    /** Set by a resume of the own push; cleared when the push has started again. */
    private boolean mResumingVoicePush;

    public AbsLiveChatRoomLinkMicViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
    }

    public void refreshMicCardHint() {
    }

    public void setChatRoomType(int chatRoomType, UserBean anchorInfo) {
    }

    public TextureView getFirstPreview() {
        return null;
    }

    public ViewGroup getPlayerGroup() {
        return null;
    }

    /** Places the grid below the room's top bar: top is the bar's bottom in the page. */
    public void setContentTop(int top) {
        if (mContentView != null && mContentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
            params.topMargin = top;
            mContentView.setLayoutParams(params);
        }
    }

    /** The grids show no PK bar of their own; the room's bar is used. */
    public void showPkBar() {
    }

    public void hidePkBar() {
    }

    public void pausePush() {
    }

    public void resumePush() {
        mResumingVoicePush = true;
    }

    /**
     * Resumes the own push on a known seat: only when the seat is the local user's, with the
     * seat's mic state (status -1 is a closed mic).
     */
    public void resumePush(LiveVoiceLinkMicBean bean, int position) {
        if (bean == null || bean.isEmpty() || !CommonAppConfig.getInstance().getUid().equals(bean.getUid())) {
            return;
        }
        resumePush();
        setPushMute(bean.getStatus() == -1);
    }

    public boolean isResumingVoicePush() {
        return mResumingVoicePush;
    }

    public void markPushRecoveryComplete() {
        mResumingVoicePush = false;
    }

    public void onUserUpMic(String toUid, String toName, String toAvatar, String garland, int position) {
    }

    public void onUserDownMic(String uid) {
    }

    public void onUserDownMic(int position) {
    }

    public void onControlMicPosition(int position, int status) {
    }

    public void onControlVideoPosition(int position, int status) {
    }

    public void onVoiceRoomFace(String uid, int faceIndex) {
    }

    public void onVoiceRoomFace(String uid, int faceIndex, int random) {
    }

    public void setPushMute(boolean pushMute) {
    }

    public void setPlayerMute(boolean playerMute) {
    }

    public void onCoinChanged(LiveCoinChangeBean bean) {
    }

    public void onSendGarland(String toUid, String garlandUrl) {
    }

    public void startPush(String pushUrl, LivePushListener pushListener) {
    }

    public void startPush(String pushUrl, Integer audPosition, LivePushListener pushListener) {
    }

    public void stopPush() {
    }

    public void stopPlay(String uid) {
    }

    public void stopPlay(int position) {
    }

    public void stopAllPlay() {
    }

    public void playAccStream(String uid, String userStream) {
    }

    public int getUserPosition(String uid) {
        return -1;
    }

    public LiveVoiceLinkMicBean getUserBean(int position) {
        return null;
    }

    public LiveVoiceLinkMicBean getUserBean(String toUid) {
        return null;
    }

    public List<LiveVoiceMixUserBean> getUserStreamForMix() {
        return new ArrayList<>();
    }

    public void clearUpMicPreserveGrace() {
    }

    public void showUserList(JSONArray arr) {
    }

    public void showUserList(List<LiveVoiceLinkMicBean> list) {
    }

    public List<LiveVoiceGiftBean> getVoiceGiftUserList() {
        return new ArrayList<>();
    }
}
