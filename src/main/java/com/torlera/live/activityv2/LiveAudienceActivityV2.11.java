package com.torlera.live.activityv2;
import android.Manifest;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.UserBean;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.PermissionCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.PermissionUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.socket.SocketVoiceRoomUtil;
import com.torlera.live.views.LivePlayTxViewHolder;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.views.SingleVoiceMicManager;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;
import com.torlera.trtc.TRTCManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 观众端V2直播间Activity
 */

public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {

    protected LiveVoiceAudienceViewHolderV2 mLiveVoiceAudienceViewHolder;
    private LiveRoomPlayViewHolder mLivePlayViewHolder;
    protected String mUserStream;
    private boolean mFromInvite = false;

    /**
     * Becomes true only in autoUpMicFromInvite, after joinMic returns a usable position, userSign
     * and stream.
     */
    private boolean mInviteUpMicSuccess = false;

    /**
     * Set through markPendingMicCardUpChat and consumed by the next notifyMicCardUpChat call.
     */
    private boolean mPendingMicCardUpChat;

    /**
     * The server down-mic call comes first. The socket broadcast and local down-mic state run only
     * when it returns 0 or 1002. Any other code, or a network error, calls neither onSuccess nor
     * onError, since both are handed only to the socket step.
     */
    protected void userDownMic(Function0<Unit> onSuccess, Function0<Unit> onError) {
        LiveHttpUtil.userDownVoiceMic(mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    SocketVoiceRoomUtil.userDownMic(groupMsgHelper, CommonAppConfig.getInstance().getUid(), 0, onSuccess, onError);
                    onVoiceRoomDownMic(CommonAppConfig.getInstance().getUid(), 0);
                }

                // Code 1002 takes the same socket path as 0, but also stops the local push itself
                // before updating mic state.
                if (code == 1002) {
                    SocketVoiceRoomUtil.userDownMic(groupMsgHelper, CommonAppConfig.getInstance().getUid(), 0, onSuccess, onError);

                    try {
                        // mRoomType may still be unset here. Filling it from mLiveBean lets the
                        // branch below pick the right push to stop.
                        if (mRoomType == null && mLiveBean != null) {
                            mRoomType = mLiveBean.getRoomType();
                        }
                        // Room type 1 stops the TRTC audio push, and only when isTxSdK() holds.
                        // Every other type stops the push held by mLiveChatRoomLinkMicViewHolder.
                        if (mRoomType != null && mRoomType == 1) {
                            if (isTxSdK()) {
                                TRTCManager.stopPushAudio();
                            }
                        } else {
                            if (mLiveChatRoomLinkMicViewHolder != null) {
                                mLiveChatRoomLinkMicViewHolder.stopPush();
                            }
                        }
                        onVoiceRoomDownMic(CommonAppConfig.getInstance().getUid(), 0);
                    } catch (Exception e) {
                        Log.e(mTag, e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Acts as a toggle: a user already on a chat-room or single-room mic is taken down instead.
     * Otherwise audio and camera are requested in one prompt before the apply list is queried.
     */
    public void clickVoiceUpMic(Integer position) {
        Log.e("MicPosTrace", "clickVoiceUpMic position=" + position + ", roomType=" + getRoomType());
        // 先检查当前用户是否已经在麦上，如果在则是下麦操作
        boolean isOnMic = isSelfChatRoomUpMic() || isSelfSingleRoomUpMic();
        if (isOnMic) {
            L.e(mTag, "clickVoiceUpMic: 检测到自己在麦上，执行下麦");
            userDownMic();
            return;
        }

        PermissionUtil.checkPermission(LiveAudienceActivityV2.this,
                R.string.need_audio_title,
                R.string.need_audio,
                new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        LiveHttpUtil.getVoiceMicApplyList(mStream, mRoomType, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                // A positive position means the server already holds an
                                // application for this user, so that seat is used instead of the
                                // tapped one.
                                int myApplyPosition = JSONUtil.getIntOrNull(JSONUtil.parseObject(info[0]), "position");
                                if (myApplyPosition > 0) {
                                    voiceApplyUpMic(myApplyPosition);
                                } else {
                                    // Room type 2 opens the application panel rather than applying
                                    // for the tapped seat.
                                    if (mRoomType != 2) {
                                        onlyApplyUpMic(position);
                                    } else {
                                        openApplyMic();
                                    }
                                }
                            }
                        });
                    }
                },
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
    }

    /**
     * Unlike clickVoiceUpMic, this never takes the user down. It returns early only for the
     * chat-room mic, not the single-room one.
     */
    public void clickVoiceUpMicNoClose(Integer position) {
        Log.e("MicPosTrace", "clickVoiceUpMicNoClose position=" + position + ", roomType=" + getRoomType());
        // 已在聊天室麦上时不做处理
        if (isSelfChatRoomUpMic()) {
            return;
        }

        // Room type 3 needs only the microphone. Other types ask for the microphone, then the
        // camera, each with its own rationale, and query the apply list only after both are
        // granted.
        if (getRoomType() == 3) {
            PermissionUtil.checkPermission(LiveAudienceActivityV2.this,
                    R.string.need_audio_title,
                    R.string.need_audio,
                    new PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            LiveHttpUtil.getVoiceMicApplyList(mStream, mRoomType, new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    int myApplyPosition = JSONUtil.getIntOrNull(JSONUtil.parseObject(info[0]), "position");
                                    if (myApplyPosition > 0) {
                                        voiceApplyUpMic(myApplyPosition);
                                    } else {
                                        onlyApplyUpMic(position);
                                    }
                                }
                            });
                        }
                    },
                    Manifest.permission.RECORD_AUDIO);
        } else {
            PermissionUtil.checkPermission(LiveAudienceActivityV2.this,
                    R.string.need_audio_title,
                    R.string.need_audio,
                    new PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            PermissionUtil.checkPermission(LiveAudienceActivityV2.this,
                                    R.string.need_camera_title,
                                    R.string.need_camera,
                                    new PermissionCallback() {
                                        @Override
                                        public void onAllGranted() {
                                            LiveHttpUtil.getVoiceMicApplyList(mStream, mRoomType, new HttpCallback() {
                                                @Override
                                                public void onSuccess(int code, String msg, String[] info) {
                                                    int myApplyPosition = JSONUtil.getIntOrNull(JSONUtil.parseObject(info[0]), "position");
                                                    if (myApplyPosition > 0) {
                                                        voiceApplyUpMic(myApplyPosition);
                                                    } else {
                                                        onlyApplyUpMic(position);
                                                    }
                                                }
                                            });
                                        }
                                    },
                                    Manifest.permission.CAMERA);
                        }
                    },
                    Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * 当前用户在麦上时下麦
     */
    public void selfMicDown() {
        // Goes down through the socket only, without the server down-mic call that userDownMic
        // makes.
        boolean isOnMic = isSelfChatRoomUpMic() || isSelfSingleRoomUpMic();
        if (isOnMic) {
            L.e(mTag, "selfMicDown: 检测到自己在麦上，执行下麦");
            SocketVoiceRoomUtil.userDownMic(groupMsgHelper, mSocketClient, CommonAppConfig.getInstance().getUid(), 0);
            onVoiceRoomDownMic(CommonAppConfig.getInstance().getUid(), 0);
        }
    }

    public void applyMicUp() {
        SocketVoiceRoomUtil.applyMicUp(groupMsgHelper, mSocketClient);
    }

    public void markPendingMicCardUpChat(boolean pendingMicCardUpChat) {
        mPendingMicCardUpChat = pendingMicCardUpChat;
    }

    private void notifyMicCardUpChat(boolean success) {
        if (!mPendingMicCardUpChat) {
            return;
        }
        // The flag is cleared before checking success, so a failed attempt also uses up the
        // pending notice.
        mPendingMicCardUpChat = false;
        if (!success) {
            return;
        }
        UserBean bean = CommonAppConfig.getInstance().getUserBean();
        // A missing user or nickname still sends the notice, with an empty name.
        String nickName = "";
        if (bean != null && !TextUtils.isEmpty(bean.getUserNiceName())) {
            nickName = bean.getUserNiceName();
        }
        String msg = getString(R.string.mic_card_up_chat, nickName);
        // Without groupMsgHelper the notice is shown locally as a system tip and is not broadcast.
        if (groupMsgHelper != null) {
            groupMsgHelper.sendPublicSystemChat(msg);
        } else {
            onSysTips(msg);
        }
    }

    /**
     * 从邀请上麦进入房间后，自动上麦流程
     * 调用 joinMic 接口获取上麦信息，然后处理上麦流程
     */
    private void autoUpMicFromInvite() {
        Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 方法被调用，开始检查参数");
        Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: mLiveUid=" + mLiveUid + ", mStream=" + mStream + ", mFromInvite=" + mFromInvite);

        // joinMic needs both the anchor uid and the stream. If either is empty, no request is
        // made.
        if (TextUtils.isEmpty(mLiveUid) || TextUtils.isEmpty(mStream)) {
            Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 参数不完整，无法上麦，mLiveUid=" + mLiveUid + ", mStream=" + mStream);
            return;
        }

        // 调用 joinMic 接口（Linkmic.joinMic），返回上麦所需的参数（userSign, position, user_stream, stream）
        Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 开始调用 joinMic 接口（Linkmic.joinMic），anchorUid=" + mLiveUid + ", stream=" + mStream);
        LiveHttpUtil.joinMic(mLiveUid, mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: joinMic 接口返回，code=" + code + ", msg=" + msg);

                // Checks run in this order: code, empty info, then position, userSign and stream.
                // The first failure shows a toast and returns before any field or UI is changed.
                if (code != 0) {
                    // 接口返回错误码，停止上麦流程
                    L.e(mTag, "autoUpMicFromInvite: joinMic 接口返回错误码，code=" + code + ", msg=" + msg + "，停止上麦流程");
                    ToastUtil.show("上麦失败：" + msg);
                    return;
                }

                if (info == null || info.length == 0) {
                    L.e(mTag, "autoUpMicFromInvite: joinMic 接口返回数据为空，停止上麦流程");
                    ToastUtil.show("上麦失败：返回数据为空");
                    return;
                }

                try {
                    JSONObject obj = JSONUtil.parseObject(info[0]);
                    String userSign = TRTCManager.parseUserSign(obj);
                    int position = JSONUtil.getIntOrNull(obj, "position");
                    String userStream = JSONUtil.getStringOrNull(obj, "user_stream");
                    String stream = JSONUtil.getStringOrNull(obj, "stream");

                    L.e(mTag, "autoUpMicFromInvite: 解析数据成功，position=" + position
                            + ", userSign=" + (TextUtils.isEmpty(userSign) ? "为空" : "已获取")
                            + ", userStream=" + userStream + ", stream=" + stream);

                    // 检查 position 是否有效
                    if (position < 0) {
                        L.e(mTag, "autoUpMicFromInvite: position无效（position=" + position + "），停止上麦流程");
                        ToastUtil.show("上麦失败：麦位分配失败");
                        return;
                    }

                    // 检查 userSign 是否为空
                    if (TextUtils.isEmpty(userSign)) {
                        L.e(mTag, "autoUpMicFromInvite: userSign为空，停止上麦流程");
                        ToastUtil.show("上麦失败：UserSign获取失败");
                        return;
                    }

                    // 检查 stream 是否为空
                    if (TextUtils.isEmpty(stream)) {
                        L.e(mTag, "autoUpMicFromInvite: stream为空，停止上麦流程");
                        ToastUtil.show("上麦失败：流名获取失败");
                        return;
                    }

                    L.e(mTag, "autoUpMicFromInvite: 所有参数检查通过，开始上麦流程");

                    // 标记：邀请上麦成功，允许后续Socket消息触发推流
                    mInviteUpMicSuccess = true;
                    L.e(mTag, "autoUpMicFromInvite: 设置 mInviteUpMicSuccess=true，允许后续Socket消息触发推流");

                    // May be null, since user_stream is not checked the way stream is.
                    mUserStream = userStream;

                    // 根据房间类型更新麦位UI并处理上麦
                    if (mRoomType != null && mRoomType == 1) {
                        // 单人间：更新 SingleVoiceMicManager 的麦位状态
                        int micPosition = -1;
                        // position: 1=第1麦位, 2=第2麦位 -> ui: 0=第1麦位, 1=第2麦位
                        if (position == 1) {
                            micPosition = 0;
                        } else if (position == 2) {
                            micPosition = 1;
                        }
                        
                        // Positions other than 1 or 2 leave micPosition at -1. The seat UI is then
                        // skipped, but handleSingleRoomUpMic below still runs.
                        if (micPosition >= 0) {
                            UserBean bean = CommonAppConfig.getInstance().getUserBean();
                            if (bean != null && mLivePlayViewHolder instanceof LivePlayTxViewHolder) {
                                SingleVoiceMicManager manager = ((LivePlayTxViewHolder) mLivePlayViewHolder).getVoiceMicManager();
                                if (manager != null) {
                                    Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 单人间更新麦位UI，调用manager.onUserUpMic，后端position=" + position + ", UI position=" + micPosition);
                                    manager.onUserUpMic(bean.getId(), bean.getUserNiceName(), bean.getAvatar(), bean.getGarlandUrl(), micPosition);
                                } else {
                                    Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 单人间manager为null，无法更新麦位UI");
                                }
                            } else {
                                Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 单人间无法获取manager，mLivePlayViewHolder=" + (mLivePlayViewHolder != null ? mLivePlayViewHolder.getClass().getSimpleName() : "null"));
                            }
                        } else {
                            Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 单人间position映射失败，后端position=" + position + ", UI position=" + micPosition);
                        }
                        
                        // Takes the backend position, not the zero-based UI index.
                        handleSingleRoomUpMic(userSign, stream, position);
                        if (mLiveVoiceAudienceViewHolder != null) {
                            mLiveVoiceAudienceViewHolder.changeMicUp(true);
                            mLiveVoiceAudienceViewHolder.setApplyText(R.string.down_mic);
                        }
                    } else {
                        // 四人间：更新 LiveChatRoomLinkMicViewHolder 的麦位状态
                        UserBean bean = CommonAppConfig.getInstance().getUserBean();
                        if (bean != null && mLiveChatRoomLinkMicViewHolder != null) {
                            // 四人间：后端position和UI position一致
                            Log.e("LiveAudienceActivityV2", "autoUpMicFromInvite: 四人间更新UI，调用onUserUpMic，position=" + position);
                            // Four-person rooms pass the backend position to the UI unchanged.
                            mLiveChatRoomLinkMicViewHolder.onUserUpMic(bean.getId(), bean.getUserNiceName(), bean.getAvatar(), bean.getGarlandUrl(), position);
                        }
                        handleOtherRoomUpMic(userSign, stream, position);
                        if (mLiveVoiceAudienceViewHolder != null) {
                            mLiveVoiceAudienceViewHolder.changeMicUp(true);
                            mLiveVoiceAudienceViewHolder.setApplyText(R.string.down_mic);
                        }
                    }

                    // 处理上麦申请（发送Socket消息）
                    UserBean self = CommonAppConfig.getInstance().getUserBean();
                    // The socket application is sent only when a user bean exists, though the push
                    // has already been started either way.
                    if (self != null) {
                        SocketVoiceRoomUtil.handleMicUpApply(groupMsgHelper, mSocketClient, self, position);
                    }

                    ToastUtil.show("上  麦成功");
                    L.e(mTag, "autoUpMicFromInvite: 上麦流程完成");

                } catch (Exception e) {
                    L.e(mTag, "autoUpMicFromInvite: 解析返回数据失败: " + e.getMessage());
                    e.printStackTrace();
                    ToastUtil.show("上麦失败：" + e.getMessage());
                }
            }

            @Override
            public void onError() {
                L.e(mTag, "autoUpMicFromInvite: joinMic 接口调用失败（网络错误），停止上麦流程");
                ToastUtil.show("上麦失败：网络错误");
            }
        });
    }

}
