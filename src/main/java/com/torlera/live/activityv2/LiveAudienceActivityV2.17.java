package com.torlera.live.activityv2;

import android.util.Log;
import android.view.View;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.bean.LiveVoiceLinkMicBean;
import com.torlera.live.bean.RoomSettingsBean;
import com.torlera.live.dialogV2.ExclusiveRoomInviteDialogFragment;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.LiveFunctionClickListener;
import com.torlera.live.viewsv2.IXVideoViewHolder;
import com.torlera.live.viewsv2.SevenVideoViewHolder;
import com.torlera.live.widget.ChatRoomPlayerView;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Audience side of the live room: it fetches room settings to refresh the song-order button and
 * the sing state on the nine seats, and it drives the exclusive-room invite dialog from socket
 * messages.
 */
public class LiveAudienceActivityV2 extends LiveActivityV2
        implements LiveFunctionClickListener, View.OnClickListener {

    // 是否正在获取房间设置
    private boolean mIsGettingRoomSettings = false;
    // Exclusive Room Invite
    private ExclusiveRoomInviteDialogFragment mExclusiveRoomInviteDialog;
    /**
     * This is set on every invite, even one that is ignored as a repeat. In this file only a
     * cancel sets it back to null.
     */
    private String mExclusiveRoomInvitationId;

    public void getRoomSettings() {
        if (mStream == null) {
            Log.e("LiveAudienceActivityV2", "getRoomSettings: mStream为null，无法获取房间设置");
            return;
        }

        // 如果正在获取房间设置，跳过重复调用
        if (mIsGettingRoomSettings) {
            Log.d("LiveAudienceActivityV2", "getRoomSettings: 正在获取房间设置，跳过重复调用");
            return;
        }


        // The flag is cleared in both onSuccess and onError. Any new exit path from the callback
        // must clear it too, or every later getRoomSettings call is skipped.
        mIsGettingRoomSettings = true;

        Log.d("LiveAudienceActivityV2", "getRoomSettings: 开始调用房间设置接口，stream=" + mStream);

        LiveHttpUtil.getRoomSettings(mStream, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Log.d("LiveAudienceActivityV2", "房间设置接口返回: code=" + code + ", msg=" + msg + ", info=" +
                        (info != null ? info.length : 0));

                if (info != null && info.length > 0) {
                    Log.d("LiveAudienceActivityV2", "房间设置接口返回原始数据: " + info[0]);
                }

                // Only code 0 with at least one info entry is parsed. Parse failures are caught so
                // that the flag reset below still runs.
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        RoomSettingsBean settings = JSONUtil.parseObjectOrNull(JSONUtil.parseObject(info[0]), RoomSettingsBean.class).orElse(null);

                        if (settings != null) {
                            Log.d("LiveAudienceActivityV2", "房间设置解析成功，准备更新UI");
                            updateRoomSettings(settings);
                        } else {
                            Log.e("LiveAudienceActivityV2", "房间设置解析失败，settings为null");
                        }
                    } catch (Exception e) {
                        Log.e("LiveAudienceActivityV2", "房间设置解析异常: " + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    Log.e("LiveAudienceActivityV2", "房间设置接口返回错误: code=" + code + ", msg=" + msg);
                }

                // 请求完成
                mIsGettingRoomSettings = false;
            }

            @Override
            public void onError() {
                Log.e("LiveAudienceActivityV2", "房间设置接口调用失败");

                // 重置状态
                mIsGettingRoomSettings = false;
            }
        });
    }

    /**
     * The button text is refreshed first. Then a non-empty queue updates the seats, and a null or
     * empty queue clears them.
     */
    public void updateRoomSettings(RoomSettingsBean settings) {
        Log.d("LiveAudienceActivityV2", "updateRoomSettings: 开始更新房间设置数据");

        // 更新已点列表按钮文本
        updateOrderListButtonText(settings);

        // 更新9宫格演唱状态
        if (settings.getQueue_list() != null && !settings.getQueue_list().isEmpty()) {
            Log.d("LiveAudienceActivityV2", "updateRoomSettings: 开始更新9宫格演唱状态，queue_list大小=" + settings.getQueue_list().size());
            updateUserSingStatusFromRoomSettings(settings.getQueue_list());
        } else {
            Log.d("LiveAudienceActivityV2", "updateRoomSettings: queue_list为空，清除9宫格演唱状态");
            // 当queue_list为空时，清除之前设置的演唱状态
            clearUserSingStatus();
        }

        Log.d("LiveAudienceActivityV2", "updateRoomSettings: 房间设置数据更新完成");
    }

    /**
     * 更新已点列表按钮文本
     */
    private void updateOrderListButtonText(RoomSettingsBean settings) {
        // A null queue is treated like an empty one and shows "0人已点0首".
        if (settings.getQueue_list() != null && !settings.getQueue_list().isEmpty()) {

            // 统计点歌人数（去重）
            Set<Object> uniqueUsers = new HashSet<>();
            // People are counted by distinct uid and songs by list length. For example, items from
            // uids 5, 5 and 8 give "2人已点3首".
            for (RoomSettingsBean.QueueItemBean item : settings.getQueue_list()) {
                uniqueUsers.add(item.getUid());
            }

            String buttonText = uniqueUsers.size() + "人已点" + settings.getQueue_list().size() + "首";
            Log.d("LiveAudienceActivityV2", "更新已点列表按钮文本: " + buttonText);
            updateOrderListButtonText(buttonText);
        } else {
            Log.d("LiveAudienceActivityV2", "更新已点列表按钮文本: 0人已点0首");
            updateOrderListButtonText("0人已点0首");
        }
    }

    /**
     * 根据房间设置更新9宫格演唱状态
     */
    private void updateUserSingStatusFromRoomSettings(List<RoomSettingsBean.QueueItemBean> queueList) {
        // The caller passes a non-null, non-empty list.
        Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 开始更新9宫格演唱状态，queueList大小=" + queueList.size());

        // 创建用户UID到演唱状态的映射
        Map<Integer, RoomSettingsBean.QueueItemBean> userStatusMap = new HashMap<>();

        // The map is keyed by target_uid, not uid. When a target appears more than once, the
        // earliest entry in queue order wins.
        for (RoomSettingsBean.QueueItemBean queueItem : queueList) {
            int targetUid = queueItem.getTarget_uid();
            // 只取第一个出现的用户状态
            if (!userStatusMap.containsKey(targetUid)) {
                userStatusMap.put(targetUid, queueItem);
                Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 添加用户状态 - targetUid=" + targetUid +
                        ", singStatus=" + queueItem.getSing_status() +
                        ", ticketDiff=" + queueItem.getTicket_diff());
            }
        }

        // 更新普通麦位的演唱状态
        if (mLiveChatRoomLinkMicViewHolder instanceof IXVideoViewHolder) {
            IXVideoViewHolder holder = (IXVideoViewHolder) mLiveChatRoomLinkMicViewHolder;
            // Exactly nine seat indexes are walked. A null or empty seat is skipped and keeps
            // whatever state it had.
            for (int i = 0; i < 9; i++) {
                LiveVoiceLinkMicBean userBean = holder.getUserBean(i);
                if (userBean != null && !userBean.isEmpty()) {
                    // This expects the seat uid to be numeric text, because Integer.parseInt
                    // throws on anything else.
                    int currentUid = Integer.parseInt(userBean.getUid());

                    // 查找该用户的演唱状态
                    if (userStatusMap.containsKey(currentUid)) {
                        RoomSettingsBean.QueueItemBean queueItem = userStatusMap.get(currentUid);
                        // 设置演唱状态和ticketDiff
                        userBean.setSingStatus(queueItem.getSing_status());
                        userBean.setTicketDiff(queueItem.getTicket_diff());

                        Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 更新用户状态 - 位置=" + i +
                                ", uid=" + currentUid +
                                ", singStatus=" + queueItem.getSing_status() +
                                ", ticketDiff=" + queueItem.getTicket_diff());

                        // 强制更新这个特定位置的UI
                        if (i < holder.getPlayerList().size()) {
                            ((ChatRoomPlayerView) holder.getPlayerList().get(i)).setData(userBean, null);
                        }
                    } else {
                        // 如果该用户不在queue_list中，清除演唱状态
                        userBean.setSingStatus(0);
                        userBean.setTicketDiff(0);

                        Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 清除用户状态 - 位置=" + i + ", uid=" + userBean.getUid());

                        // 强制更新这个特定位置的UI
                        if (i < holder.getPlayerList().size()) {
                            ((ChatRoomPlayerView) holder.getPlayerList().get(i)).setData(userBean, null);
                        }
                    }
                }
            }
        } else {
            Log.e("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: mLiveChatRoomLinkMicViewHolder不是IXVideoViewHolder类型");
        }

        // 更新SevenVideoViewHolder麦位的演唱状态
        if (mLiveChatRoomLinkMicViewHolder instanceof SevenVideoViewHolder) {
            SevenVideoViewHolder holder = (SevenVideoViewHolder) mLiveChatRoomLinkMicViewHolder;
            // This follows the same rules as the IXVideoViewHolder branch above. It only runs when
            // the holder is a SevenVideoViewHolder.
            for (int i = 0; i < 9; i++) {
                LiveVoiceLinkMicBean userBean = holder.getUserBean(i);
                if (userBean != null && !userBean.isEmpty()) {
                    int currentUid = Integer.parseInt(userBean.getUid());

                    // 查找该用户的演唱状态
                    if (userStatusMap.containsKey(currentUid)) {
                        RoomSettingsBean.QueueItemBean queueItem = userStatusMap.get(currentUid);
                        // 设置演唱状态和ticketDiff
                        userBean.setSingStatus(queueItem.getSing_status());
                        userBean.setTicketDiff(queueItem.getTicket_diff());

                        Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 更新用户状态 - 位置=" + i +
                                ", uid=" + currentUid +
                                ", singStatus=" + queueItem.getSing_status() +
                                ", ticketDiff=" + queueItem.getTicket_diff());

                        // 强制更新这个特定位置的UI
                        if (i < holder.getPlayerList().size()) {
                            ((ChatRoomPlayerView) holder.getPlayerList().get(i)).setData(userBean, null);
                        }
                    } else {
                        // 如果该用户不在queue_list中，清除演唱状态
                        userBean.setSingStatus(0);
                        userBean.setTicketDiff(0);

                        Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 清除用户状态 - 位置=" + i + ", uid=" + userBean.getUid());

                        // 强制更新这个特定位置的UI
                        if (i < holder.getPlayerList().size()) {
                            ((ChatRoomPlayerView) holder.getPlayerList().get(i)).setData(userBean, null);
                        }
                    }
                }
            }
        } else {
            Log.e("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: mLiveChatRoomLinkMicViewHolder不是IXVideoViewHolder类型");
        }

        Log.d("LiveAudienceActivityV2", "updateUserSingStatusFromRoomSettings: 9宫格演唱状态更新完成");
    }

    /**
     * 清除9宫格演唱状态
     */
    private void clearUserSingStatus() {
        Log.d("LiveAudienceActivityV2", "clearUserSingStatus: 开始清除9宫格演唱状态");

        if (mLiveChatRoomLinkMicViewHolder instanceof IXVideoViewHolder) {
            IXVideoViewHolder holder = (IXVideoViewHolder) mLiveChatRoomLinkMicViewHolder;
            for (int i = 0; i < 9; i++) {
                LiveVoiceLinkMicBean userBean = holder.getUserBean(i);
                if (userBean != null && !userBean.isEmpty()) {
                    // 清除演唱状态
                    userBean.setSingStatus(0);
                    userBean.setTicketDiff(0);

                    Log.d("LiveAudienceActivityV2", "clearUserSingStatus: 清除用户状态 - 位置=" + i + ", uid=" + userBean.getUid());

                    // 强制更新这个特定位置的UI
                    if (i < holder.getPlayerList().size()) {
                        ((ChatRoomPlayerView) holder.getPlayerList().get(i)).setData(userBean, null);
                    }
                }
            }
        } else {
            Log.e("LiveAudienceActivityV2", "clearUserSingStatus: mLiveChatRoomLinkMicViewHolder不是IXVideoViewHolder类型");
        }

        Log.d("LiveAudienceActivityV2", "clearUserSingStatus: 9宫格演唱状态清除完成");
    }

    /**
     * 收到专属房邀请（观众端）
     */
    public void onExclusiveRoomInvite(String invitationId, String liveUid, String toUid, String price, String time, String inviterName, String avatar) {
        Log.d("LiveAudienceActivityV2", "onExclusiveRoomInvite: 收到专属房邀请，invitationId=" + invitationId + ", liveUid=" + liveUid + ", toUid=" + toUid + ", price=" + price + ", time=" + time);

        // The id is stored before the duplicate check, so a repeat invite replaces the id while
        // the open dialog stays as it is.
        mExclusiveRoomInvitationId = invitationId;

        // 如果弹框已显示，忽略重复邀请
        if (mExclusiveRoomInviteDialog != null && mExclusiveRoomInviteDialog.isVisible()) {
            Log.d("LiveAudienceActivityV2", "onExclusiveRoomInvite: 邀请弹框已显示，忽略重复邀请");
            return;
        }

        // 计算剩余时间（10秒 - 已经过去的时间）
        int remainingTime = 10;
        try {
            long inviteTime = Long.parseLong(time);
            long currentTime = System.currentTimeMillis() / 1000;
            long elapsedTime = currentTime - inviteTime;
            // Only the lower bound is clamped. If `time` is ahead of the device clock, elapsed is
            // negative and the result is above 10.
            remainingTime = (int) Math.max(0L, 10L - elapsedTime);
        } catch (NumberFormatException e) {
            Log.e("LiveAudienceActivityV2", "onExclusiveRoomInvite: 时间戳解析失败，time=" + time, e);
        }

        mExclusiveRoomInviteDialog = ExclusiveRoomInviteDialogFragment.newInstance(
                liveUid,
                price,
                remainingTime
        );

        // Accept and refuse use the liveUid and inviterName captured from this invite, not the
        // stored invitation id.
        mExclusiveRoomInviteDialog.setActionListener(new ExclusiveRoomInviteDialogFragment.ActionListener() {
            @Override
            public void onAccept() {
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomInvite: 用户同意专属房邀请");
                handleExclusiveRoomInviteAccept(liveUid, inviterName);
            }

            @Override
            public void onRefuse() {
                Log.d("LiveAudienceActivityV2", "onExclusiveRoomInvite: 用户拒绝专属房邀请");
                handleExclusiveRoomInviteRefuse(liveUid, inviterName);
            }
        });

        mExclusiveRoomInviteDialog.show(getSupportFragmentManager(), "ExclusiveRoomInviteDialog");

        Log.d("LiveAudienceActivityV2", "onExclusiveRoomInvite: 专属房邀请弹框已显示");
    }

    /**
     * 接收到同意邀请的Socket消息（观众端）
     * 注意：此方法已废弃，应使用 onExclusiveRoomStart 代替
     */
    public void onExclusiveRoomInviteAccept() {
        Log.d("LiveAudienceActivityV2", "onExclusiveRoomInviteAccept: 收到同意邀请的Socket消息（已废弃，应使用onExclusiveRoomStart）");
        // The dialog is dismissed and dropped only while it is visible. Otherwise the reference is
        // kept.
        if (mExclusiveRoomInviteDialog != null && mExclusiveRoomInviteDialog.isVisible()) {
            mExclusiveRoomInviteDialog.dismiss();
            mExclusiveRoomInviteDialog = null;
        }
    }

    /**
     * 接收到拒绝邀请的Socket消息（观众端）
     */
    public void onExclusiveRoomInviteRefuse() {
        Log.d("LiveAudienceActivityV2", "onExclusiveRoomInviteRefuse: 收到拒绝邀请的Socket消息");
        if (mExclusiveRoomInviteDialog != null && mExclusiveRoomInviteDialog.isVisible()) {
            mExclusiveRoomInviteDialog.dismiss();
            mExclusiveRoomInviteDialog = null;
        }
    }

    /**
     * 接收到取消邀请的Socket消息（观众端）
     */
    public void onExclusiveRoomInviteCancel() {
        Log.d("LiveAudienceActivityV2", "onExclusiveRoomInviteCancel: 收到取消邀请的Socket消息");
        // The dialog is closed only if it is visible, but the id is cleared and the toast shown in
        // every case.
        if (mExclusiveRoomInviteDialog != null && mExclusiveRoomInviteDialog.isVisible()) {
            mExclusiveRoomInviteDialog.dismiss();
            mExclusiveRoomInviteDialog = null;
        }
        // 清空invitationId
        mExclusiveRoomInvitationId = null;
        ToastUtil.show("房主已取消邀请");
    }

    /**
     * 接收到挂断的Socket消息（观众端）
     */
    public void onExclusiveRoomHangUp() {
        Log.d("LiveAudienceActivityV2", "onExclusiveRoomHangUp: 收到挂断的Socket消息");
        // 退出专属房间
        exitExclusiveRoom();
    }
}
