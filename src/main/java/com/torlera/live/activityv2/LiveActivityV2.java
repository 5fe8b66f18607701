package com.torlera.live.activityv2;

import com.torlera.common.activity.AbsActivity;
import com.torlera.common.bean.LiveGiftBean;
import com.torlera.common.bean.UserBean;
import com.torlera.live.bean.LiveVoiceGiftBean;
import com.torlera.live.bean.LiveVoiceLinkMicBean;
import com.torlera.live.beanv2.PkTeamUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room, as the room's dialogs, adapters and the jungle game reach it: room state, its
 * windows, mic seats, moderation and PK. Only the members those callers use; the rooms
 * (LiveAudienceActivityV2, LiveAnchorActivityV2) implement them.
 */
public abstract class LiveActivityV2 extends AbsActivity {

    // room state
    public abstract Integer getRoomType();

    public abstract String getStream();

    public abstract String getLiveUid();

    /** "1" when the viewer is a super admin. */
    public abstract String isSU();

    public abstract boolean isChatRoom();

    public abstract boolean isVoiceRoomAdmin();

    public abstract boolean canManageVoiceRoom();

    public abstract boolean canSetVoiceRoomAdmin();

    public abstract boolean canSetVoiceRoomHost();

    public abstract boolean hasMicCard();

    /** The gift that orders a song in the video rooms. */
    public abstract String getOrderSongGiftId();

    // messages
    public abstract void sendSystemMessage(String content, String enContent);

    public abstract void sendGiftMessage(LiveGiftBean gift, String giftToken, String pkUid, int count, int type);

    public abstract void sendSetAdminMessage(int action, String toUid, String toName);

    // windows
    public abstract void showUserDialog(String toUid);

    public abstract void openChargeWindow();

    public abstract void openInviteWindow();

    public abstract void openChatWindow(String atName);

    public abstract void openChatRoomWindow(UserBean user, boolean following);

    public abstract void openAdminListWindow();

    public abstract void openGiftWindowWithTarget(boolean all, ArrayList<LiveVoiceGiftBean> targets);

    // mic seats
    public abstract void refreshMicCardHint();

    public abstract void changeVoiceMicOpen(String uid);

    public abstract void changeVoiceVideoOpen(String uid);

    public abstract void inviteAudienceUp(UserBean user);

    public abstract void closeUserVoiceMic(String uid, int type);

    /** The seat of a user on the mic, null when not on the mic. */
    public abstract Integer checkVoiceRoomUserUpMic(String uid);

    public abstract List<LiveVoiceLinkMicBean> getMicUsers();

    // moderation and roles
    public abstract void setVoiceRole(String uid, int role, String name);

    public abstract void kickUser(String toUid, String toName);

    public abstract void setShutUp(String toUid, String toName, Integer type);

    public abstract void superCloseRoom();

    // PK
    public abstract void showPkBar(List<PkTeamUserBean> redTeam, List<PkTeamUserBean> blueTeam, int totalSeconds);
}
