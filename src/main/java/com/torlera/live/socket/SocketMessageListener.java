/*
 * The callback contract through which parsed room messages reach the room screen, whether they
 * came from the room socket or the room's IM group. The methods group by concern: connection
 * state, chat and room control, gifts and goods, audience link-mic, anchor link-mic and PK,
 * auction, and voice-room seats. Some methods receive parsed beans. Others receive the raw
 * JSONObject payload, which leaves field reading to the implementer. Several signatures line up
 * with the link-mic presenters, which take the same values.
 */
package com.torlera.live.socket;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.bean.AuctionInfoBean;
import com.torlera.common.bean.GoodsBean;
import com.torlera.common.bean.LiveCoinChangeBean;
import com.torlera.common.bean.LiveInviteAudBean;
import com.torlera.live.beanv2.OnLiveSendPropMsg;
import com.torlera.common.bean.UserBean;
import com.torlera.live.bean.GlobalGiftBean;
import com.torlera.live.bean.LiveBuyGuardMsgBean;
import com.torlera.live.bean.LiveChatBean;
import com.torlera.live.bean.LiveDanMuBean;
import com.torlera.live.bean.LiveEnterRoomBean;
import com.torlera.live.bean.LiveGiftPrizePoolWinBean;
import com.torlera.live.bean.LiveLuckGiftWinBean;
import com.torlera.live.bean.LiveReceiveGiftBean;
import com.torlera.live.bean.LiveUserGiftBean;
import com.torlera.live.beanv2.AddCoronaMsgBean;
import com.torlera.live.beanv2.PKBean;

import java.util.List;

/**
 * The room messages SocketClient.SocketHandler dispatches, from the room socket and from the room's
 * IM group (GroupMsgHelper). Called on the main thread.
 */
public interface SocketMessageListener {

    /**
     * successConn tells whether the connection attempt succeeded.
     */
    void onConnect(boolean successConn);

    void onDisConnect();

    void onReconnect();

    void onSuperCloseLive();

    void onChat(LiveChatBean bean);

    void onLiveRoomWarning(String content);

    void onKick(String toUid, String txt);

    void onSetAdmin(String toUid, int isAdmin);

    void onShutUp(String toUid, String txt);

    void onLiveEnd();

    void onChangeTimeCharge(int typeVal);

    void addFakeFans(List<LiveUserGiftBean> list);

    void onUpdateVotes(String uid, String addVotes, int first);

    void onLight();

    void onEnterRoom(LiveEnterRoomBean bean);

    void onLeaveRoom(UserBean bean);

    void onPrizePoolUp(String level);

    void onPrizePoolWin(LiveGiftPrizePoolWinBean bean);

    void onSendDanMu(LiveDanMuBean bean);

    void onLuckGiftWin(LiveLuckGiftWinBean bean);

    /**
     * Carries the uname of a shopGoodsLiveFloat message, the kind SocketChatUtil.liveGoodsFloat
     * sends.
     */
    void onLiveGoodsFloat(String userName);

    void onLiveGoodsShow(GoodsBean bean);

    void onLiveCoinChanged(LiveCoinChangeBean bean);

    void onBuyGuard(LiveBuyGuardMsgBean bean);

    void onSendGift(LiveReceiveGiftBean bean, LiveChatBean chatBean);

    void onSendGiftPk(Long ourAmount, Long theirAmount);

    void onGlobalGift(GlobalGiftBean bean);

    void onSendProp(OnLiveSendPropMsg msg);

    void onAddCorona(UserBean u, String coronaId, AddCoronaMsgBean data);

    void onGameZjh(JSONObject obj);

    void onGameZp(JSONObject obj);

    // audience link-mic
    void onAudienceApplyLinkMic(UserBean u);

    /**
     * toUid matches the uid that LiveLinkMicPresenter.onAnchorAcceptLinkMic records as the linked
     * user.
     */
    void onAnchorAcceptLinkMic(String toUid, int linkMicCount);

    /**
     * Takes no uid. LiveLinkMicPresenter's counterpart only clears its applying flag.
     */
    void onAnchorRefuseLinkMic();

    void onAudienceSendLinkMicUrl(String uid, String uname, String playUrl);

    void onAudienceCloseLinkMic(String uid, String uname);

    void onAnchorCloseLinkMic(String touid, String uname);

    void onAnchorBusy();

    void onAnchorNotResponse();

    /**
     * Matches LiveLinkMicPresenter.onLinkMicClose, which also covers a linked user leaving the
     * room.
     */
    void onAudienceLinkMicExitRoom(String touid);

    // anchor link-mic and PK
    void onLinkMicAnchorApply(UserBean u, String stream);

    /**
     * Takes the same four values as LiveLinkMicAnchorPresenter.onLinkMicAnchorPlayUrl, in the same
     * order; there, pkToken goes to the TRTC player.
     */
    void onLinkMicAnchorPlayUrl(String pkUid, String stream, String pkPlayUrl, String pkToken);

    void onLinkMicAnchorRefuse();

    /**
     * The counterpart of LiveLinkMicAnchorPresenter.onLinkMicAnchorClose.
     */
    void onLinkMicAnchorClose();

    void onlinkMicPlayGaming();

    void onLinkMicPkApply(UserBean u, String stream);

    void onLinkMicPkStart(PKBean bean);

    void onLinkMicPkRefuse();

    void onLinkMicPkBusy();

    void onLinkMicPkNotResponse();

    // auction
    void onPaiRoomeStart(AuctionInfoBean bean);

    void onPaiRoomeBid(AuctionInfoBean bean);

    void onPaiRoomeEnd();

    // voice room seats
    void onVoiceRoomApplyUpMic(JSONObject obj);

    void onVoiceRoomHandleApply(String uid, String name, String avatar, String garlandUrl, int position);

    void onVoiceRoomDownMic(String uid, int type);

    void onControlMicPosition(String uid, int position, int status);

    void onVoiceRoomPushSuccess(String uid, String userStream);

    void onVoiceRoomFace(String uid, int face);

    /**
     * Adds a random value. LiveIconUtil.bindVoiceRoomFace uses it as the image level when the face
     * is the dice.
     */
    void onVoiceRoomFace(String uid, int face, int random);

    void onInvitedLinkMic(JSONObject obj);

    void onAudResponseToInvitation(LiveInviteAudBean bean);

    void onZoomChatPlayer(Integer showIndex, String uid);

    void onMusesMode(Boolean open, String uid);

    void onControlVideoPosition(String uid, int position, int status);

    void onControlMicOne(int micState, String stream, String toUid);

    void onAutoMicStatus(int status, String stream);

    void onVoiceRoomRole(String targetUid, int roleType, int status);
}
