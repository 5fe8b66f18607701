/*
 * Connects a live room's socket.io events to an IMMessageListener and decodes the room's push
 * messages into listener callbacks. Emitter callbacks run on the socket's thread and turn connect,
 * reconnect, disconnect and broadcast events into Message objects. They post these to
 * SocketHandler, which handles them on the Looper of the thread that created it. connect() records
 * the room uid and stream that the "conn" handshake sends once the socket reports a connection;
 * disConnect() closes the socket, detaches every listener and releases the handler. SocketHandler
 * decodes two payload shapes: socket broadcasts, keyed by "_method_" inside the first element of a
 * "msg" array, and IM content strings passed to processIMBroadcast, keyed by "_method_" at the top
 * level. Each branch reads fields with fastjson, builds beans, sometimes updates the global user
 * config, and calls one or more listener methods; some branches cast the listener to concrete
 * activity classes to reach methods outside the interface.
 */
package com.torlera.live.socket;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.AppConfigKt;
import com.torlera.common.bean.AuctionInfoBean;
import com.torlera.common.bean.BidInfoBean;
import com.torlera.common.bean.GoodsBean;
import com.torlera.common.bean.LiveCoinChangeBean;
import com.torlera.common.bean.LiveInviteAudBean;
import com.torlera.common.bean.LiveUserCoin;
import com.torlera.common.bean.UserBean;
import com.torlera.common.event.LoginChangeEvent;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.L;
import com.torlera.common.utils.LanguageUtil;
import com.torlera.common.utils.LogUtil;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.utils.UmengUtil;
import com.torlera.im.utils.ImMessageUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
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
import com.torlera.live.beanv2.GiftRedRainInfoBean;
import com.torlera.live.beanv2.OnLiveSendPropMsg;
import com.torlera.live.beanv2.PKBean;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.utils.LiveIconUtil;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds the room identity used for the handshake and owns the handler that carries socket events
 * to the listener; after disConnect() the handler and room fields are null.
 */
public class SocketClient implements Serializable {

    public static final String TAG = "socket";
    /**
     * Final reference kept alongside the handler's own copy; release() clears only the handler's
     * copy, not this one.
     */
    private final IMMessageListener mListener;
    /**
     * The socket.io client whose events the listeners below react to; send() and disConnect() skip
     * their socket work while it is null.
     */
    private Socket mSocket;
    /**
     * Only written and read through setUrl/getUrl; the constructor's url argument is checked but
     * not stored here.
     */
    private String mUrl;
    /**
     * Room uid recorded by connect() and sent as both "liveuid" and "roomnum" in the handshake;
     * disConnect() resets it to null.
     */
    private String mLiveUid;
    /**
     * Stream name recorded by connect() and sent in the handshake; disConnect() resets it to null.
     */
    private String mStream;

    /**
     * Created in the constructor only when the url is non-empty and creation succeeds; it is null
     * otherwise and after disConnect(), which is why most callbacks check it before posting.
     */
    private SocketHandler mSocketHandler;

    /**
     * Runs when the socket reports a connection and immediately sends the "conn" handshake, so
     * connect(liveUid, stream) has to be called first or the handshake carries null room fields.
     */
    private Emitter.Listener mConnectListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            L.e(TAG, "--onConnect-->" + JSONObject.toJSONString(args));
            conn();
        }
    };

    private Emitter.Listener mReConnectListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            L.e(TAG, "--reConnect-->" + args);
            // Posts what=3 so that onReconnect runs on the handler's thread rather than the socket
            // thread.
            mSocketHandler.sendEmptyMessage(3);
        }
    };

    private Emitter.Listener mDisConnectListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            L.e(TAG, "--onDisconnect-->" + args);
            // The handler may already be null after disConnect(); in that case the disconnect is
            // only logged and the listener is not told.
            if (mSocketHandler != null) {
                mSocketHandler.sendEmptyMessage(2);
            }
        }
    };

    /**
     * Connection errors are logged only; no listener callback is made.
     */
    private Emitter.Listener mErrorListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            L.e(TAG, "--onConnectError-->" + args);
        }
    };

    /**
     * Connection timeouts are logged only; no listener callback is made.
     */
    private Emitter.Listener mTimeOutListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            L.e(TAG, "--onConnectTimeOut-->" + args);
        }
    };

    /**
     * Handles the server's reply to the "conn" emit, which arrives as one or more JSONArray
     * arguments of strings.
     */
    private Emitter.Listener onConn = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (mSocketHandler != null) {
                try {
                    // Logs every string of every argument before any of them is evaluated; each
                    // argument is cast to JSONArray.
                    Arrays.stream(args).forEach(o -> {
                        try {
                            JSONArray array = (JSONArray) o;
                            for (int i = 0; i < array.length(); i++) {
                                String s = array.getString(i);
                                L.e(TAG, "--onConn-->" + s);
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    });
                    // Only the first string of the first argument decides the result: ["ok"] posts
                    // true, ["fail"] or ["OK"] posts false, because the comparison is exact and
                    // case-sensitive.
                    JSONArray arrayTemp = (JSONArray) args[0];
                    String connResult = arrayTemp.getString(0);
                    Message message = Message.obtain();
                    message.what = 0;
                    // The Boolean is boxed into the message, and handleMessage unboxes it for
                    // onConnect.
                    message.obj = connResult.equals("ok");
                    mSocketHandler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Each element of the first argument becomes its own what=1 message in array order, so a batch
     * of three strings produces three processBroadcast calls on the handler thread.
     */
    private Emitter.Listener onBroadcast = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (mSocketHandler != null) {
                try {
                    JSONArray array = (JSONArray) args[0];
                    for (int i = 0; i < array.length(); i++) {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = array.getString(i);
                        // The handler is checked again for each element, so if it is cleared while
                        // a batch is being posted, no further elements are sent.
                        if (mSocketHandler != null) {
                            mSocketHandler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The url is only tested for emptiness. With a null or empty url no handler exists, so
     * connect() skips the handler and every callback that checks the handler does nothing.
     */
    public SocketClient(String url, IMMessageListener listener) {
        this.mListener = listener;
        if (!TextUtils.isEmpty(url)) {
            try {
                // The no-argument Handler constructor binds to the calling thread's Looper and
                // throws if that thread has none; that failure is caught and logged, and the
                // handler stays null.
                mSocketHandler = new SocketHandler(listener);
            } catch (Exception e) {
                L.e(TAG, "socket url 异常--->" + e.getMessage());
            }
        }
    }

    /**
     * Only records room identity and hands the uid to the handler; it does not open the socket.
     * conn() reads these fields later, when the connect event fires.
     */
    public void connect(String liveUid, String stream) {
        mLiveUid = liveUid;
        mStream = stream;
        if (mSocketHandler != null) {
            mSocketHandler.setLiveUid(liveUid);
        }
    }

    /**
     * Closes the socket before off() removes all of its listeners, so no further callbacks post
     * messages. release() then clears the handler's listener, so messages already in the queue are
     * dropped by handleMessage.
     */
    public void disConnect() {
        if (mSocket != null) {
            mSocket.close();
            mSocket.off();
        }
        if (mSocketHandler != null) {
            mSocketHandler.release();
        }
        mSocketHandler = null;
        mLiveUid = null;
        mStream = null;
    }

    /**
     * Builds the handshake from the global login state (uid, token, device id) plus the room
     * fields set by connect(); a JSONException from put is only printed and nothing is emitted.
     */
    private void conn() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("uid", CommonAppConfig.getInstance().getUid());
            json.put("token", CommonAppConfig.getInstance().getToken());
            json.put("mobileid", CommonAppConfig.getInstance().getDeviceId());
            json.put("liveuid", mLiveUid);
            json.put("roomnum", mLiveUid);
            json.put("stream", mStream);
            // 不输出token
            Log.e(TAG, "emit conn---> liveuid=" + mLiveUid + ", stream=" + mStream);
            // Sent on the "conn" event; the server's answer comes back through the onConn listener
            // and becomes a what=0 message.
            mSocket.emit("conn", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The bean is dropped silently while the socket is null; create() supplies the payload emitted
     * on the "broadcast" event.
     */
    public void send(SocketSendBean bean) {
        if (mSocket != null) {
            mSocket.emit("broadcast", bean.create());
        }
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Static nested class, so it holds no implicit reference to the outer client; its listener
     * field is its only link to the UI, and release() cuts that link.
     */
    public static class SocketHandler extends Handler implements Serializable {

        /**
         * Not final, so setListener() can swap the target and release() can clear it.
         * handleMessage returns early when it is null, and several process methods check it again
         * themselves.
         */
        private IMMessageListener mListener;
        /**
         * Room uid copied in by SocketClient.connect().
         */
        private String mLiveUid;

        public SocketHandler(IMMessageListener listener) {
            mListener = listener;
        }

        public void setListener(IMMessageListener listener) {
            mListener = listener;
        }

        public void setLiveUid(String liveUid) {
            mLiveUid = liveUid;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mListener == null) {
                return;
            }
            // Any exception from parsing or from a listener call is logged and swallowed, so one
            // bad message does not break the handler's thread.
            try {
                switch (msg.what) {
                    case 0:
                        mListener.onConnect((boolean) msg.obj);
                        break;
                    case 1:
                        String msgString = (String) msg.obj;
                        processBroadcast(msgString);
                        break;
                    case 2:
                        mListener.onDisConnect();
                        break;
                    case 3:
                        mListener.onReconnect();
                        break;
                }
            } catch (Exception e) {
                LogUtil.print(LogUtil.LOG_IM, e.getMessage());
                e.printStackTrace();
            }
        }

        /**
         * When the app language is "en", prefers "ct_en"; otherwise uses "ct". Either way an empty
         * result falls back to "ct". For example, with en, ct_en="" and ct="hi" it returns "hi";
         * if both are empty, the empty or null "ct" is returned.
         */
        private String getLanguageCt(JSONObject object) {
            String ct;
            if ("en".equals(LanguageUtil.getInstance().getLanguage())) {
                ct = object.getString("ct_en");
            } else {
                ct = object.getString("ct");
            }
            return TextUtils.isEmpty(ct) ? object.getString("ct") : ct;
        }

        private void processBroadcast(String msgString) {
            LogUtil.print("socket", "收到socket--->" + msgString);
            // The bare string "stopplay" is tested before JSON parsing because it is not a JSON
            // payload.
            if ("stopplay".equals(msgString)) {//超管关播
                mListener.onSuperCloseLive();
                return;
            }
            // The payload carries a retcode and a "msg" array; only element 0 of that array is
            // decoded, and any further elements are ignored.
            SocketReceiveBean bean = JSONUtil.parseObject(msgString, SocketReceiveBean.class);
            com.alibaba.fastjson.JSONArray array = bean.getMsg();
            JSONObject object = array.getJSONObject(0);
            // Read once up front; the StartEndLive branch uses it, while other branches read
            // "action" again themselves.
            int action = object.getIntValue("action");
            String method = object.getString("_method_");
            // Switching on a null String throws NullPointerException, so a payload without
            // "_method_" ends in handleMessage's catch.
            switch (method) {
                case "SendMsg": {
                    String msgtype = object.getString("msgtype");
                    // Only msgtype "2" produces a chat line; any other msgtype passes through to
                    // the break with no callback.
                    if ("2".equals(msgtype)) {
                        // A retcode of "409002" shows the live_you_are_shut toast instead of
                        // adding the message to the chat.
                        if ("409002".equals(bean.getRetcode())) {
                            ToastUtil.show(R.string.live_you_are_shut);
                            return;
                        }
                        LiveChatBean chatBean = new LiveChatBean();
                        chatBean.setId(object.getString("uid"));
                        chatBean.setUserNiceName(object.getString("uname"));
                        chatBean.setLevel(object.getIntValue("level"));
                        // The anchor flag is true only when isAnchor is exactly 1, and the manager
                        // flag only when usertype is exactly 40; missing fields read as 0, so both
                        // flags are false.
                        chatBean.setAnchor(object.getIntValue("isAnchor") == 1);
                        chatBean.setManager(object.getIntValue("usertype") == 40);
                        chatBean.setAvatar(object.getString("avatar"));
                        chatBean.setGarland(object.getString("garland_url"));
                        chatBean.setCpLevel(object.getString("cp_level"));
                        chatBean.setLiangUrl(object.getString("liang_url"));
                        // A missing "heart" reads as 0 through getIntValue.
                        int heart = object.getIntValue("heart");
                        chatBean.setHeart(heart);
                        String ct = getLanguageCt(object);
                        chatBean.setContent(ct);
                        chatBean.setLiangName(object.getString("liangname"));
                        chatBean.setVipType(object.getIntValue("vip_type"));
                        chatBean.setGuardType(object.getIntValue("guard_type"));
                        chatBean.setSex(object.getIntValue("sex"));
                        chatBean.setIsNewUser(object.getIntValue("is_new_user"));

                        // 设置守护主播名称
                        String guardianHostName = object.getString("guardian_host_name");
                        chatBean.setGuardianHostName(guardianHostName);
                        Log.e("SocketClient", "解析守护主播名称: " + guardianHostName);

                        // 设置CP主播名称
                        String cpHostName = object.getString("cp_host_name");
                        chatBean.setCpHostName(cpHostName);
                        Log.e("SocketClient", "解析CP主播名称: " + cpHostName);

                        // 打印完整的socket消息内容用于调试
                        Log.e("SocketClient", "Socket消息完整内容: " + object.toJSONString());
                        // Only messages with heart at or below zero reach onChat; for example,
                        // heart=3 is parsed into the bean but no chat line is shown.
                        if (heart <= 0) {
                            mListener.onChat(chatBean);
                        }
                    }
                }
                break;
                case "warning": {
                    // The warning text follows the same English fallback rules as chat content.
                    mListener.onLiveRoomWarning(getLanguageCt(object));
                }
                break;
                case "kickUser": {//踢人
                    // The kick notice is added to the chat as a system line before onKick receives
                    // the target uid and the raw "msg" text.
                    String ct = getLanguageCt(object);
                    systemChatMessage(ct);
                    String toUid = object.getString("touid");
                    mListener.onKick(toUid, object.getString("msg"));
                }
                break;
                case "setAdmin": {//设置或取消管理员
                    // The notice goes to the chat first; the same object's action value tells the
                    // listener whether admin status was granted or removed.
                    String ct = getLanguageCt(object);
                    systemChatMessage(ct);
                    mListener.onSetAdmin(object.getString("touid"), object.getIntValue("action"));
                }
                break;
                case "jackpotUp": {//奖池升级
                    // The new level is forwarded as the raw string from "uplevel".
                    mListener.onPrizePoolUp(object.getString("uplevel"));
                }
                break;
                case "jackpotWin": {//奖池中奖
                    // The whole message object is mapped onto LiveGiftPrizePoolWinBean by field
                    // name.
                    mListener.onPrizePoolWin(object.toJavaObject(LiveGiftPrizePoolWinBean.class));
                }
                break;
                case "SendBarrage": {//弹幕、广播
                    // "ct" holds a nested JSON string that is parsed into the danmu bean; the
                    // avatar and nickname are then taken from the outer "uhead" and "uname"
                    // fields.
                    LiveDanMuBean m = JSONUtil.parseObject(object.getString("ct"), LiveDanMuBean.class);
                    m.setAvatar(object.getString("uhead"));
                    m.setUserNiceName(object.getString("uname"));
                    mListener.onSendDanMu(m);
                }
                break;
                case "StartEndLive"://开播、关播
                    // Only action 18 ends the live; a StartEndLive message with any other action
                    // is ignored.
                    if (action == 18) {
                        //关播
                        mListener.onLiveEnd();
                    }
                    break;
                case "changeLive": {
                    // A missing "type_val" is forwarded as 0.
                    int typeVal = object.getIntValue("type_val");
                    mListener.onChangeTimeCharge(typeVal);
                }
                break;
                case "requestFans": {
                    if (object.containsKey("ct")) {
                        JSONObject ctObject = object.getJSONObject("ct");
                        if (ctObject == null) {
                            // Returning here has the same effect as break, because nothing in
                            // processBroadcast follows the switch.
                            return;
                        }
                        try {
                            // Walks ct.data.info[0].list; any missing level along this path
                            // throws, and the catch below only prints it, so addFakeFans is not
                            // called.
                            String listJson = ctObject.getJSONObject("data").getJSONArray("info").getJSONObject(0).getString("list");
                            L.e("僵尸粉--->" + listJson);
                            List<LiveUserGiftBean> list = JSONUtil.parseArray(listJson, LiveUserGiftBean.class);
                            mListener.addFakeFans(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
                case "updateVotes":
                    // A missing "isfirst" is forwarded as 0.
                    mListener.onUpdateVotes(object.getString("uid"), object.getString("votes"), object.getIntValue("isfirst"));
                    break;
                case "luckWin":
                    mListener.onLuckGiftWin(object.toJavaObject(LiveLuckGiftWinBean.class));
                    break;
                case "shopGoodsLiveFloat":
                    mListener.onLiveGoodsFloat(object.getString("uname"));
                    break;
                case "goodsLiveShow": {
                    // Action 1 sends a goods bean built from the goods_* fields; any other action
                    // sends null to onLiveGoodsShow.
                    if (object.getIntValue("action") == 1) {
                        GoodsBean goodsBean = new GoodsBean();
                        goodsBean.setId(object.getString("goodsid"));
                        goodsBean.setThumb(object.getString("goods_thumb"));
                        goodsBean.setName(object.getString("goods_name"));
                        goodsBean.setPriceNow(object.getString("goods_price"));
                        goodsBean.setType(object.getIntValue("goods_type"));
                        mListener.onLiveGoodsShow(goodsBean);
                    } else {
                        mListener.onLiveGoodsShow(null);
                    }

                }
                break;
                case "light":
                    mListener.onLight();
                    break;
                case "liveCoin":
                    // The whole object is mapped onto the bean first, then its coin list is
                    // rebuilt from the "list" field, which is parsed as a JSON array of
                    // LiveUserCoin.
                    LiveCoinChangeBean coinChangeBean = object.toJavaObject(LiveCoinChangeBean.class);
                    // A fresh list is assigned so that addAll has a target whatever toJavaObject
                    // produced.
                    coinChangeBean.setCoinList(new ArrayList<>());
                    coinChangeBean.getCoinList().addAll(JSONObject.parseArray(object.getString("list"), LiveUserCoin.class));
                    mListener.onLiveCoinChanged(coinChangeBean);
                    break;
                case "ConnectVideo":// 连麦消息
                    // The link-mic sub-type is chosen from the message's "action" inside
                    // processLinkMic.
                    processLinkMic(object);
                    break;
                case "SystemNot":
                    systemChatMessage(getLanguageCt(object));
                    break;
                case "disconnect":
                    // "ct" holds the leaving user's data as a nested JSON string.
                    UserBean u = JSONUtil.parseObject(object.getString("ct"), UserBean.class);
                    mListener.onLeaveRoom(u);
                    break;
                case "startGame":
                    // Game messages are passed through as the raw object without any parsing here.
                    mListener.onGameZjh(object);
                    break;
                case "startRotationGame":
                    mListener.onGameZp(object);
                    break;
            }
        }


        /**
         * Public entry for IM content strings, which are decoded here without going through the
         * Message queue. There is no catch around the switch, so most exceptions reach the caller;
         * a null "_method_" throws NullPointerException at the switch.
         */
        public void processIMBroadcast(String msgString) {

            Log.e(LogUtil.LOG_IM, "收到IM CONTENT--->" + msgString);
            JSONObject msg = JSONObject.parseObject(msgString);
            String msgType = msg.getString("msgtype");
            Log.e("SocketClient", "msgType: " + msgType + ", _method: " + msg.getString("_method_"));
            switch (msg.getString("_method_")) {
                case "BuyGuard":
                    // The bean is mapped from the whole message, then uid, name, votes (from
                    // "votestotal"), guard count and guard type are overwritten from their
                    // explicit keys.
                    LiveBuyGuardMsgBean LiveBuyGuardMsgBean = JSONUtil.parseObject(msg, LiveBuyGuardMsgBean.class);
                    LiveBuyGuardMsgBean.setUid(msg.getString("uid"));
                    LiveBuyGuardMsgBean.setUserName(msg.getString("uname"));
                    LiveBuyGuardMsgBean.setVotes(msg.getString("votestotal"));
                    LiveBuyGuardMsgBean.setGuardNum(msg.getIntValue("guard_nums"));
                    LiveBuyGuardMsgBean.setGuardType(msg.getIntValue("guard_type"));

                    mListener.onBuyGuard(LiveBuyGuardMsgBean);

                    break;

                case "SendGift"://送礼物

                    Log.e("SocketClient", "处理送礼物消息");
                    // Processing order: gift bean and doodle path, then CP and guard state, then
                    // the coin list, then the gift callback with any PK amounts, then the platform
                    // gift, and finally the user list. A failure in the CP/guard or coin steps is
                    // caught so that later steps still run.
                    LiveReceiveGiftBean giftBean = LiveReceiveGiftBean.fromNewJson(msg);
                    String senderUid = msg.getString("uid");
                    // May be null; the PK branch below then skips the score update.
                    String toUid = JSONUtil.getStringOrNull(msg, "toUid");
                    String liangUrl = msg.getString("liang_url");

                    if (giftBean.getType() == 3) {//涂鸦
                        // The path is a JSON array of points parsed into PointF objects, with the
                        // canvas width and height stored beside it so the receiver can scale the
                        // path.
                        giftBean.setPointList(JSONUtil.parseArray(msg.getString("paintedPath"), PointF.class));
                        giftBean.setDrawWidth(msg.getFloatValue("paintedWidth"));
                        giftBean.setDrawHeight(msg.getFloatValue("paintedHeight"));
                    }

                    // 处理CP礼物消息，更新全局CP状态
                    try {
                        // Only gift type 6 changes CP state in the global user bean.
                        if (giftBean.getType() == 6) {
                            String cpLevel = msg.getString("cp_level");
                            String cpGarlandUrl = msg.getString("cp_garland_url");
                            String cpHostName = msg.getString("toUsername"); // 获取CP主播名称

                            // 更新送礼人或收礼人的CP状态（在全局UserBean中）
                            String currentUid = AppConfigKt.getAppConfig().getUid();

                            // 如果当前用户是送礼人
                            if (senderUid.equals(currentUid)) {
                                // The sender side takes its level and garland from the message
                                // fields, and the host name from "toUsername".
                                AppConfigKt.getAppConfig().getUserBean().setGarlandUrl(cpGarlandUrl);
                                AppConfigKt.getAppConfig().getUserBean().setCpLevel(cpLevel);

                                JSONObject cpUpdateJson = new JSONObject();
                                cpUpdateJson.put("uid", senderUid);
                                cpUpdateJson.put("cp_level", cpLevel);
                                cpUpdateJson.put("cp_host_name", cpHostName);
                                mListener.onCpStatusUpdate(cpUpdateJson);

                                Log.e("SocketClient", "CP礼物消息更新CP状态 - senderUid: " + senderUid + ", cpLevel: " + cpLevel + ", cpHostName: " + cpHostName);
                            }
                            // 如果当前用户是收礼人
                            if (giftBean.getToUid().equals(currentUid)) {
                                AppConfigKt.getAppConfig().getUserBean().setGarlandUrl(giftBean.getCpGarlandUrl());
                                AppConfigKt.getAppConfig().getUserBean().setCpLevel(giftBean.getCpLevel());

                                JSONObject cpUpdateJson = new JSONObject();
                                cpUpdateJson.put("uid", giftBean.getToUid());
                                cpUpdateJson.put("cp_level", giftBean.getCpLevel());
                                cpUpdateJson.put("cp_host_name", msg.getString("userName"));
                                mListener.onCpStatusUpdate(cpUpdateJson);

                                Log.e("SocketClient", "CP礼物消息更新CP状态 - toUid: " + giftBean.getToUid() + ", cpLevel: " + giftBean.getCpLevel() + ", cpHostName: " + msg.getString("userName"));
                            }

                        }

                        // 处理自己的守护等级更新
                        String currentUid = AppConfigKt.getAppConfig().getUid();
                        if (senderUid.equals(currentUid)) {
                            // 检查礼物消息中是否包含守护等级字段
                            if (msg.containsKey("guardian_type")) {
                                int guardianType = msg.getIntValue("guardian_type");
                                Log.e("SocketClient", "送礼物消息更新守护状态 - senderUid: " + senderUid + ", guardianType: " + guardianType);

                                // 构造changeTopGuardian格式的消息
                                JSONObject guardianUpdateJson = new JSONObject();
                                guardianUpdateJson.put("uid", currentUid);
                                guardianUpdateJson.put("guardian_type", guardianType);
                                // The message built here uses action 0 and goes straight to
                                // onChangeTopGuardian, so it does not pass the action==1 filter in
                                // processChangeTopGuardian.
                                guardianUpdateJson.put("action", 0);

                                // 如果礼物消息中包含守护主播名称，也添加进去
                                String guardianHostName = msg.getString("guardian_host_name");
                                if (!TextUtils.isEmpty(guardianHostName)) {
                                    guardianUpdateJson.put("guardian_host_name", guardianHostName);
                                }

                                mListener.onChangeTopGuardian(guardianUpdateJson);
                            } else {
                                Log.e("SocketClient", "礼物消息中不包含guardian_type字段，跳过守护状态更新");
                            }
                        }
                    } catch (Exception e) {
                        Log.d(getClass().getSimpleName(), "设置CP或守护状态出错");
                        e.printStackTrace();
                    }

                    try {
                        LiveCoinChangeBean coinChangeBean = new LiveCoinChangeBean();
                        coinChangeBean.setLiveAllCoin(msg.getString("liveAllCoin"));

                        // "liveCoin" may arrive as a JSON string or as an embedded array; both are
                        // turned into JSON text before parsing.
                        Object liveCoinObj = msg.get("liveCoin");
                        String liveCoinJson = null;

                        if (liveCoinObj != null) {
                            if (liveCoinObj instanceof String) {
                                liveCoinJson = (String) liveCoinObj;
                            } else if (liveCoinObj instanceof com.alibaba.fastjson.JSONArray) {
                                liveCoinJson = liveCoinObj.toString();
                            } else {
                                liveCoinJson = liveCoinObj.toString();
                            }
                        }

                        if (!TextUtils.isEmpty(liveCoinJson)) {
                            coinChangeBean.setCoinList(JSONObject.parseArray(liveCoinJson, LiveUserCoin.class));

                            // The listener is only called with a non-empty coin list; an empty or
                            // missing "liveCoin" leaves the balances untouched.
                            if (coinChangeBean.getCoinList() != null && !coinChangeBean.getCoinList().isEmpty()) {
                                for (int i = 0; i < coinChangeBean.getCoinList().size(); i++) {
                                }
                                mListener.onLiveCoinChanged(coinChangeBean);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.print(LogUtil.LOG_IM, "SOCKET_SEND_GIFT: 解析liveCoin失败 - " + e.getMessage());
                        e.printStackTrace();
                    }

                    // 检查是否为PK礼物
                    if (msg.getIntValue("ispk") == 1) {
                        // PK礼物：处理双方积分
                        mListener.onSendGift(giftBean, null);
                        if (!TextUtils.isEmpty(toUid)) {
                            // 根据接收者（toUid）判断是红蓝哪一方，并设置积分信息
                            if (toUid.equals(JSONUtil.getStringOrNull(msg, "pkuid1"))) {
                                // 接收者是pkuid1
                                Long currentUserDiamond = JSONUtil.getLongOrNull(msg, "ourAmount");
                                Long oppositeDiamond = JSONUtil.getLongOrNull(msg, "theirAmount");
                                mListener.onSendGiftPk(currentUserDiamond, oppositeDiamond);
                            } else {
                                // 接收者不是pkuid1，双方积分互换
                                Long redDiamond = JSONUtil.getLongOrNull(msg, "theirAmount");
                                Long blueDiamond = JSONUtil.getLongOrNull(msg, "ourAmount");
                                mListener.onSendGiftPk(redDiamond, blueDiamond);
                            }
                        }
                    } else {
                        // 普通礼物：不处理PK积分
                        mListener.onSendGift(giftBean, null);
                    }

                    try {
                        String isPlatGift = msg.getString("isPlatGift");
                        // Only the string "1" marks a site-wide gift; parsing errors here are
                        // logged and do not stop the user list refresh below.
                        if ("1".equals(isPlatGift)) {
                            mListener.onGlobalGift(GlobalGiftBean.fromIMMsg(msg));
                        }
                    } catch (Exception e) {
                        LogUtil.print(LogUtil.LOG_IM, e.getMessage());
                    }

                    // The user list is parsed from the full raw string. A null result returns
                    // early and also skips the completion log at the end of the method.
                    LiveUserGiftBean userGiftBean = JSONUtil.parseObject(msgString, LiveUserGiftBean.class);
                    if (userGiftBean == null) return;
                    mListener.onRefreshUserList(userGiftBean.getUserList());
                    break;

                case "LiveConnect"://连麦消息
                    // Anchor-to-anchor link requests are dispatched by action inside
                    // processLinkMicAnchor.
                    processLinkMicAnchor(msg);

                    break;
                case "LivePK"://连麦PK消息
                    processAnchorLinkMicPk(msg);

                    break;
                case "PkInfo":
                    Log.e("SocketClient", "处理PK数据更新消息");
                    // PK score updates are forwarded only in angel or auction rooms, as decided by
                    // isAngelRoom.
                    processPkInfoUpdate(msg);
                    break;
                case "startPk":
                    Log.e("SocketClient", "处理开始PK消息");
                    processStartPk(msg);
                    break;
                case "endPk":
                    Log.e("SocketClient", "处理结束PK消息");
                    processEndPk(msg);
                    break;
                case "kickMic":
                    Log.e("SocketClient", "处理后台控制下麦消息");
                    String uidd = msg.getString("touid");
                    // 后台控制下麦时，强制所有用户统一显示下麦按钮
                    int typee = 3; // 强制统一状态，忽略原始type值
                    Log.e("SocketClient", "后台控制下麦 - uid: " + uidd + ", type: " + typee);
                    // Uses the same listener callback as voiceRoom action 3, but with the uid
                    // taken from "touid" instead of "uid".
                    mListener.onVoiceRoomDownMic(uidd, typee);
                    break;
                case "autoMicStatus":
                    // Status may be read from the root or from "info"; see autoMicStatus.
                    autoMicStatus(msg);
                    break;
                case "shutUpUser":
                    Integer type = JSONUtil.getIntOrNull(msg, "type");
                    // Type 1 selects the muted text and any other value the unmuted text; both are
                    // fixed Chinese strings rather than string resources.
                    mListener.onShutUp(JSONUtil.getStringOrNull(msg, "touid"), type == 1 ? "你已被禁言!" : "你已解除禁言");
                    break;
                case "SystemNot"://系统消息通知
                    Log.e("SocketClient", "处理系统消息");
                    // Only msgtype "4" (enter) and "5" (leave) are handled; any other SystemNot
                    // type produces no callback.
                    if ("4".equals(msgType)) {//有人进房间
                        Log.d("wjy", "有人加入了房间");
                        mListener.onUserCount(msg.getString("num"));
                        // The entering user is parsed from the full raw string, which carries both
                        // the user list and the user's own fields.
                        LiveUserGiftBean bean = JSONUtil.parseObject(msgString, LiveUserGiftBean.class);
                        if (bean == null) return;
                        mListener.onRefreshUserList(bean.getUserList());
                        // 更新自己的用户等级
                        if (CommonAppConfig.getInstance().isLogin() && CommonAppConfig.getInstance().getUid().equals(bean.getId())) {
                            CommonAppConfig.getInstance().getUserBean().setLevel(bean.getLevel());
                        }
                        bean.setUserNiceName(JSONUtil.getStringOrNull(msg, "userName"));
                        UserBean.Vip vip = new UserBean.Vip();
                        vip.setType(JSONUtil.getIntOrNull(msg, "vip_type"));
                        bean.setVip(vip);

                        UserBean.Car car = new UserBean.Car();
                        car.setId(JSONUtil.getIntOrNull(msg, "car_id"));
                        car.setSwf(JSONUtil.getStringOrNull(msg, "car_swf"));
                        car.setSwftime(msg.getFloatValue("car_swftime"));
                        String words = JSONUtil.getStringOrNull(msg, "car_words");
                        if (LanguageUtil.isEn()) {
                            // In English the car text comes from "words_en" with a leading space
                            // added.
                            words = " " + JSONUtil.getStringOrNull(msg, "words_en");
                        }
                        // Removes the user's nickname from the entrance text. For example, "Tom
                        // rides in" with the nickname "Tom" becomes " rides in", so the name is
                        // not repeated when the UI shows it next to the text.
                        words = words.replace(bean.getUserNiceName(), "");
                        car.setWords(words);
                        bean.setCar(car);

                        UserBean.Liang liang = new UserBean.Liang();
                        liang.setName(JSONUtil.getStringOrNull(msg, "liangname"));
                        bean.setLiang(liang);
                        bean.setLiangUrl(JSONUtil.getStringOrNull(msg, "liang_url"));

                        // The chat bean passed with the entrance is empty.
                        mListener.onEnterRoom(new LiveEnterRoomBean(bean, new LiveChatBean()));
                        return;
                    } else if (msgType != null && "5".equals(msgType)) {
                        //有人离开房间
                        Log.d("wjy", "有人离开了房间");
                        mListener.onUserCount(msg.getString("num"));
                        UserBean bean = new UserBean();
                        bean.setId(JSONUtil.getStringOrNull(msg, "uid"));
                        mListener.onLeaveRoom(bean);

                        // 刷新房间用户列表
                        LiveUserGiftBean userListBean = JSONUtil.parseObject(msgString, LiveUserGiftBean.class);
                        if (userListBean == null) return;
                        mListener.onRefreshUserList(userListBean.getUserList());
                    }
                    break;
                case "SendProp"://送道具
                    // Only action, type and ispack are taken from dedicated keys; the other string
                    // arguments are empty, and the whole message serves as ct.
                    OnLiveSendPropMsg m = new OnLiveSendPropMsg(
                        "",
                        "",
                        msg.getString("action"), // action
                        msg,                   // ct
                        "",
                        "",
                        msg.getString("type"), // type
                        msg.getString("ispack") // ispack
                    );
                    
                    // ct设为完整的msg对象
                    m.setCt(msg);
                    
                    mListener.onSendProp(m);
                    
                    // 从SendProp消息中更新钻石余额
                    try {
                        LiveCoinChangeBean coinChangeBean = new LiveCoinChangeBean();
                        coinChangeBean.setLiveAllCoin(msg.getString("liveAllCoin"));
                        // Unlike the SendGift branch, the coin list is read with getString and the
                        // parsed list is logged, but the listener is called only when the list is
                        // non-empty.
                        String liveCoinJson = msg.getString("liveCoin");
                        if (!TextUtils.isEmpty(liveCoinJson)) {
                            coinChangeBean.setCoinList(JSONObject.parseArray(liveCoinJson, LiveUserCoin.class));
                            if (coinChangeBean.getCoinList() != null && !coinChangeBean.getCoinList().isEmpty()) {
                                mListener.onLiveCoinChanged(coinChangeBean);
                                LogUtil.print(LogUtil.LOG_IM, "SOCKET_SEND_PROP: 成功更新钻石数量, coinList size=" + coinChangeBean.getCoinList().size());
                            } else {
                                LogUtil.print(LogUtil.LOG_IM, "SOCKET_SEND_PROP: liveCoin解析后为空，跳过更新");
                            }
                        } else {
                            LogUtil.print(LogUtil.LOG_IM, "SOCKET_SEND_PROP: liveCoin字段为空，跳过更新");
                        }
                    } catch (Exception e) {
                        LogUtil.print(LogUtil.LOG_IM, "SOCKET_SEND_PROP: 解析liveCoin失败 - " + e.getMessage());
                        e.printStackTrace();
                    }
                    
                    // A null user-list parse returns before the completion log, just as in
                    // SendGift.
                    LiveUserGiftBean gift = JSONUtil.parseObject(msgString, LiveUserGiftBean.class);
                    if (gift == null) return;
                    mListener.onRefreshUserList(gift.getUserList());
                    break;
                case "GiftRedRain"://礼物红包雨
                    Log.e("SocketClient", "处理礼物红包雨消息");
                    processGiftRedRain(msg);
                    break;
                case "Sendplatgift"://全站礼物消息
                    Log.e("SocketClient", "处理全站礼物消息");
                    // This branch maps the message directly onto GlobalGiftBean by field name,
                    // while PlatMsg builds the bean through fromIMMsg.
                    mListener.onGlobalGift(msg.toJavaObject(GlobalGiftBean.class));
                    break;
                case "PlatMsg":
                    mListener.onGlobalGift(GlobalGiftBean.fromIMMsg(msg));
                    break;
                case "kickAccount":
                    // "info" holds the kicked account as a nested JSON string; only its "id" is
                    // compared with the logged-in uid.
                    JSONObject info = JSONObject.parseObject(msg.getString("info"));
                    String uid = info.getString("id");
                    if (uid.equals(CommonAppConfig.getInstance().getUid())) {
                        // Local login state is cleared first, then the IM client is logged out,
                        // the analytics user is logged out, a logged-out event is posted and the
                        // login-invalid screen is opened.
                        CommonAppConfig.getInstance().clearLoginInfo();
                        ImMessageUtil.getInstance().logoutImClient();
                        UmengUtil.userLogout();
                        EventBus.getDefault().post(new LoginChangeEvent(false, false));
                        RouteUtil.forwardLoginInvalid("");
                    }
                    break;

                case "Auction"://拍拍房消息
                    Log.e("SocketClient", "开始拍拍");
                    // Auction sub-types (start, bid, end) are dispatched by action inside
                    // processPaiRoom.
                    processPaiRoom(msg);
                    break;

                case "closeRoom": // 关闭房间消息
                    Log.e("SocketClient", "处理关闭房间消息");
                    processCloseRoom(msg);
                    break;

                case "voiceRoom"://语音聊天室消息
                    Log.e("SocketClient", "处理语音聊天室消息");
                    processVoiceRoom(msg);

                    break;
                case "exclusiveRoom":
                    // Handled by processExRoom; "secretLive" below is a separate method name
                    // handled by processExclusiveRoomInvite.
                    processExRoom(msg);
                    break;
                case "sing_request"://点歌消息
                    Log.e("SocketClient", "处理点歌请求消息");
                    processSingRequest(msg);
                    break;
                case "CancelCp":
                    Log.e("SocketClient", "处理CP取消消息");
                    processCancelCp(msg);
                    break;
                case "changeTopGuardian":
                    Log.e("SocketClient", "处理守护等级变化消息");
                    processChangeTopGuardian(msg);
                    break;
                case "queue_update": // 点歌队列更新消息
                    Log.e("SocketClient", "点歌");
                    // Takes no data from the message; it only triggers a queue refresh, which
                    // happens in K-song rooms only.
                    refreshQueueListForGift();
                    break;
                case "secretLive"://房间邀请消息
                    processExclusiveRoomInvite(msg);
                    break;
                case "anchorLeave"://主播暂时离开或者重新回来
                    Log.e("SocketClient", "主播离开一会儿");
                    processAuchorLeave(msg);
                    break;
                case "StartEndLive":
                    //开播
                    if (msg.getIntValue("action") == 18) {
                        //关播
                        mListener.onLiveEnd();
                    }
                    break;
                case "micControl"://单人闭麦
                    Log.e("SocketClient", "单人闭麦");
                    processVoiceClose(msg);
                    break;
                case "voiceRoomRole":
                    voiceRoomRole(msg);
                    break;
                case "micCard"://上麦卡次数
                    Log.e("SocketClient", "处理上麦卡剩余数量");
                    processMicCard(msg);
                    break;
                case "crownMsg"://加冕消息
                    Log.e("SocketClient", "处理加冕消息");
                    processGlobalGlobal(msg);
                    break;
            }
            // Reached after any branch that breaks, including unknown methods, but not after the
            // early returns in SendGift, SystemNot and SendProp.
            Log.e("SocketClient", "=== processIMBroadcast 执行完成 ===");
        }

        /**
         * 加冕消息
         *
         * @param liveCrownMsgBean
         */
        private void processAddCorona(AddCoronaMsgBean liveCrownMsgBean) {

            // Used by processGlobalGlobal when "ct" yields no bean; the listener then gets no user
            // and no chat text, only the bean mapped from the whole message.
            mListener.onAddCorona(null, null, liveCrownMsgBean);

        }

        /**
         * When "ct" parses into a crown bean, the listener gets that bean plus a user built from
         * the top-level fields. A missing or empty "ct" parses to null, and the message then
         * counts both as a crown event built from the whole message and as a site-wide gift.
         */
        private void processGlobalGlobal(JSONObject msg) {
            String contentChat = msg.getString("contentChat");
            AddCoronaMsgBean addCoronaMsgBean = JSONObject.parseObject(msg.getString("ct"), AddCoronaMsgBean.class);
            if (addCoronaMsgBean != null) {
                UserBean bean = new UserBean();
                bean.setGarlandUrl(msg.getString("garland_url"));
                bean.setAvatar(msg.getString("avatar"));
                bean.setId(msg.getString("uid"));
                bean.setUserNiceName(msg.getString("userName"));
                mListener.onAddCorona(bean, contentChat, addCoronaMsgBean);
            } else {
                processAddCorona(msg.toJavaObject(AddCoronaMsgBean.class));
                //全站礼物
                mListener.onGlobalGift(GlobalGiftBean.fromIMMsg(msg));
            }
        }

        /**
         * Only clears the listener; queued messages still arrive but return early in
         * handleMessage.
         */
        public void release() {
            mListener = null;
        }

        /**
         * Builds a type-1 chat bean carrying only the text, so system notices share the onChat
         * path with user chat.
         */
        private void systemChatMessage(String ct) {
            LiveChatBean qlCt = new LiveChatBean();
            qlCt.setContent(ct);
            qlCt.setType(1);
            mListener.onChat(qlCt);
        }

        /**
         * Returns null when either input is null. The garland from the message is used unless the
         * gift bean has a CP garland, which takes precedence.
         */
        private LiveChatBean buildGiftChatBean(JSONObject msg, LiveReceiveGiftBean giftBean, String uid, String liangUrl) {
            if (giftBean == null || msg == null) return null;
            LiveChatBean bean = new LiveChatBean();
            bean.setCpLevel(msg.getString("cp_level"));
            bean.setUserNiceName(giftBean.getUserNiceName());
            bean.setLevel(giftBean.getLevel());
            bean.setId(uid);
            bean.setLiangName(msg.getString("liangname"));
            bean.setVipType(msg.getIntValue("vip_type"));
            bean.setType(2);
            bean.setAvatar(msg.getString("avatar"));
            bean.setGarland(msg.getString("garland_url"));
            bean.setLiangUrl(liangUrl);
            if (!TextUtils.isEmpty(giftBean.getCpGarlandUrl())) {
                bean.setGarland(giftBean.getCpGarlandUrl());
            }
            return bean;
        }

        /**
         * Takes status from the root, reading stream from the root as well. "info" is consulted
         * only when the root has no status, and its stream is used only when the root stream is
         * empty. For example, {info:{status:1,stream:"s"}} calls onAutoMicStatus(1, "s"), while a
         * root status of 2 skips "info" and produces no callback.
         */
        private void autoMicStatus(JSONObject map) {
            if (map == null || mListener == null) return;

            int status = -1;
            String stream = null;

            // 1. 首先尝试从根级别获取status
            if (map.containsKey("status")) {
                status = map.getIntValue("status");
            }

            // 2. 从根级别获取stream
            stream = map.getString("stream");

            // 3. 如果根级别没有，尝试从info字段获取
            if (status < 0 && map.containsKey("info")) {
                // A malformed "info" is ignored, which leaves status at -1, so no callback
                // follows.
                try {
                    JSONObject infoObj = map.getJSONObject("info");
                    if (infoObj != null) {
                        if (infoObj.containsKey("status")) {
                            status = infoObj.getIntValue("status");
                        }
                        if (TextUtils.isEmpty(stream)) {
                            stream = infoObj.getString("stream");
                        }
                    }
                } catch (Exception e) {
                }
            }

            // 只处理status为0或1的情况
            if (status == 0 || status == 1) {
                mListener.onAutoMicStatus(status, stream);
            }
        }

        private void processGiftRedRain(JSONObject msg) {
            if (msg == null || mListener == null) return;
            try {
                GiftRedRainInfoBean bean = msg.toJavaObject(GiftRedRainInfoBean.class);
                if (bean == null) {
                    Log.e("SocketClient", "GiftRedRain 解析失败: " + msg.toJSONString());
                    return;
                }
                // A missing hasRain defaults to "1" and a missing hasStarted to "0" before the
                // bean reaches the listener.
                if (TextUtils.isEmpty(bean.getHasRain())) {
                    bean.setHasRain("1");
                }
                if (TextUtils.isEmpty(bean.getHasStarted())) {
                    bean.setHasStarted("0");
                }
                Log.e("SocketClient", "GiftRedRain rainId=" + bean.getRainId()
                        + " remain=" + bean.getRemainStartSeconds()
                        + " nums=" + bean.getNums()
                        + " hasStarted=" + bean.getHasStarted());
                mListener.onGiftRedRain(bean);
            } catch (Exception e) {
                Log.e("SocketClient", "GiftRedRain 处理异常: " + e.getMessage());
            }
        }

        private void processCloseRoom(JSONObject msg) {
        }

        private void voiceRoomRole(JSONObject msg) {

            if (msg != null && mListener != null) {
                // 1. 消息内容：优先取 msg，空时取 ct
                String content = msg.getString("msg");
                if (TextUtils.isEmpty(content)) {
                    content = getLanguageCt(msg);
                }
                if (!TextUtils.isEmpty(content)) {
                    systemChatMessage(content);
                }

                // 2. 目标用户 id
                String targetUid = msg.getString("target_uid");

                // 3. 角色类型
                int roleType = msg.getIntValue("role_type");

                // 4. 操作状态，没有status时取action
                int status = msg.containsKey("status") ? msg.getIntValue("status") : msg.getIntValue("action");

                // 5. 通知 listener
                mListener.onVoiceRoomRole(targetUid, roleType, status);
            }
        }

        private void processMicCard(JSONObject msg) {
            if (msg == null || mListener == null) return;
            // When "info" exists, remain_nums is read only from it and the root is not consulted;
            // a missing value then yields 0.
            JSONObject info = msg.getJSONObject("info");
            Object rawValue = info != null ? info.get("remain_nums") : msg.get("remain_nums");
            int remain = 0;
            // Accepts a number or a numeric string: 3 or "3" gives 3, while "x" fails to parse and
            // leaves 0. The listener is always called, even when the value is 0.
            if (rawValue instanceof Number) {
                remain = ((Number) rawValue).intValue();
            } else if (rawValue != null) {
                try {
                    remain = Integer.parseInt(String.valueOf(rawValue));
                } catch (NumberFormatException ignore) {
                }
            }
            mListener.onMicCardRemain(remain);
        }

        private void processVoiceClose(JSONObject msg) {
            Log.e("SocketClient", "🔥🔥🔥 测试日志：processVoiceRoom被调用了！🔥🔥🔥");
            Log.e("SocketClient", "=== processVoiceRoom 开始执行 ===");
            Log.e("SocketClient", "mListener: " + mListener);
            Log.e("SocketClient", "map: " + msg.toJSONString());

            // "micState" is passed as the action argument of onControlMicOne, together with the
            // stream and the target uid.
            int action = msg.getIntValue("micState");
            String stream = msg.getString("stream");
            String toUid = msg.getString("toUid");

            mListener.onControlMicOne(action, stream, toUid);
        }

        private void processSingRequest(JSONObject map) {
            Log.e("SocketClient", "processSingRequest: " + map.toJSONString());

            // These fields are read only for the log line; the listener receives the whole map.
            String countText = map.getString("count_text");
            String userNickname = map.getString("user_nickname");
            String targetNickname = map.getString("target_nickname");
            String giftName = map.getString("gift_name");
            int giftCoin = map.getIntValue("gift_coin");
            int songCount = map.getIntValue("song_count");
            int userCount = map.getIntValue("user_count");

            Log.e("SocketClient", "点歌请求 - countText: " + countText +
                    ", user: " + userNickname + ", target: " + targetNickname +
                    ", gift: " + giftName + ", coin: " + giftCoin);

            mListener.onSingRequest(map);
        }

        private void refreshQueueListForGift() {
            // 仅9人K歌房间才处理点歌队列刷新
            Log.d("SocketClient", "refreshQueueListForGift: 开始刷新排队列表");
            // The queue refresh happens only in K-song rooms as judged by isKtvRoom; in any other
            // room the message is ignored.
            if (!isKtvRoom()) {
                Log.d("SocketClient", "refreshQueueListForGift: 不是9人K歌房间，跳过刷新");
                return;
            }

            // The refresh method is reached by casting the listener to a concrete activity type,
            // because the listener interface does not offer it.
            if (mListener instanceof LiveActivityV2) {
                ((LiveActivityV2) mListener).refreshQueueListForSingStatus();
            } else if (mListener instanceof LiveAnchorActivityV2) {
                ((LiveAnchorActivityV2) mListener).refreshQueueListForSingStatus();
            } else {
                Log.e("SocketClient", "refreshQueueListForGift: mListener不是LiveActivityV2或LiveAnchorActivityV2类型");
            }
        }

        /**
         * Returns true only when the listener is a LiveActivityV2 whose room type is 5 or 75; any
         * other listener, or an exception while reading the type, gives false.
         */
        private boolean isKtvRoom() {
            try {
                if (mListener instanceof LiveActivityV2) {
                    LiveActivityV2 activity = (LiveActivityV2) mListener;
                    int roomType = activity.getRoomType();
                    return roomType == 5 || roomType == 75;
                }
            } catch (Exception e) {
                Log.e("SocketClient", "isKtvRoom: 检查房间类型失败", e);
            }
            return false;
        }

        // 判断是否为9人天使房间
        private boolean isAngelRoom() {
            try {
                if (mListener instanceof LiveActivityV2) {
                    LiveActivityV2 activity = (LiveActivityV2) mListener;
                    int roomType = activity.getRoomType();
                    boolean angelRoom9 = (roomType == 4); // 9人天使房间
                    boolean auction = (roomType == 74);
                    if (angelRoom9 || auction) {
                        return true;
                    }
                    Log.d("SocketClient", "isAngelRoom: 房间类型=" + roomType + ", 是9人天使=" + angelRoom9);
                }
            } catch (Exception e) {
                Log.e("SocketClient", "isAngelRoom: 检查房间类型失败", e);
            }
            return false;
        }


        private boolean isOrderSongGift(LiveReceiveGiftBean giftBean) {
            return true;
        }

        /**
         * The fields are read only for logging; the whole map is forwarded. Outside angel or
         * auction rooms the update is dropped.
         */
        private void processPkInfoUpdate(JSONObject map) {
            Log.e("SocketClient", "processPkInfoUpdate: " + map.toJSONString());
            if (!isAngelRoom()) {
                Log.d("SocketClient", "processPkInfoUpdate: 不是9人天使房间，跳过PK消息处理");
                return;
            }

            String stream = map.getString("stream");
            int redScore = map.getIntValue("red_score");
            int blueScore = map.getIntValue("blue_score");
            int scoreDiff = map.getIntValue("score_diff");
            String leadTeam = map.getString("lead_team");

            Log.e("SocketClient", "PK数据更新 - stream: " + stream +
                    ", red_score: " + redScore + ", blue_score: " + blueScore +
                    ", score_diff: " + scoreDiff + ", lead_team: " + leadTeam);

            // 调用listener处理PK数据更新
            mListener.onPkInfoUpdate(map);
        }

        /**
         * Same gating as the PK update: outside angel or auction rooms the end-of-PK message is
         * dropped, and otherwise the whole map goes to onEndPk.
         */
        private void processEndPk(JSONObject map) {
            Log.e("SocketClient", "processEndPk: " + map.toJSONString());
            if (!isAngelRoom()) {
                Log.d("SocketClient", "processEndPk: 不是9人天使房间，跳过PK消息处理");
                return;
            }

            String stream = map.getString("stream");
            String status = map.getString("status");
            String winner = map.getString("winner");
            int earlyEnd = map.getIntValue("early_end");

            Log.e("SocketClient", "结束PK - stream: " + stream +
                    ", status: " + status + ", winner: " + winner + ", early_end: " + earlyEnd);

            // 调用listener处理PK结束
            mListener.onEndPk(map);
        }

        /**
         * Does not forward the message itself; it uses the message's stream to fetch the current
         * PK data over HTTP and passes that data on.
         */
        private void processStartPk(JSONObject map) {
            Log.e("SocketClient", "processStartPk: " + map.toJSONString());
            Log.e("PkMicColor", "StartPk IM 收到 listener=" + (mListener != null ? mListener.getClass().getSimpleName() : "null") + ", map=" + map.toJSONString());
            if (!isAngelRoom()) {
                Log.d("SocketClient", "processStartPk: 不是9人天使房间，跳过PK消息处理");
                Log.e("PkMicColor", "StartPk 被跳过: 不是天使房");
                return;
            }

            String stream = map.getString("stream");
            Log.e("SocketClient", "收到开始PK消息 - stream: " + stream);

            // 有stream时查询PK数据
            if (stream != null && !stream.isEmpty()) {
                Log.e("SocketClient", "开始查询PK数据 - stream: " + stream);

                // 调用getPkData接口
                LiveHttpUtil.getPkData(stream, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        Log.e("SocketClient", "getPkData 接口返回: code=" + code + ", msg=" + msg);
                        // Only code 0 with at least one info entry counts as success; info[0] is
                        // the raw PK JSON passed to restorePkState on the audience page.
                        if (code == 0 && info != null && info.length > 0) {
                            String pkDataJson = info[0];
                            Log.e("SocketClient", "getPkData 返回数据: " + pkDataJson);
                            Log.e("PkMicColor", "StartPk getPkData 成功, listener=" + (mListener != null ? mListener.getClass().getSimpleName() : "null") + ", data=" + pkDataJson);

                            // 将PK数据转给LiveAudienceActivityV2处理显示
                            if (mListener instanceof LiveAudienceActivityV2) {
                                ((LiveAudienceActivityV2) mListener).restorePkState(pkDataJson);
                            } else {
                                Log.e("PkMicColor", "StartPk 未转给观众页: listener 不是 LiveAudienceActivityV2");
                            }
                        } else {
                            Log.e("SocketClient", "getPkData 查询失败: " + msg);
                        }
                    }

                    @Override
                    public void onError() {
                        Log.e("SocketClient", "getPkData 接口调用失败");
                    }
                });
            } else {
                Log.e("SocketClient", "stream为空，无法查询PK数据");
            }
        }

        private void processCancelCp(JSONObject map) {
            Log.e("SocketClient", "processCancelCp: " + map.toJSONString());

            String cpUid = map.getString("cp_uid");
            String uid = map.getString("uid");
            int action = map.getIntValue("action");

            Log.e("SocketClient", "CP取消 - cp_uid: " + cpUid + ", uid: " + uid + ", action: " + action);

            // 检查是否是当前用户的CP被取消
            String currentUid = AppConfigKt.getAppConfig().getUid();
            // Only a CP cancellation aimed at the current user is acted on; messages about other
            // users are logged and ignored.
            if (currentUid.equals(uid)) {
                Log.e("SocketClient", "检测到自己的CP被取消，更新本地状态");

                // 更新本地CP状态
                AppConfigKt.getAppConfig().getUserBean().setCpLevel("0");

                // 调用listener处理CP取消
                mListener.onCancelCp(map);
            }
        }

        private void processChangeTopGuardian(JSONObject map) {
            Log.e("SocketClient", "processChangeTopGuardian: " + map.toJSONString());

            String uid = map.getString("uid");
            int action = map.getIntValue("action");

            Log.e("SocketClient", "守护等级变化 - uid: " + uid + ", action: " + action);

            // 检查是否是当前用户的守护等级变化
            String currentUid = AppConfigKt.getAppConfig().getUid();
            // The listener is called only when the message concerns the current user and the
            // action is 1; any other case is only logged.
            if (currentUid.equals(uid)) {
                Log.e("SocketClient", "检测到自己被超越，更新守护等级");

                // 只处理action=1
                if (action == 1) {
                    mListener.onChangeTopGuardian(map);
                }
            }
        }

        private void processLinkMic(JSONObject msg) {
            // Actions 3, 7 and 8 are acted on only when "touid" is the current user. Action 4
            // ignores the current user's own push url, and any action above 9 is ignored.
            switch (msg.getIntValue("action")) {
                case 1://申请连麦
                    UserBean bean = new UserBean();
                    bean.setId(msg.getString("uid"));
                    bean.setUserNiceName(msg.getString("uname"));
                    bean.setAvatar(msg.getString("uhead"));
                    bean.setSex(msg.getIntValue("sex"));
                    bean.setLevel(msg.getIntValue("level"));
                    mListener.onAudienceApplyLinkMic(bean);
                    break;
                case 2://主播同意连麦
                    mListener.onAnchorAcceptLinkMic(msg.getString("touid"), msg.getIntValue("lianMaiCount"));
                    break;
                case 3://主播拒绝连麦
                    String touid = msg.getString("touid");
                    if (touid.equals(CommonAppConfig.getInstance().getUid())) {
                        mListener.onAnchorRefuseLinkMic();
                    }
                    break;
                case 4://观众发送推流地址
                    String uid = msg.getString("uid");
                    // Skips a missing uid and the current user's own stream, so only other
                    // participants' playback urls are added.
                    if (!TextUtils.isEmpty(uid) && !uid.equals(CommonAppConfig.getInstance().getUid())) {
                        mListener.onAudienceSendLinkMicUrl(uid, msg.getString("uname"), msg.getString("playurl"));
                    }
                    break;
                case 5://观众主动关闭连麦
                    mListener.onAudienceCloseLinkMic(msg.getString("uid"), msg.getString("uname"));
                    break;
                case 6://主播关闭了连麦
                    mListener.onAnchorCloseLinkMic(msg.getString("touid"), msg.getString("uname"));
                    break;
                case 7://主播正在连麦(主播返回给申请的观众)
                    String busyToUid = msg.getString("touid");
                    if (busyToUid.equals(CommonAppConfig.getInstance().getUid())) {
                        mListener.onAnchorBusy();
                    }
                    break;
                case 8://主播无响应(主播返回给申请的观众)
                    String noResponseToUid = msg.getString("touid");
                    if (noResponseToUid.equals(CommonAppConfig.getInstance().getUid())) {
                        mListener.onAnchorNotResponse();
                    }
                    break;
                case 9://观众退出房间后，下麦
                    mListener.onAudienceLinkMicExitRoom(msg.getString("touid"));
                    break;
            }
        }

        private void processLinkMicAnchor(JSONObject map) {
            // This protocol uses different keys from LivePK ("userName", "avatar" and "levelI"
            // here, versus "uname", "uhead" and "level"). Only actions 1, 2, 3, 5 and 9 are
            // handled.
            int action = JSONUtil.getIntOrNull(map, "action");
            switch (action) {
                case 1: {//其他主播向当前主播发起连接请求
                    UserBean bean = new UserBean();
                    bean.setId(JSONUtil.getStringOrNull(map, "pkUid"));
                    bean.setUserNiceName(JSONUtil.getStringOrNull(map, "userName"));
                    bean.setAvatar(JSONUtil.getStringOrNull(map, "avatar"));
                    bean.setSex(JSONUtil.getIntOrNull(map, "sex"));
                    bean.setLevel(JSONUtil.getIntOrNull(map, "levelI"));
                    bean.setLevelAnchor(JSONUtil.getIntOrNull(map, "level_anchor"));
                    mListener.onLinkMicAnchorApply(bean, JSONUtil.getStringOrNull(map, "pkStream"));
                }
                break;
                case 2://对方接收此主播的连接请求，返回token、pull
                    String pkUid = JSONUtil.getStringOrNull(map, "pkUid");
                    String pkToken = JSONUtil.getStringOrNull(map, "pkToken");
                    L.e("SocketClient", "收到连麦消息 - pkUid: " + pkUid + ", pkToken: " + (pkToken != null ? "已获取" : "为空"));
                    // Passes the partner uid, stream, pull url and token together; the log records
                    // only whether a token was present, not its value.
                    mListener.onLinkMicAnchorPlayUrl(pkUid, JSONUtil.getStringOrNull(map, "pkStream"), JSONUtil.getStringOrNull(map, "pkPull"), pkToken);
                    break;
                case 3://对方拒绝此主播的连接请求
                    mListener.onLinkMicAnchorRefuse();
                    break;
                case 5://对方断开连接
                    mListener.onLinkMicAnchorClose();
                    break;
                case 9://连麦游戏
                    mListener.onlinkMicPlayGaming();
                    break;
            }
        }

        private void processAnchorLinkMicPk(JSONObject map) {
            // Only actions 1, 2, 3, 4, 7 and 10 are handled; any other action is ignored.
            int action = map.getIntValue("action");
            switch (action) {
                case 1: {//其他主播向当前主播发起PK请求
                    UserBean bean = new UserBean();
                    bean.setId(map.getString("pkUid"));
                    bean.setUserNiceName(map.getString("uname"));
                    bean.setAvatar(map.getString("uhead"));
                    bean.setSex(map.getIntValue("sex"));
                    bean.setLevel(map.getIntValue("level"));
                    bean.setLevelAnchor(map.getIntValue("level_anchor"));
                    mListener.onLinkMicPkApply(bean, map.getString("stream"));
                }
                break;
                case 2://对方接收此主播的PK请求
                    // Actions 2 and 10 map the whole message onto PKBean, and nothing happens when
                    // no bean is produced.
                    JSONUtil.parseObjectOrNull(map, PKBean.class).ifPresent(pkBean -> {
                        mListener.onLinkMicPkStart(pkBean);
                    });
                    break;
                case 3://对方拒绝此主播的PK请求
                    mListener.onLinkMicPkRefuse();
                    break;
                case 7://对方正在与其他主播PK
                    mListener.onLinkMicPkBusy();
                    break;
                case 10:
                    JSONUtil.parseObjectOrNull(map, PKBean.class).ifPresent(pkBean -> {
                        // Missing amounts default to 0; for example, ourAmount=120 with no
                        // theirAmount calls onSendGiftPk(120, 0).
                        mListener.onSendGiftPk(Optional.ofNullable(pkBean.getOurAmount()).orElse(0L), Optional.ofNullable(pkBean.getTheirAmount()).orElse(0L));
                    });
                    break;
                case 4://对方无响应
                    mListener.onLinkMicPkNotResponse();
                    break;
            }
        }

        private void processAuchorLeave(JSONObject map) {
            Log.e("SocketClient", "mListener: " + mListener);
            Log.e("SocketClient", "map: " + map.toJSONString());
            // "type" is read as a boolean and passed with the anchor's uid to
            // onAnchorLeaveRequest.
            boolean type = map.getBoolean("type");
            String uid = map.getString("uid");
            Log.e("SocketClient", "type: " + type + ", uid: " + uid);
            mListener.onAnchorLeaveRequest(uid, type);
            Log.e("SocketClient", "=== processVoiceRoom 执行完成 ===");
        }

        private void processPaiRoom(JSONObject map) {
            Log.e("SocketClient", "mListener: " + mListener);
            Log.e("SocketClient", "map: " + map.toJSONString());
            int action = map.getIntValue("action");
            String uid = map.getString("uid");
            Log.e("SocketClient", "action: " + action + ", uid: " + uid);

            // Action 1 starts an auction, 2 updates the bid and 3 ends the auction. Both start and
            // end also forward the raw map as a user request, and any other action only logs.
            switch (action) {
                case 1:
                    Log.e("SocketClient", "开始拍拍");
                    // 开始拍拍
                    AuctionInfoBean auctionInfoBean = new AuctionInfoBean();
                    auctionInfoBean.setContent_title(map.getString("content_title"));
                    auctionInfoBean.setDuration_days(map.getString("duration_days"));
                    // getInteger leaves the price and id fields null when they are missing, rather
                    // than 0.
                    auctionInfoBean.setStart_price(map.getInteger("start_price"));
                    auctionInfoBean.setCurrent_price(map.getInteger("current_price"));
                    auctionInfoBean.setCurrent_user_nickname(map.getString("current_user_nickname"));
                    auctionInfoBean.setTarget_uid(map.getString("target_uid"));
                    auctionInfoBean.setId(map.getInteger("id"));
                    mListener.onPaiRoomeStart(auctionInfoBean);
                    // 拍拍用户申请
                    mListener.onAuctionUserRequest(map);
                    break;
                case 2:
                    // 出价拍拍
                    AuctionInfoBean auctionBid = new AuctionInfoBean();
                    // "bid" and "auction" are nested JSON strings; only the bid price and the
                    // current bidder's nickname are copied from them.
                    String bid = map.getString("bid");
                    String auction = map.getString("auction");

                    Integer bid_price = JSONObject.parseObject(bid).getInteger("bid_price");
                    BidInfoBean bidInfoBean = new BidInfoBean();
                    bidInfoBean.setBid_price(bid_price);
                    auctionBid.setBidInfoBean(bidInfoBean);
                    auctionBid.setCurrent_user_nickname(JSONObject.parseObject(auction).getString("current_user_nickname"));
                    Log.e("SocketClient", "出价拍拍");
                    mListener.onPaiRoomeBid(auctionBid);
                    break;
                case 3:
                    Log.e("SocketClient", "结束拍拍");
                    mListener.onPaiRoomeEnd();
                    // 拍拍用户申请
                    mListener.onAuctionUserRequest(map);
                    break;
            }
            Log.e("SocketClient", "=== processVoiceRoom 执行完成 ===");
        }

        private void processVoiceRoom(JSONObject map) {
            Log.e("SocketClient", "🔥🔥🔥 测试日志：processVoiceRoom被调用了！🔥🔥🔥");
            Log.e("SocketClient", "=== processVoiceRoom 开始执行 ===");
            Log.e("SocketClient", "mListener: " + mListener);
            Log.e("SocketClient", "map: " + map.toJSONString());
            int action = map.getIntValue("action");
            String uid = map.getString("uid");
            Log.e("SocketClient", "action: " + action + ", uid: " + uid);

            // Action selects the voice-room event. Actions 10 and 12 and any unknown value fall
            // through the switch and only reach the final log.
            switch (action) {
                case 1://请求上麦
                    Log.e("SocketClient", "处理上麦申请");
                    // 语音聊天室上麦申请
                    mListener.onVoiceRoomApplyUpMic(map);
                    break;
                case 2:
                    Log.e("SocketClient", "处理上麦申请回复");
                    // 同意、拒绝上麦
                    mListener.onVoiceRoomHandleApply(
                            map.getString("touid"),
                            map.getString("toname"),
                            map.getString("avatar"),
                            map.getString("garland_url"),
                            map.getIntValue("position")
                    );
                    break;
                case 3: {//替用户下麦
                    Log.e("SocketClient", "处理下麦消息");
                    // Here the uid and type come straight from the message, unlike kickMic, which
                    // fixes the type to 3.
                    mListener.onVoiceRoomDownMic(map.getString("uid"), map.getIntValue("type"));
                    break;
                }
                case 4:
                    Log.e("SocketClient", "处理麦位控制消息");
                    // 开麦闭麦
                    Log.e("SocketClient", "准备调用 mListener.onControlMicPosition(" + map.getString("uid") + ", " + map.getIntValue("position") + ", " + map.getIntValue("status") + ")");
                    mListener.onControlMicPosition(
                            map.getString("uid"),
                            map.getIntValue("position"),
                            map.getIntValue("status")
                    );
                    Log.e("SocketClient", "mListener.onControlMicPosition 调用完成");
                    break;
                case 5:
                    Log.e("SocketClient", "处理推流成功消息");
                    // 推流成功
                    mListener.onVoiceRoomPushSuccess(
                            map.getString("uid"),
                            map.getString("user_stream")
                    );
                    break;
                case 6:
                    Log.e("SocketClient", "处理表情消息");
                    // 发送的表情
                    mListener.onVoiceRoomFace(
                            map.getString("uid"),
                            map.getIntValue("face")
                    );

                    break;
                case 7:
                    Log.e("SocketClient", "处理邀请上麦消息");
                    // 邀请上麦
                    mListener.onInvitedLinkMic(map);
                    break;
                case 8:
                    Log.e("SocketClient", "处理邀请回复消息");
                    // 上麦回复了
                    LiveInviteAudBean read = map.toJavaObject(LiveInviteAudBean.class);
                    mListener.onAudResponseToInvitation(read);
                    break;
                case 9:
                    Log.e("SocketClient", "处理视频放大还原消息");
                    // 显示放大的麦下视频
                    int showIndex = map.getIntValue("showIndex");
                    // The zoom index is paired with the uid read at the top of the method.
                    mListener.onZoomChatPlayer(showIndex, uid);
                    break;
                case 11:
                    Log.e("SocketClient", "处理歌神模式消息");
                    // 点击歌神
                    Boolean status_mini = map.getBoolean("openState");
                    mListener.onMusesMode(status_mini, uid);
                    break;
                // Actions 66 and 13 share one case body and are then separated by the if, so 13
                // toggles video while 66 is a dice face.
                case 66:
                case 13:// 视频开关
                    if (action == 13) {
                        Log.e("SocketClient", "处理视频开关消息");
                        // 麦下视频开启和关闭
                        mListener.onControlVideoPosition(
                                map.getString("uid"),
                                map.getIntValue("position"),
                                map.getIntValue("status")
                        );
                        break;
                    } else {
                        Log.e("SocketClient", "处理骰子表情消息");
                        // 任意表情(骰子)
                        int face = map.getIntValue("face");
                        // The face value is kept only when LiveIconUtil accepts it as a dice face;
                        // otherwise 66 is used. For example, a face that fails isDiceFace is sent
                        // as 66 together with the message's random value.
                        int diceFace = 66;
                        if (LiveIconUtil.isDiceFace(face)) {
                            diceFace = face;
                        }
                        mListener.onVoiceRoomFace(
                                map.getString("uid"),
                                diceFace,
                                map.getIntValue("random")
                        );
                        break;
                    }
            }
            Log.e("SocketClient", "=== processVoiceRoom 执行完成 ===");
        }

        /**
         * 处理专属房邀请消息
         */
        private void processExclusiveRoomInvite(JSONObject msg) {
            Log.d("SocketClient", "processExclusiveRoomInvite: 收到专属房邀请消息");

            // 检查action参数
            try {
                // 使用JSONUtil安全获取action
                int action = JSONUtil.getIntOrNull(msg, "action");
                Log.d("SocketClient", "processExclusiveRoomInvite: action=" + action + ", 完整消息=" + msg.toJSONString());

                switch (action) {
                    case 1:
                        // 收到专属房邀请
                        if (mListener instanceof LiveAudienceActivityV2) {
                            LiveAudienceActivityV2 activity = (LiveAudienceActivityV2) mListener;
                            String invitationId = JSONUtil.getStringOrNull(msg, "invitation_id");
                            String liveUid = JSONUtil.getStringOrNull(msg, "liveUid");
                            String toUid = JSONUtil.getStringOrNull(msg, "toUid");
                            String price = JSONUtil.getStringOrNull(msg, "price");
                            String time = JSONUtil.getStringOrNull(msg, "time");
                            String userName = JSONUtil.getStringOrNull(msg, "userName");
                            String avatar = JSONUtil.getStringOrNull(msg, "avatar");

                            // 验证消息中的toUid是否是当前用户
                            String currentUid = CommonAppConfig.getInstance().getUid();

                            // 如果toUid为空，忽略此邀请消息
                            if (toUid == null || toUid.isEmpty()) {
                                Log.w("SocketClient", "processExclusiveRoomInvite: toUid为空，忽略此邀请消息");
                                break;
                            }

                            if (currentUid == null || !currentUid.equals(toUid)) {
                                Log.d("SocketClient", "processExclusiveRoomInvite: 邀请消息不是发给当前用户的，忽略 - toUid=" + toUid + ", currentUid=" + currentUid);
                                break;
                            }

                            // 如果invitationId为空，尝试拼接生成
                            // 格式：直播间uid_进入专属房用户uid_邀请时间
                            if (invitationId == null || invitationId.isEmpty()) {
                                // Builds the fallback id as liveUid_toUid_time; for example,
                                // liveUid "7", toUid "9" and time "90" give "7_9_90". If any part
                                // is missing, the id stays empty and the invite is still shown.
                                if (liveUid != null && toUid != null && time != null) {
                                    invitationId = liveUid + "_" + toUid + "_" + time;
                                    Log.d("SocketClient", "processExclusiveRoomInvite: invitationId为空，已拼接生成 - " + invitationId);
                                } else {
                                    Log.e("SocketClient", "processExclusiveRoomInvite: 无法拼接invitationId，缺少必要参数 - liveUid=" + liveUid + ", toUid=" + toUid + ", time=" + time);
                                }
                            }

                            Log.d("SocketClient", "processExclusiveRoomInvite: 收到邀请（已确认是发给当前用户的）- invitationId=" + invitationId + ", liveUid=" + liveUid + ", toUid=" + toUid + ", price=" + price);

                            activity.onExclusiveRoomInvite(invitationId, liveUid, toUid, price, time, userName, avatar);
                        }
                        break;

                    case 2:
                        // 进入专属房
                        String liveUid = JSONUtil.getStringOrNull(msg, "liveUid");
                        String toUid = JSONUtil.getStringOrNull(msg, "toUid");
                        String stream = JSONUtil.getStringOrNull(msg, "stream");
                        String pull = JSONUtil.getStringOrNull(msg, "pull");
                        String token = JSONUtil.getStringOrNull(msg, "token");
                        String sessionId = JSONUtil.getStringOrNull(msg, "session_id");
                        int roomType = JSONUtil.getIntOrNull(msg, "roomType");
                        
                        // 如果String类型获取失败，尝试Integer类型（可能是数字）
                        if (sessionId == null || sessionId.isEmpty()) {
                            int sessionIdInt = JSONUtil.getIntOrNull(msg, "session_id");
                            if (sessionIdInt != -1) {
                                sessionId = String.valueOf(sessionIdInt);
                                Log.d("SocketClient", "processExclusiveRoomInvite: session_id是数字，已转换为字符串: " + sessionId);
                            } else {
                                // 尝试其他可能的字段名
                                sessionId = JSONUtil.getStringOrNull(msg, "sessionId");
                                if (sessionId == null || sessionId.isEmpty()) {
                                    int sessionIdInt2 = JSONUtil.getIntOrNull(msg, "sessionId");
                                    if (sessionIdInt2 != -1) {
                                        sessionId = String.valueOf(sessionIdInt2);
                                        Log.d("SocketClient", "processExclusiveRoomInvite: sessionId是数字，已转换为字符串: " + sessionId);
                                    }
                                }
                            }
                        }
                        
                        Log.d("SocketClient", "processExclusiveRoomInvite: action=2 - 获取sessionId, session_id=" + sessionId + ", 完整消息=" + msg.toJSONString());
                        
                        // 显式获取showGift字段，确保类型正确
                        boolean showGift = true; // 默认值
                        try {
                            if (msg.containsKey("showGift")) {
                                showGift = msg.getBooleanValue("showGift");
                            }
                        } catch (Exception e) {
                            Log.d("SocketClient", "processExclusiveRoomInvite: 获取showGift失败，使用默认值true", e);
                        }

                        Log.d("SocketClient", "processExclusiveRoomInvite: action=2 - 进入专属房, liveUid=" + liveUid + ", toUid=" + toUid + ", stream=" + stream + ", showGift=" + showGift);

                        // 主播和观众都可能收到此消息，需要分别处理
                        if (mListener instanceof LiveAudienceActivityV2) {
                            LiveAudienceActivityV2 activity = (LiveAudienceActivityV2) mListener;
                            activity.onExclusiveRoomStart(liveUid, toUid, stream, pull, token, sessionId, showGift, roomType);
                        } else if (mListener instanceof LiveAnchorActivityV2) {
                            LiveAnchorActivityV2 activity = (LiveAnchorActivityV2) mListener;
                            activity.onExclusiveRoomStart(liveUid, toUid, stream, pull, token, sessionId, showGift, roomType);
                        }
                        break;

                    case 3:
                        // 对方拒绝邀请
                        String rejectToUid = JSONUtil.getStringOrNull(msg, "toUid");
                        String rejectUserName = JSONUtil.getStringOrNull(msg, "userName");

                        // The audience page is told with no arguments, while the anchor page also
                        // gets the refusing user's uid and name.
                        if (mListener instanceof LiveAudienceActivityV2) {
                            LiveAudienceActivityV2 activity = (LiveAudienceActivityV2) mListener;
                            activity.onExclusiveRoomInviteRefuse();
                        } else if (mListener instanceof LiveAnchorActivityV2) {
                            LiveAnchorActivityV2 activity = (LiveAnchorActivityV2) mListener;
                            activity.onExclusiveRoomInviteRefuse(rejectToUid, rejectUserName);
                        }
                        break;

                    case 4:
                        // 对方无响应
                        Log.d("SocketClient", "processExclusiveRoomInvite: 对方无响应");
                        // A no-response message is only logged; neither page is told.
                        break;

                    case 5:
                        // 取消邀请
                        if (mListener instanceof LiveAudienceActivityV2) {
                            LiveAudienceActivityV2 activity = (LiveAudienceActivityV2) mListener;
                            activity.onExclusiveRoomInviteCancel();
                        }
                        break;

                    case 6:
                        // 专属房挂断
                        Log.d("SocketClient", "processExclusiveRoomInvite: action=6 - 专属房挂断");
                        if (mListener instanceof LiveAudienceActivityV2) {
                            LiveAudienceActivityV2 activity = (LiveAudienceActivityV2) mListener;
                            activity.onExclusiveRoomHangUp();
                        } else if (mListener instanceof LiveAnchorActivityV2) {
                            LiveAnchorActivityV2 activity = (LiveAnchorActivityV2) mListener;
                            activity.onExclusiveRoomHangUp();
                        }
                        break;

                    case 7:
                        // 专属房余额不足
                        Log.d("SocketClient", "processExclusiveRoomInvite: action=7 - 专属房余额不足");
                        String balanceLiveUid = JSONUtil.getStringOrNull(msg, "liveUid");
                        String balanceToUid = JSONUtil.getStringOrNull(msg, "toUid");
                        // Balance, cost and remaining seconds go only to the audience page.
                        long currentBalance = JSONUtil.getLongOrNull(msg, "currentBalance");
                        long requiredBalance = JSONUtil.getLongOrNull(msg, "requiredBalance");
                        int secondsRemaining = JSONUtil.getIntOrNull(msg, "secondsRemaining");

                        Log.d("SocketClient", "processExclusiveRoomInvite: action=7 - 余额不足信息, liveUid=" + balanceLiveUid + ", toUid=" + balanceToUid + ", currentBalance=" + currentBalance + ", requiredBalance=" + requiredBalance + ", secondsRemaining=" + secondsRemaining);

                        if (mListener instanceof LiveAudienceActivityV2) {
                            LiveAudienceActivityV2 activity = (LiveAudienceActivityV2) mListener;
                            activity.onExclusiveRoomBalanceInsufficient(balanceLiveUid, balanceToUid, currentBalance, requiredBalance, secondsRemaining);
                        }
                        break;

                    case 8:
                        // 专属房收益统计（主播用）
                        Log.d("SocketClient", "processExclusiveRoomInvite: action=8 - 专属房收益统计");
                        // Income totals go only to the anchor page.
                        long billingIncome = JSONUtil.getLongOrNull(msg, "billingIncome");
                        long giftIncome = JSONUtil.getLongOrNull(msg, "giftIncome");

                        Log.d("SocketClient", "processExclusiveRoomInvite: action=8 - 收益数据, billingIncome=" + billingIncome + ", giftIncome=" + giftIncome);

                        if (mListener instanceof LiveAnchorActivityV2) {
                            LiveAnchorActivityV2 activity = (LiveAnchorActivityV2) mListener;
                            activity.onExclusiveRoomIncomeUpdate(billingIncome, giftIncome);
                        }
                        break;

                    default:
                        Log.e("SocketClient", "processExclusiveRoomInvite: 未知的action=" + action);
                        break;
                }
            } catch (Exception e) {
                Log.e("SocketClient", "processExclusiveRoomInvite: 处理专属房邀请消息失败", e);
            }
        }

        /**
         * 处理专属房消息（Socket）
         */
        private void processExRoom(JSONObject msg) {
            // When "info" is present, it is re-parsed for each field; action 3 reports acceptance
            // with the anchor's details, action 6 starts the session on the anchor page, and other
            // actions are ignored.
            int action = msg.getIntValue("action");
            String info = msg.getString("info");
            if (!TextUtils.isEmpty(info)) {
                String fromUid = JSONObject.parseObject(info).getString("liveUid");
                String thatStreamStr = JSONObject.parseObject(info).getString("stream");
                String toUid = JSONObject.parseObject(info).getString("guestUid");
                String sessionId = JSONObject.parseObject(info).getString("session_id");
                String anchor_nickname = JSONObject.parseObject(info).getString("anchor_nickname");
                String anchor_avatar = JSONObject.parseObject(info).getString("anchor_avatar");
                switch (action) {
                    case 3:
                        mListener.onExclusiveAgree(fromUid, toUid, thatStreamStr, sessionId, anchor_nickname, anchor_avatar, action);
                        break;
                    case 6: {
                        if (mListener instanceof LiveAnchorActivityV2) {
                            ((LiveAnchorActivityV2) mListener).setExRoomStart(sessionId);
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else if (action == 1) {//收到请求
                String fromUid = msg.getString("fromUid");
                mListener.onExclusiveApply(fromUid);

            }
        }

    }

}
