package com.torlera.live.activityv2;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.UserBean;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.event.InviteEvent;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.interfaces.LivePushListener;
import com.torlera.live.socket.SocketVoiceRoomUtil;
import com.torlera.live.views.LivePlayTxViewHolder;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.views.SingleVoiceMicManager;
import com.torlera.live.viewsv2.LiveVoiceAudienceViewHolderV2;
import com.torlera.trtc.TRTCManager;

public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {

    private LiveRoomPlayViewHolder mLivePlayViewHolder;
    protected LiveVoiceAudienceViewHolderV2 mLiveVoiceAudienceViewHolder;

    protected String mUserStream;
    
    // 待处理的邀请直连上麦信息
    private static LiveBean sPendingInviteBean = null;

    /**
     * 邀请上麦：调用 joinMic 分配麦位后进入对应频道并推流
     */
    private void directUpMicFromInvite(String anchorUid, String stream) {
        Log.e("LiveAudienceActivityV2", "directUpMicFromInvite: 开始处理，anchorUid=" + anchorUid + ", stream=" + stream);
        
        // Both values are required. If either is null or empty, the method returns before any
        // request is sent.
        if (TextUtils.isEmpty(anchorUid) || TextUtils.isEmpty(stream)) {
            Log.e("LiveAudienceActivityV2", "directUpMicFromInvite: 参数不完整");
            ToastUtil.show("参数不完整，无法上麦");
            return;
        }

        // 调用 joinMic 接口获取 UserSign 并分配麦位
        LiveHttpUtil.joinMic(anchorUid, stream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.e("LiveAudienceActivityV2", "directUpMicFromInvite: joinMic 接口返回，code=" + code + ", msg=" + msg);
                
                // Any non-zero code stops the flow before any UI or channel state changes.
                if (code != 0) {
                    L.e(mTag, "directUpMicFromInvite: joinMic 接口返回错误码，code=" + code + ", msg=" + msg + "，停止上麦流程");
                    ToastUtil.show("上麦失败：" + msg);
                    return;
                }

                // Only the first element of info is read.
                if (info == null || info.length == 0) {
                    L.e(mTag, "directUpMicFromInvite: joinMic 接口返回数据为空，停止上麦流程");
                    ToastUtil.show("上麦失败：返回数据为空");
                    return;
                }

                try {
                    JSONObject obj = JSONUtil.parseObject(info[0]);
                    String userSign = TRTCManager.parseUserSign(obj);
                    int position = JSONUtil.getIntOrNull(obj, "position");
                    String userStream = JSONUtil.getStringOrNull(obj, "user_stream");
                    String returnedStream = JSONUtil.getStringOrNull(obj, "stream");

                    // 检查必要参数，如果不满足直接停止后续流程
                    if (position < 0) {
                        L.e(mTag, "directUpMicFromInvite: position无效（position=" + position + "），停止上麦流程");
                        ToastUtil.show("上麦失败：麦位分配失败");
                        return;
                    }
                    
                    if (TextUtils.isEmpty(userSign)) {
                        L.e(mTag, "directUpMicFromInvite: userSign为空，停止上麦流程");
                        ToastUtil.show("上麦失败：UserSign获取失败");
                        return;
                    }
                    
                    if (TextUtils.isEmpty(returnedStream)) {
                        L.e(mTag, "directUpMicFromInvite: stream为空，停止上麦流程");
                        ToastUtil.show("上麦失败：流名获取失败");
                        return;
                    }
                    
                    L.e(mTag, "directUpMicFromInvite: 所有参数检查通过，开始上麦流程");
                    
                    // 所有参数检查通过后，才更新UI和执行后续操作
                    mUserStream = userStream;
                    
                    // 根据房间类型处理麦位UI更新（单人间和多人间的position映射不同）
                    if (mRoomType != null && mRoomType == 1) {
                        // 单人间麦位映射：后端 position=1 → UI位置0，position=2 → UI位置1
                        int uiPos = -1;
                        
                        // Single-room backend positions are 1-based and the UI is 0-based, so
                        // position 1 maps to slot 0 and position 2 maps to slot 1. Any other
                        // non-negative position leaves the mic UI unchanged but still goes on to
                        // handleSingleRoomUpMic.
                        if (position == 1) {
                            uiPos = 0;
                        } else if (position == 2) {
                            uiPos = 1;
                        }
                        
                        if (uiPos >= 0) {
                            UserBean u = CommonAppConfig.getInstance().getUserBean();
                            if (u != null && mLivePlayViewHolder instanceof LivePlayTxViewHolder) {
                                SingleVoiceMicManager manager = ((LivePlayTxViewHolder) mLivePlayViewHolder).getVoiceMicManager();
                                if (manager != null) {
                                    Log.e("LiveAudienceActivityV2", "directUpMicFromInvite: 单人间更新麦位UI，调用manager.onUserUpMic，后端position=" + position + ", UI position=" + uiPos);
                                    manager.onUserUpMic(u.getId(), u.getUserNiceName(), u.getAvatar(), u.getGarlandUrl(), uiPos);
                                }
                            }
                        }
                        handleSingleRoomUpMic(userSign, returnedStream, position);
                        if (mLiveVoiceAudienceViewHolder != null) {
                            mLiveVoiceAudienceViewHolder.changeMicUp(true);
                            mLiveVoiceAudienceViewHolder.setApplyText(R.string.down_mic);
                        }
                    } else {
                        // 多人间：更新麦位UI
                        UserBean u = CommonAppConfig.getInstance().getUserBean();
                        if (u != null && mLiveChatRoomLinkMicViewHolder != null) {
                            Log.e("LiveAudienceActivityV2", "directUpMicFromInvite: 四人间更新UI，调用onUserUpMic，position=" + position);
                            mLiveChatRoomLinkMicViewHolder.onUserUpMic(
                                    u.getId(),
                                    u.getUserNiceName(),
                                    u.getAvatar(),
                                    u.getGarlandUrl(),
                                    position
                            );
                        }

                        int uid = CommonAppConfig.getInstance().getIntUid();
                        boolean quadVoice = isQuadRoomVoiceMicPosition(position);
                        // 进频道前记录是否已在同一频道
                        boolean inSameChannel = TRTCManager.isInSameChannel(returnedStream, uid);
                        if (quadVoice) {
                            joinQuadVoiceMicChannel(userSign, returnedStream, uid);
                        } else {
                            joinVideoMicChannel(userSign, returnedStream, uid);
                        }
                        // 推流：语音麦且原本不在同一频道时，延迟 400ms 再启动
                        if (mLiveChatRoomLinkMicViewHolder != null) {
                            final int finalPosition = position;
                            Runnable startPushTask = () -> {
                                mLiveChatRoomLinkMicViewHolder.startPush("", finalPosition, new LivePushListener() {
                                    @Override
                                    public void onPreviewStart() {
                                        L.e(mTag, "directUpMicFromInvite: 视频预览开始");
                                    }

                                    @Override
                                    public void onPushStart() {
                                        L.e(mTag, "directUpMicFromInvite: 推流开始，发送action=5消息");
                                        if (quadVoice) {
                                            refreshMicRippleViewsAfterUpMic();
                                        }
                                        // The action=5 message goes out only after push has
                                        // actually started.
                                        SocketVoiceRoomUtil.userPushSuccess(groupMsgHelper, mSocketClient, "", mUserStream);
                                    }

                                    @Override
                                    public void onPushFailed() {
                                        L.e(mTag, "directUpMicFromInvite: 推流失败");
                                        ToastUtil.show("推流失败");
                                    }
                                });
                            };
                            // The 400 ms delay applies only to a voice mic position in a channel
                            // the user had not already joined. In every other case push starts
                            // synchronously on the current thread.
                            if (quadVoice && !inSameChannel) {
                                new Handler(Looper.getMainLooper()).postDelayed(startPushTask, 400L);
                            } else {
                                startPushTask.run();
                            }
                        } else {
                            L.e(mTag, "directUpMicFromInvite: mLiveChatRoomLinkMicViewHolder为null，无法开始推流");
                            ToastUtil.show("推流失败：视图未初始化");
                        }

                        if (mLiveVoiceAudienceViewHolder != null) {
                            mLiveVoiceAudienceViewHolder.changeMicUp(true);
                            mLiveVoiceAudienceViewHolder.setApplyText(R.string.down_mic);
                        }
                    }

                    // This runs for both room types as soon as the channel join is requested. It
                    // does not wait for push to start, so the success toast can appear before a
                    // delayed or failed push.
                    UserBean u = CommonAppConfig.getInstance().getUserBean();
                    if (u != null) {
                        SocketVoiceRoomUtil.handleMicUpApply(groupMsgHelper, mSocketClient, u, position);
                    }
                    ToastUtil.show("上麦成功");
                    L.e(mTag, "directUpMicFromInvite: 上麦流程完成");
                } catch (Exception e) {
                    L.e(mTag, "directUpMicFromInvite: 解析返回数据失败: " + e.getMessage());
                    e.printStackTrace();
                    ToastUtil.show("上麦失败：" + e.getMessage());
                }
            }

            @Override
            public void onError() {
                L.e(mTag, "directUpMicFromInvite: joinMic 接口调用失败（网络错误），停止上麦流程");
                ToastUtil.show("上麦失败：网络错误");
            }
        });
    }

    /**
     * 接受邀请后退出当前房间并进入新房间
     */
    private void exitRoomAndEnterNewRoom(InviteEvent inviteEvent) {
        // A null event is ignored without any message.
        if (inviteEvent == null) {
            return;
        }
        
        String anchorUid = inviteEvent.getFromUid();
        // The invite id is used as the target room's stream name.
        String stream = inviteEvent.getInviteId();
        String inviterName = inviteEvent.getFromName();
        String inviterAvatar = inviteEvent.getFromAvatar();
        
        if (TextUtils.isEmpty(anchorUid) || TextUtils.isEmpty(stream)) {
            Log.e("LiveAudienceActivityV2", "exitRoomAndEnterNewRoom: 邀请信息不完整，anchorUid=" + anchorUid + ", stream=" + stream);
            ToastUtil.show("邀请信息不完整，无法进入房间");
            return;
        }
        
        Log.e("LiveAudienceActivityV2", "exitRoomAndEnterNewRoom: 准备退出当前房间并进入邀请人的房间");
        Log.e("LiveAudienceActivityV2", "exitRoomAndEnterNewRoom: 邀请人信息 - uid=" + anchorUid + ", stream=" + stream + ", name=" + inviterName);
        
        // 构建邀请人房间的 LiveBean
        LiveBean inviteBean = new LiveBean();
        inviteBean.setUid(anchorUid);
        inviteBean.setStream(stream);
        inviteBean.setFromInvite(true); // 标记为从邀请进入
        if (!TextUtils.isEmpty(inviterName)) {
            inviteBean.setUserNiceName(inviterName);
        }
        if (!TextUtils.isEmpty(inviterAvatar)) {
            inviteBean.setAvatar(inviterAvatar);
        }
        
        Log.e("LiveAudienceActivityV2", "exitRoomAndEnterNewRoom: 构建LiveBean完成，fromInvite=" + inviteBean.isFromInvite() + ", uid=" + inviteBean.getUid() + ", stream=" + inviteBean.getStream());
        
        // 保存待处理的邀请信息
        sPendingInviteBean = inviteBean;
        Log.e("LiveAudienceActivityV2", "exitRoomAndEnterNewRoom: 已保存到sPendingInviteBean，准备退出当前房间");
        
        // 退出当前房间
        exitLiveRoom();
    }
    
    /**
     * 进入邀请人的房间
     */
    private void enterInviteRoom(LiveBean inviteBean, int liveType, int liveTypeVal, boolean isChatroom, int voiceChatRoomType) {
        // inviteBean is dereferenced right away, so it must not be null.
        Log.e("LiveAudienceActivityV2", "enterInviteRoom: 准备进入邀请房间，roomType=" + inviteBean.getRoomType() + ", fromInvite=" + inviteBean.isFromInvite());
        
        // 根据房间类型选择不同的 Activity
        Integer roomType = inviteBean.getRoomType();
        boolean isFromInvite = inviteBean.isFromInvite(); // 获取邀请标记
        
        // A null roomType falls through to the multi-room branch.
        if (roomType != null && roomType == 1) {
            // 单人间（roomType=1）：跳转到单人间 Activity
            Log.e("LiveAudienceActivityV2", "enterInviteRoom: 跳转到单人间，fromInvite=" + isFromInvite);
            // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK (added below)
            // is required for startActivity.
            Intent intent = new Intent(getApplicationContext(), LiveAudienceActivityV2.class);
            intent.putExtra("liveBean", inviteBean);
            intent.putExtra("liveType", liveType);
            intent.putExtra("liveTypeVal", liveTypeVal);
            // The single-room target always gets an empty key, position 0, sdk 1 and isChatRoom
            // false, whatever the caller passed in for isChatroom.
            intent.putExtra("liveKey", "");
            intent.putExtra("livePosition", 0);
            intent.putExtra("liveSdk", 1);
            intent.putExtra("isChatRoom", false);
            intent.putExtra("voiceChatRoomType", voiceChatRoomType);
            intent.putExtra("fromInvite", isFromInvite); // 标记为从邀请进入（显式传递）
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        } else {
            // 多人间：跳转到多人间 Activity
            Log.e("LiveAudienceActivityV2", "enterInviteRoom: 跳转到多人间，fromInvite=" + isFromInvite);
            Intent intent = new Intent();
            // The multi-room screen is addressed by package and class name strings and receives
            // only liveBean. liveType, liveTypeVal, isChatroom and voiceChatRoomType are not
            // passed on this path.
            intent.setClassName("com.torlera.jiayuanmiai", "com.torlera.livex.activity.MultiRoomAudienceActivity");
            intent.putExtra("liveBean", inviteBean);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
    }

    /**
     * This does nothing when the play view holder has not been created. The second argument is
     * always 0.
     */
    public void onLinkMicTxAnchor(boolean anchorLinkMic) {
        if (mLivePlayViewHolder != null) {
            mLivePlayViewHolder.setAnchorLinkMic(anchorLinkMic, 0);
        }
    }
}
