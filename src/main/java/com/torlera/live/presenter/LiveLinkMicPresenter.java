package com.torlera.live.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.UserBean;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.interfaces.ILiveLinkMicViewHolder;
import com.torlera.live.socket.SocketClient;
import com.torlera.live.socket.SocketSendBean;

/**
 * Audience-to-anchor link-mic in a video room ("ConnectVideo" room messages, read back by
 * SocketClient.processLinkMic): the audience applies or hangs up; the user linked with the anchor
 * (when the room was entered, or since the anchor accepted) is remembered until the link ends.
 */
public class LiveLinkMicPresenter {

    private final Context mContext;
    private final ILiveLinkMicViewHolder mLiveLinkMicViewHolder;
    private final boolean mIsAnchor;
    private final int mLiveSDK;
    private final View mRoot;
    private SocketClient mSocketClient;
    private String mLiveUid;
    /** uid of the audience member linked with the anchor, if any */
    private String mLinkMicUid;
    private boolean mApplying;

    public LiveLinkMicPresenter(Context context, ILiveLinkMicViewHolder linkMicViewHolder, boolean isAnchor, int liveSDK, View root) {
        mContext = context;
        mLiveLinkMicViewHolder = linkMicViewHolder;
        mIsAnchor = isAnchor;
        mLiveSDK = liveSDK;
        mRoot = root;
    }

    public void setLiveUid(String liveUid) {
        mLiveUid = liveUid;
    }

    public void setSocketClient(SocketClient socketClient) {
        mSocketClient = socketClient;
    }

    /** The room was entered while uid is linked with the anchor. */
    public void onLinkMicPlay(String uid) {
        mLinkMicUid = uid;
    }

    /** The anchor accepted uid's application: uid is the one linked from now on. */
    public void onAnchorAcceptLinkMic(String uid) {
        mLinkMicUid = uid;
        if (isLinkMic()) {
            mApplying = false;
        }
    }

    /** The anchor refused this user's application, is linked with another, or did not answer it. */
    public void onAnchorRefuseLinkMic() {
        mApplying = false;
    }

    /** The link of uid ended (hung up by either side, or uid left the room). */
    public void onLinkMicClose(String uid) {
        if (!TextUtils.isEmpty(uid) && uid.equals(mLinkMicUid)) {
            mLinkMicUid = null;
        }
    }

    /** Whether this user is the one linked with the anchor. */
    public boolean isLinkMic() {
        return !TextUtils.isEmpty(mLinkMicUid) && mLinkMicUid.equals(CommonAppConfig.getInstance().getUid());
    }

    /** Applies for a link with the anchor, or hangs up when linked. */
    public void onLinkMicBtnClick() {
        if (mIsAnchor) {
            return;
        }
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        String uid = CommonAppConfig.getInstance().getUid();
        if (isLinkMic()) {
            send(new SocketSendBean().param("_method_", "ConnectVideo").param("action", 5).param("msgtype", "10")
                    .param("uid", uid).param("uname", u != null ? u.getUserNiceName() : ""));
            mLinkMicUid = null;
            ToastUtil.show("已断开连麦");
            return;
        }
        if (mApplying) {
            ToastUtil.show("已申请连麦，请等待主播回应");
            return;
        }
        mApplying = true;
        send(new SocketSendBean().param("_method_", "ConnectVideo").param("action", 1).param("msgtype", "10")
                .param("uid", uid).param("uname", u != null ? u.getUserNiceName() : "")
                .param("uhead", u != null ? u.getAvatar() : "").param("level", u != null ? u.getLevel() : 0)
                .param("touid", mLiveUid));
        ToastUtil.show("已申请连麦，请等待主播回应");
    }

    private void send(SocketSendBean bean) {
        if (mSocketClient != null) {
            mSocketClient.send(bean);
        }
    }

    public void clearData() {
        mLinkMicUid = null;
        mApplying = false;
        mLiveUid = null;
    }
}
