package com.torlera.live.activityv2;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.torlera.beauty.fu.FUUtil;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.event.InviteEvent;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.PermissionCallback;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.PermissionUtil;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.utils.WordUtil;
import com.torlera.live.R;
import com.torlera.live.beanv2.CheckLiveBean;
import com.torlera.live.dialogV2.LinkmicInviteDialogFragment;
import com.torlera.live.event.LinkMicTxAccEvent;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.utils.LiveMiniRoomImKeeper;
import com.torlera.live.utils.LiveMiniWindowHelper;
import com.torlera.live.views.LivePlayTxViewHolder;
import com.torlera.live.views.LiveRoomPlayViewHolder;
import com.torlera.live.viewsv2.LiveAudienceViewHolderV2;
import com.torlera.trtc.TRTCManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观众间
 */

public class LiveAudienceActivityV2 extends LiveActivityV2 implements LiveFunctionClickListener, View.OnClickListener {

    /** 待进入的邀请人房间，在本页面销毁时进入 */
    private static LiveBean sPendingInviteBean = null;
    /** PK：待跳转的目标房间LiveBean，无需网络调用 */
    private static LiveBean sPendingPkBean = null;
    /** PK：额外传给新房间的参数 */
    private static Bundle sPendingPkExtras = null;

    private LiveAudienceViewHolderV2 mLiveAudienceViewHolder;
    private LiveRoomPlayViewHolder mLivePlayViewHolder;
    /**
     * This is true while a paid room is blocked for lack of coins; onChargeSuccess only retries
     * the charge while it is set.
     */
    private boolean mCoinNotEnough;
    /** PK：是否正在进入PK主播房间 */
    private boolean mIsEnteringPkAnchorRoom = false;
    /** 多房间模式：进入新房间时跳过 TRTCManager.release()，由新房间自己管理 TRTC */
    protected boolean mSkipHardReleaseOnDestroy = false;

    @Override
    protected void onDestroy() {
        boolean isAudienceMini = LiveMiniWindowHelper.isAudienceMini();
        // The heartbeat and PK monitor stop in every branch, including mini-window mode.
        stopExclusiveRoomHeartbeat();
        stopPkRemoteMonitor();
        if (mLiveAudienceViewHolder != null) {
            mLiveAudienceViewHolder.clearAnim();
        }
        FUUtil.save();
        // In mini-window mode TRTC and the room stay alive. The IM helper is handed to the keeper
        // and the field is nulled, so this Activity keeps no reference to it.
        if (isAudienceMini) {
            LiveMiniWindowHelper.clearMinimizing();
            // 小窗时，Activity 持有的 IM 监听交由 Keeper 持有
            if (groupMsgHelper != null) {
                // Whether this user is up on mic is passed along so the keeper can act on it while
                // minimized.
                boolean micUp = canAutoAgreeMicWhileMinimized();
                LiveMiniRoomImKeeper.adopt(groupMsgHelper, mStream, mLiveUid, micUp);
                groupMsgHelper = null;
            }
            L.e("LiveAudienceActivityV2", "onDestroy: audience mini, skip TRTCManager.release");
        } else if (mSkipHardReleaseOnDestroy) {
            // 多房间模式：跳过 release，由新房间自己管理 TRTC
            L.e("LiveAudienceActivityV2", "onDestroy: switch to multi room, skip TRTCManager.release");
        } else {
            // This full teardown runs only when neither the mini window nor a room switch keeps
            // TRTC alive.
            L.e("LiveAudienceActivityV2", "onDestroy: 断开连麦音视频");
            closeTrtcLinkMicAnchor();
            TRTCManager.release();
            onExitRoom();
            selfMicDown();
        }
        // Pending rooms are only started when the Activity is really finishing; a destroy that is
        // not finishing leaves the static targets set for a later destroy.
        if (isFinishing()) {
            // 检测待进入的邀请房间
            if (sPendingInviteBean != null) {
                try {
                    Log.e("LiveAudienceActivityV2", "onDestroy: 检测到待进入的邀请房间，准备进入邀请人的房间");
                    Log.e("LiveAudienceActivityV2", "onDestroy: 邀请人房间信息 - uid=" + sPendingInviteBean.getUid()
                            + ", stream=" + sPendingInviteBean.getStream()
                            + ", fromInvite=" + sPendingInviteBean.isFromInvite());
                    // The static is copied to a local and cleared before the async request, so the
                    // callback works on its own copy and a later destroy cannot start the same
                    // invite room twice.
                    final LiveBean pendingBean = sPendingInviteBean;
                    sPendingInviteBean = null;
                    // 先调用checkLive接口获取正确的stream和liveType等信息
                    LiveHttpUtil.checkLive(pendingBean.getUid(), pendingBean.getStream(),
                            new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    if (code == 0 && info.length > 0) {
                                        try {
                                            CheckLiveBean bean = JSONUtil.parseObject(JSONUtil.parseObject(info[0]), CheckLiveBean.class);
                                            if (bean != null) {
                                                // 更新pendingBean的信息
                                                if (bean.getStream() != null && !TextUtils.isEmpty(bean.getStream())) {
                                                    pendingBean.setStream(bean.getStream());
                                                }
                                                Integer roomType = bean.getRoomType();
                                                if (roomType != null && roomType > 0) {
                                                    pendingBean.setRoomType(roomType);
                                                } else {
                                                    // A missing or non-positive room type falls back to
                                                    // 1 on the bean, but roomTypeValue below keeps the
                                                    // raw server value, 0 when absent.
                                                    pendingBean.setRoomType(1);
                                                }

                                                int liveType = bean.getLiveType() != null ? bean.getLiveType() : 0;
                                                // LiveTypeVal是字符串格式，需要转换为数字
                                                int liveTypeVal = 0;
                                                try {
                                                    String liveTypeValStr = bean.getTypeVal() != null ? bean.getTypeVal() : "0";
                                                    // A non-numeric type value leaves liveTypeVal at 0.
                                                    // For example, "3" gives 3 and "abc" gives 0.
                                                    liveTypeVal = Integer.parseInt(liveTypeValStr);
                                                } catch (Exception e) {
                                                    Log.e("LiveAudienceActivityV2", "onDestroy: LiveTypeVal解析失败，使用默认值0");
                                                }
                                                boolean isLinkMic = bean.getLiveType() != null && bean.getLiveType() == 1;
                                                int roomTypeValue = bean.getRoomType() != null ? bean.getRoomType() : 0;

                                                Log.e("LiveAudienceActivityV2", "onDestroy: checkLive成功，准备进入房间，roomType=" + roomType + ", fromInvite=" + pendingBean.isFromInvite());
                                                // 立即进入新房间，roomCharge接口异步调用（不影响进入房间）
                                                Log.e("LiveAudienceActivityV2", "onDestroy: 立即进入房间，roomCharge接口异步调用");
                                                // Entry does not wait for roomCharge. Its result is
                                                // only logged, and a failure or non-zero code does
                                                // not block the new room.
                                                enterInviteRoom(pendingBean, liveType, liveTypeVal, isLinkMic, roomTypeValue);
                                                // 异步调用roomCharge接口（不等待返回结果，不影响进入房间）
                                                LiveHttpUtil.roomCharge(pendingBean.getUid(), pendingBean.getStream(), new HttpCallback() {
                                                    @Override
                                                    public void onSuccess(int code, String msg, String[] info) {
                                                        if (code == 0) {
                                                            Log.e("LiveAudienceActivityV2", "onDestroy: roomCharge成功（扣费房间）");
                                                        } else {
                                                            Log.e("LiveAudienceActivityV2", "onDestroy: roomCharge返回code=" + code + ", msg=" + msg + "（非扣费房间，正常）");
                                                        }
                                                    }

                                                    @Override
                                                    public void onError() {
                                                        Log.e("LiveAudienceActivityV2", "onDestroy: roomCharge网络错误（不影响进入房间）");
                                                    }

                                                    @Override
                                                    public boolean showLoadingDialog() {
                                                        return false; // 异步调用，不显示loading
                                                    }
                                                });
                                            } else {
                                                Log.e("LiveAudienceActivityV2", "onDestroy: checkLive返回数据解析失败");
                                                ToastUtil.show("无法进入房间");
                                            }
                                        } catch (Exception e) {
                                            Log.e("LiveAudienceActivityV2", "onDestroy: checkLive数据解析异常 " + e.getMessage());
                                            e.printStackTrace();
                                            ToastUtil.show("无法进入房间");
                                        }
                                    } else {
                                        Log.e("LiveAudienceActivityV2", "onDestroy: checkLive失败，code=" + code + ", msg=" + msg);
                                        ToastUtil.show(msg);
                                    }
                                }

                                @Override
                                public void onError() {
                                    Log.e("LiveAudienceActivityV2", "onDestroy: checkLive网络错误");
                                    ToastUtil.show("网络错误，请稍后重试");
                                }

                                @Override
                                public boolean showLoadingDialog() {
                                    return false;
                                }
                            });
                } catch (Exception e) {
                    Log.e("LiveAudienceActivityV2", "onDestroy: 启动邀请人的直播间失败 " + e.getMessage());
                    e.printStackTrace();
                    // This clears the static again in case the failure came before the
                    // copy-and-clear above.
                    sPendingInviteBean = null;
                }
            } else if (sPendingPkBean != null) {
                try {
                    // The application context is used because this Activity is finishing. Starting
                    // from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                    Intent newIntent = new Intent(getApplicationContext(), LiveAudienceActivityV2.class);
                    newIntent.putExtra("liveBean", sPendingPkBean);
                    if (sPendingPkExtras != null) {
                        newIntent.putExtras(sPendingPkExtras);
                    }
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(newIntent);
                    L.e("LiveAudienceActivityV2", "onDestroy: 启动待跳转的PK直播间 uid=" + sPendingPkBean.getUid());
                } catch (Exception e) {
                    L.e("LiveAudienceActivityV2", "onDestroy: 启动待跳转直播间失败 " + e.getMessage());
                }
            }
            // The PK target and extras are cleared on every finishing destroy, whether or not the
            // launch above ran or failed.
            sPendingPkBean = null;
            sPendingPkExtras = null;
            mIsEnteringPkAnchorRoom = false;
        }
        super.onDestroy();
        L.e("LiveAudienceActivity-------onDestroy------->");
        // The static is only cleared if it still points to this instance, so a newer audience
        // Activity that already registered keeps its reference.
        if (audienceActivity == this) {
            audienceActivity = null;
        }
    }

    /**
     * This holds the current audience Activity and is cleared in onDestroy only by that same
     * instance.
     */
    public static LiveActivityV2 audienceActivity;

    public void roomChargeUpdateVotes() {
        sendUpdateVotesMessage(mLiveTypeVal);
    }


    public void pausePlay() {
        if (mLivePlayViewHolder != null) {
            mLivePlayViewHolder.pausePlay();
        }
    }

    /**
     * The lookup order is mRoomType, then mLiveBean, then getRoomType(). An exception in the first
     * two falls through to the next source, and anything unresolved counts as not single.
     */
    private boolean isCurrentRoomTypeSingle() {
        try {
            if (mRoomType != null) {
                return mRoomType == 1;
            }
            if (mLiveBean != null) {
                return mLiveBean.getRoomType() == 1;
            }
        } catch (Exception ignored) {}
        try {
            Integer roomType = getRoomType();
            return roomType != null && roomType == 1;
        } catch (Exception ignored) {}
        return false;
    }

    public void resumePlay() {
        if (mLivePlayViewHolder != null) {
            mLivePlayViewHolder.resumePlay();
        }
    }


    /**
     * This only acts for live type 3 when a charge was blocked by low coins. The flag is cleared
     * before the request so repeated calls do not send duplicate charges.
     */
    public void onChargeSuccess() {
        if (mLiveType == 3 && mCoinNotEnough) {
            mCoinNotEnough = false;
            LiveHttpUtil.roomCharge(mLiveUid, mStream, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        roomChargeUpdateVotes();
                        // The vote update always runs on success, but resuming play and the timed
                        // charge need the room view holder.
                        if (mLiveRoomViewHolder != null) {
                            resumePlay();
                            mLiveRoomViewHolder.startRequestTimeCharge();
                        }
                    } else if (code == 1008) {
                        mCoinNotEnough = true;
                        DialogUitl.showSimpleDialog(mContext, WordUtil.getString(R.string.live_coin_not_enough), false, new DialogUitl.SimpleCallback2() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                RouteUtil.forwardMyCoin(mContext);
                            }

                            @Override
                            public void onCancelClick() {
                                exitLiveRoom();
                            }
                        });
                    }
                }
            });
        }
    }

    public void setCoinNotEnough(boolean coinNotEnough) {
        mCoinNotEnough = coinNotEnough;
    }


    /**
     * 连麦TX加速
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMicTxAccEvent(LinkMicTxAccEvent e) {
        // Only the Tx player view holder handles this event; other holders ignore it.
        if (mLivePlayViewHolder != null) {
            if (mLivePlayViewHolder instanceof LivePlayTxViewHolder) {
                ((LivePlayTxViewHolder) mLivePlayViewHolder).onLinkMicTxAccEvent(e.isLinkMic());
            }
        }
    }

    /**
     * 监听连麦邀请事件（监听所有邀请消息，不限于当前房间主播）
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteEvent(InviteEvent e) {
        Log.e("LiveAudienceActivityV2", "收到邀请: type=" + e.getInviteType() + ", from=" + e.getFromName() + ", currentUid=" + mLiveUid);

        // 只处理连麦邀请类型
        if (e.getInviteType() != 2) {
            Log.e("LiveAudienceActivityV2", "收到邀请: 不是连麦邀请类型，忽略，type=" + e.getInviteType());
            return;
        }

        String inviteAnchorUid = e.getFromUid(); // 使用getFromUid获取邀请者的uid
        Log.e("LiveAudienceActivityV2", "收到邀请: 检查是否是当前房间主播的邀请，inviteAnchorUid=" + inviteAnchorUid + ", currentRoomUid=" + mLiveUid);
        Log.e("LiveAudienceActivityV2", "收到邀请: 准备显示邀请弹框");
        showLinkmicInviteDialogInRoom(e);
    }

    /**
     * 在房间内显示连麦邀请弹框
     */
    private void showLinkmicInviteDialogInRoom(InviteEvent inviteEvent) {
        if (inviteEvent == null) {
            return;
        }

        String fromName = inviteEvent.getFromName();
        String inviteAnchorUid = inviteEvent.getFromUid(); // 使用fromUid获取邀请者的uid
        String avatar = inviteEvent.getFromAvatar();
        // The invite id serves as the target stream throughout the accept flow.
        String stream = inviteEvent.getInviteId();

        // An invite without an anchor uid or stream is dropped without a dialog.
        if (TextUtils.isEmpty(inviteAnchorUid) || TextUtils.isEmpty(stream)) {
            Log.e("LiveAudienceActivityV2", "连麦邀请信息不完整: anchorUid=" + inviteAnchorUid + ", stream=" + stream);
            return;
        }

        LinkmicInviteDialogFragment fragment = LinkmicInviteDialogFragment.newInstance(
                fromName != null ? fromName : "主播",
                inviteAnchorUid, // 直接使用uid
                avatar != null ? avatar : "",
                stream // 保存stream信息
        );

        fragment.setActionListener(new LinkmicInviteDialogFragment.ActionListener() {
            @Override
            public void onRefuse() {
                // 用户拒绝，不做任何处理，继续当前房间
                Log.e("LiveAudienceActivityV2", "用户拒绝连麦邀请（在房间内）");
            }

            @Override
            public void onAccept() {
                // 用户接受，处理邀请
                Log.e("LiveAudienceActivityV2", "用户接受连麦邀请（在房间内），准备退出当前房间并进入新房间");
                handleAcceptInviteInRoom(inviteEvent);
            }
        });
        fragment.show(getSupportFragmentManager(), "LinkmicInviteDialogInRoom");
    }

    /**
     * 处理在房间内接受连麦邀请的逻辑
     * 如果是当前房间主播的邀请，直接上麦；否则退出当前房间并进入新房间
     */
    private void handleAcceptInviteInRoom(InviteEvent inviteEvent) {
        if (inviteEvent == null) {
            return;
        }

        String inviteAnchorUid = inviteEvent.getFromUid(); // 使用fromUid获取邀请者的uid
        String stream = inviteEvent.getInviteId();

        // This check is the only guard for the permission step, which calls stream.equals without
        // rechecking that stream is non-empty.
        if (TextUtils.isEmpty(inviteAnchorUid) || TextUtils.isEmpty(stream)) {
            Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoom: 邀请信息不完整");
            ToastUtil.show("邀请信息不完整，无法进入房间");
            return;
        }

        Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoom: 开始处理，anchorUid=" + inviteAnchorUid + ", stream=" + stream + ", currentUid=" + mLiveUid);

        // 先检查麦克风和相机权限
        Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoom: 检查相机和麦克风权限");
        // Audio and camera permissions are requested together, and the invite only proceeds when
        // both are granted. A denial ends the flow silently.
        PermissionUtil.checkPermission(this, R.string.need_audio_title, R.string.need_audio, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                // 权限检查通过，继续处理邀请
                Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoom: 权限检查通过，继续处理邀请");
                handleAcceptInviteInRoomWithPermission(inviteEvent);
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /**
     * 权限检查通过后，继续处理邀请
     */
    private void handleAcceptInviteInRoomWithPermission(InviteEvent inviteEvent) {
        if (inviteEvent == null) {
            return;
        }

        String inviteAnchorUid = inviteEvent.getFromUid(); // 使用fromUid获取邀请者的uid
        String stream = inviteEvent.getInviteId();

        // 检查是否是当前房间主播的邀请
        boolean isCurrentRoomAnchor = !TextUtils.isEmpty(inviteAnchorUid)
                && !TextUtils.isEmpty(mLiveUid)
                && inviteAnchorUid.equals(mLiveUid);

        // If the invite comes from the current anchor, the user goes up on mic in place. A
        // matching anchor with a different stream only shows a toast and does not switch rooms.
        if (isCurrentRoomAnchor) {
            Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoomWithPermission: 是当前房间主播的邀请，直接上麦，不退出房间");

            // 检查stream是否匹配当前房间
            if (!TextUtils.isEmpty(mStream) && stream.equals(mStream)) {
                Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoomWithPermission: stream匹配，直接调用joinMic接口上麦");
                // 直接调用joinMic接口上麦
                directUpMicFromInvite(inviteAnchorUid, stream);
            } else {
                Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoomWithPermission: stream不匹配，当前stream=" + mStream + ", 邀请stream=" + stream);
                ToastUtil.show("房间信息不匹配");
            }
        } else {
            // An invite from any other anchor leaves this room and enters the inviter's.
            Log.e("LiveAudienceActivityV2", "handleAcceptInviteInRoomWithPermission: 不是当前房间主播的邀请，退出房间并进入新房间");
            // 不是当前房间主播的邀请，退出当前房间并进入新房间
            exitRoomAndEnterNewRoom(inviteEvent);
        }
    }

}
