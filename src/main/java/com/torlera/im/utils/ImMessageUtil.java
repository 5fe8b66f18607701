/*
 * Keeps one process-wide instance that starts the Tencent IM SDK once, registers a message
 * listener and an unread listener, and then signs in. Sign-in uses the uid from CommonAppConfig
 * and the signature stored in SpUtil. Sign-in is coalesced: calls that arrive while a login is
 * running wait in one list and all learn its result together. Incoming, fetched, listed and sent
 * messages all go through createBean, which turns an SDK message into an ImMessageBean, or into
 * null for kinds the chat skips. Sending builds an SDK message, reports its bean to a
 * SendMsgCallback before and after the SDK send, and marks the bean failed on error.
 */
package com.torlera.im.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.CommonAppContext;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.L;
import com.torlera.common.utils.SpUtil;
import com.torlera.im.bean.ImConUserBean;
import com.torlera.im.bean.ImMessageBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's IM client (Tencent IM): sets the SDK up, signs the logged-in user in with the user
 * signature of the login answer (kept as "txImUserSign") and out; private messages sent and
 * received (text, picture, voice, location and the app's custom cards), the conversation list and
 * the unread count. A message from another user is posted on EventBus as an ImMessageBean, and
 * each change of the unread count as an ImUnReadCount.
 */
public class ImMessageUtil {

    private static final String TAG = "ImMessageUtil";
    /**
     * This is the SpUtil key of the IM user signature. ensureLoggedIn answers false while it is
     * empty, and notifyUserSigExpired removes it.
     */
    private static final String KEY_USER_SIG = "txImUserSign";
    /**
     * The number of messages getChatMessageList asks the SDK for in one call.
     */
    private static final int HISTORY_COUNT = 50;

    private static ImMessageUtil sInstance;

    /**
     * Holds the result of initSDK. While it is false, each init call runs the SDK set-up again.
     */
    private boolean mInit;
    /**
     * Only stored and read back here, through setOpenChatActivity and isOpenChatActivity.
     */
    private boolean mOpenChatActivity;
    /**
     * The last total unread count the SDK reported. logoutImClient resets it to 0, and
     * getUnReadMsgCount wraps it in a new ImUnReadCount.
     */
    private long mUnReadCount;
    /** Callbacks waiting for the sign-in under way (null when none is). */
    private List<CommonCallback<Boolean>> mLoginWaiting;

    /**
     * onStart gets the bean before the SDK send, onProgress reports during the send, and onEnd
     * comes once with success or failure.
     */
    public interface SendMsgCallback {
        void onStart(ImMessageBean bean);

        void onEnd(ImMessageBean bean, boolean success);

        void onProgress(ImMessageBean bean, int progress);
    }

    /**
     * Created lazily under synchronization, so concurrent first calls share one instance.
     */
    public static synchronized ImMessageUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ImMessageUtil();
        }
        return sInstance;
    }

    /**
     * Sets the SDK up (once) and listens for private messages and the unread count, then signs in
     * the user that is logged in, if any.
     */
    public synchronized void init() {
        // Set-up runs only until initSDK has succeeded. Once mInit is true, later calls go
        // straight to sign-in.
        if (!mInit) {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            // The SDK logs only warnings and errors.
            config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_WARN);
            mInit = V2TIMManager.getInstance().initSDK(CommonAppContext.getInstance(), CommonAppConfig.TX_IM_APP_ID,
                    config, new V2TIMSDKListener() {
                        @Override
                        public void onKickedOffline() {
                            L.e(TAG, "IM 在其他设备登录");
                        }

                        @Override
                        public void onUserSigExpired() {
                            notifyUserSigExpired();
                        }
                    });
            V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
                @Override
                public void onRecvNewMessage(V2TIMMessage msg) {
                    // Null and group messages are dropped, so only private messages reach
                    // EventBus.
                    if (msg == null || !TextUtils.isEmpty(msg.getGroupID())) {
                        return;
                    }
                    // Kinds that createBean maps to null, such as receipts, are not posted.
                    ImMessageBean bean = createBean(msg);
                    if (bean != null) {
                        EventBus.getDefault().post(bean);
                    }
                }
            });
            V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
                @Override
                public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                    // The count is cached before it is posted, so getUnReadMsgCount matches what
                    // subscribers just received.
                    mUnReadCount = totalUnreadCount;
                    EventBus.getDefault().post(new ImUnReadCount(totalUnreadCount));
                }
            });
        }
        // Sign-in is tried only after a successful set-up. The null callback means nothing waits
        // for the result.
        if (mInit) {
            ensureLoggedIn(null);
        }
    }

    /**
     * Signs in to IM as the logged-in user when not signed in yet; the callback gets whether IM is
     * signed in now.
     */
    public void ensureLoggedIn(final CommonCallback<Boolean> callback) {
        String uid = CommonAppConfig.getInstance().getUid();
        String userSig = SpUtil.getInstance().getStringValue(KEY_USER_SIG);
        // Without an app login or a stored signature, the callback gets false. The
        // missing-signature case is logged only when the app is logged in.
        if (!CommonAppConfig.getInstance().isLogin() || TextUtils.isEmpty(userSig)) {
            if (CommonAppConfig.getInstance().isLogin()) {
                L.e(TAG, "no IM user signature for " + uid + ": not signed in to IM");
            }
            done(callback, false);
            return;
        }
        // Covers callers that arrive before init has run.
        if (!mInit) {
            init();
        }
        // If IM is already signed in as this uid, the answer is true without a new login. If it is
        // signed in as a different uid, the code falls through to a fresh login.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED
                && uid.equals(V2TIMManager.getInstance().getLoginUser())) {
            done(callback, true);
            return;
        }
        // A login is already running, so this callback joins its queue instead of starting a
        // second login.
        if (mLoginWaiting != null) {
            mLoginWaiting.add(callback);
            return;
        }
        // A non-null list both marks a login as running and collects its callers. loginDone clears
        // it.
        mLoginWaiting = new ArrayList<>();
        mLoginWaiting.add(callback);
        V2TIMManager.getInstance().login(uid, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                L.e(TAG, "IM login " + uid);
                loginDone(true);
            }

            @Override
            public void onError(int code, String desc) {
                L.e(TAG, "IM login failed " + code + " " + desc);
                loginDone(false);
            }
        });
    }

    private void loginDone(boolean loggedIn) {
        // The list is detached before any callback runs. A callback that calls ensureLoggedIn
        // again therefore starts a new login rather than joining the finished one.
        List<CommonCallback<Boolean>> waiting = mLoginWaiting;
        mLoginWaiting = null;
        for (CommonCallback<Boolean> callback : waiting) {
            done(callback, loggedIn);
        }
    }

    /**
     * Null callbacks, which init and checkAndReconnect pass, are skipped.
     */
    private static void done(CommonCallback<Boolean> callback, boolean loggedIn) {
        if (callback != null) {
            callback.callback(loggedIn);
        }
    }

    /**
     * Right after the user logged in to the app: signs them in to IM.
     */
    public void startLoginAfterSignIn() {
        // init sets the SDK up if needed and then signs in, so this works on a first call and on
        // later ones.
        init();
    }

    /**
     * Signs in again when the app is logged in but IM is not.
     */
    public void checkAndReconnect() {
        // Only the SDK status is checked here. ensureLoggedIn is the one that compares the
        // signed-in uid.
        if (CommonAppConfig.getInstance().isLogin()
                && V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            ensureLoggedIn(null);
        }
    }

    public void logoutImClient() {
        // The stored signature stays in SpUtil, so a later ensureLoggedIn can sign in again with
        // it. Only the cached unread count is reset.
        V2TIMManager.getInstance().logout(null);
        mUnReadCount = 0;
    }

    public boolean isCachedUserSigUsable() {
        // Only checks that a signature is stored, not that IM still accepts it.
        return !TextUtils.isEmpty(SpUtil.getInstance().getStringValue(KEY_USER_SIG));
    }

    /**
     * IM no longer accepts the cached userSig: it is dropped; the next sign-in brings a new one.
     */
    public void notifyUserSigExpired() {
        L.e(TAG, "IM userSig 已失效");
        // With the key removed, ensureLoggedIn answers false until a new signature is stored.
        SpUtil.getInstance().removeValue(KEY_USER_SIG);
    }

    public void setOpenChatActivity(boolean openChatActivity) {
        mOpenChatActivity = openChatActivity;
    }

    public boolean isOpenChatActivity() {
        return mOpenChatActivity;
    }

    public ImUnReadCount getUnReadMsgCount() {
        // Returns the cached count. It is 0 before the first SDK report and after logout.
        return new ImUnReadCount(mUnReadCount);
    }

    public void markConversationAsRead(String uid) {
        // An empty uid is ignored, and the result of the SDK call is not awaited.
        if (!TextUtils.isEmpty(uid)) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(uid, null);
        }
    }

    // ------------------------------------------------------------------ reading

    /**
     * The chat bean of a private message; null for what the chat does not show (receipts, unknown
     * custom data).
     */
    public ImMessageBean createBean(V2TIMMessage msg) {
        String uid = msg.getSender();
        boolean self = msg.isSelf();
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return textBean(msg, ImMessageBean.TYPE_TEXT, msg.getTextElem().getText());
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: {
                ImMessageBean bean = new ImMessageBean(uid, msg, ImMessageBean.TYPE_IMAGE, self);
                bean.setImagePath(msg.getImageElem().getPath());
                // The burn flags are read from the message's cloud custom data, which
                // sendImageMessage fills through BurnImage.encode when burn is set.
                bean.setBurn(BurnImage.isBurn(msg.getCloudCustomData()));
                bean.setBurnViewed(BurnImage.isViewed(msg.getCloudCustomData()));
                return bean;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return new ImMessageBean(uid, msg, ImMessageBean.TYPE_VOICE, self);
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                // A location is shown as text: the prefix plus the SDK description, which
                // sendLocationMessage sets to the address.
                return textBean(msg, ImMessageBean.TYPE_LOCATION, "[位置] " + msg.getLocationElem().getDesc());
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return customBean(msg);
            default:
                // Any other element kind, such as file or video, gives null and never reaches the
                // chat.
                return null;
        }
    }

    private ImMessageBean textBean(V2TIMMessage msg, int type, String text) {
        // The text part copies the id, sender, group, timestamp and self flag from the message, so
        // both beans describe the same message.
        ImMessageBean.TextMsgBean textBean = new ImMessageBean.TextMsgBean(msg.getMsgID(), msg.getSender(),
                msg.getGroupID(), msg.getTimestamp(), msg.isSelf());
        textBean.setText(text);
        ImMessageBean bean = new ImMessageBean(msg.getSender(), msg, type, msg.isSelf());
        bean.setTextBean(textBean);
        return bean;
    }

    private ImMessageBean customBean(V2TIMMessage msg) {
        // Video-call data is checked first and takes precedence over the JSON method dispatch
        // below.
        VideoCallMessage call = VideoCallMessage.parse(msg);
        if (call != null) {
            return VideoCallMessage.toBean(msg, call);
        }
        JSONObject data;
        try {
            // Data that is not valid JSON gives null instead of an exception in the listener or in
            // the list.
            data = JSON.parseObject(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
        // Only these three method values become cards. A missing method or any other value gives
        // null.
        String method = data == null ? null : data.getString("method");
        int type;
        if ("RedPackMsg".equals(method)) {
            type = ImMessageBean.TYPE_RED_PACK;
        } else if ("TransferMsg".equals(method)) {
            type = ImMessageBean.TYPE_TRANSFER;
        } else if ("GiftMsg".equals(method)) {
            type = ImMessageBean.TYPE_GIFT;
        } else {
            return null;
        }
        ImMessageBean bean = new ImMessageBean(msg.getSender(), msg, type, msg.isSelf());
        // The whole JSON stays on the bean. Only red packs are also parsed into a RedPackMsgBean
        // here.
        bean.setCustomData(data);
        if (type == ImMessageBean.TYPE_RED_PACK) {
            bean.setRedPackBean(ImMessageBean.RedPackMsgBean.parse(data));
        }
        return bean;
    }

    /**
     * The history with a user, oldest first; pictures the user has since viewed are marked so.
     */
    public void getChatMessageList(String toUid, final CommonCallback<List<ImMessageBean>> callback) {
        // A null last message asks the SDK for the newest HISTORY_COUNT messages.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(toUid, HISTORY_COUNT, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        // Collects the ids of pictures the other side reported as viewed, in the
                        // same pass over the messages.
                        Set<String> viewed = new HashSet<>();
                        List<ImMessageBean> list = new ArrayList<>();
                        for (V2TIMMessage msg : messages) {
                            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                                // A viewed receipt is used up here: its target id is recorded, and
                                // the receipt itself never becomes a bean.
                                String target = BurnImage.viewedTargetMsgId(
                                        new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8));
                                if (target != null) {
                                    viewed.add(target);
                                    continue;
                                }
                            }
                            ImMessageBean bean = createBean(msg);
                            if (bean != null) {
                                list.add(bean);
                            }
                        }
                        // The SDK returns the newest message first, so reversing gives oldest
                        // first.
                        Collections.reverse(list);
                        // Marking waits until the whole pass is done because a receipt can come
                        // before or after the picture it names.
                        for (ImMessageBean bean : list) {
                            if (viewed.contains(bean.getMsgId())) {
                                bean.setBurnViewed(true);
                            }
                        }
                        callback.callback(list);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        L.e(TAG, "获取聊天记录失败---code-->" + code + "---desc-->" + desc);
                        // On failure the error is logged and the callback gets an empty list, so
                        // it never gets null.
                        callback.callback(new ArrayList<>());
                    }
                });
    }

    /**
     * The private conversations, newest first.
     */
    public void getConversationList(final CommonCallback<List<ImConUserBean>> callback) {
        // Reads at most 100 conversations, starting at offset 0. Later ones are not fetched.
        V2TIMManager.getConversationManager().getConversationList(0, 100,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        List<ImConUserBean> list = new ArrayList<>();
                        for (V2TIMConversation c : result.getConversationList()) {
                            // Group conversations are skipped.
                            if (c.getType() != V2TIMConversation.V2TIM_C2C) {
                                continue;
                            }
                            ImConUserBean bean = new ImConUserBean();
                            bean.setId(c.getUserID());
                            bean.setUserNiceName(c.getShowName());
                            bean.setAvatar(c.getFaceUrl());
                            bean.setUnReadCount(c.getUnreadCount());
                            V2TIMMessage last = c.getLastMessage();
                            // The last message and time are set only when the conversation has
                            // one. Otherwise they keep the bean's defaults.
                            if (last != null) {
                                bean.setLastMessage(summary(last));
                                bean.setLastTime(last.getTimestamp());
                            }
                            list.add(bean);
                        }
                        callback.callback(list);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        L.e(TAG, "获取会话列表失败---code-->" + code + "---desc-->" + desc);
                        callback.callback(new ArrayList<>());
                    }
                });
    }

    /**
     * What the conversation list shows of a message.
     */
    private String summary(V2TIMMessage msg) {
        // Goes through createBean so the list matches the chat. Any kind that createBean drops
        // shows as an empty string.
        ImMessageBean bean = createBean(msg);
        if (bean == null) {
            return "";
        }
        switch (bean.getType()) {
            case ImMessageBean.TYPE_IMAGE:
                return "[图片]";
            case ImMessageBean.TYPE_VOICE:
                return "[语音]";
            case ImMessageBean.TYPE_RED_PACK:
                return "[红包]";
            case ImMessageBean.TYPE_TRANSFER:
                return "[转账]";
            case ImMessageBean.TYPE_GIFT:
                return "[礼物]";
            case ImMessageBean.TYPE_CALL:
                return VideoCallMessage.listText(true);
            default:
                // Text and location fall back to the bean's text. For example, a location shows as
                // its prefixed description.
                return bean.getText();
        }
    }

    /**
     * The local file of a picture message: the sender's own file, else downloaded into IM_IMAGE
     * (the thumbnail when thumb). The callback gets null when it cannot be had.
     */
    public void getImageFile(ImMessageBean bean, boolean thumb, final CommonCallback<File> callback) {
        V2TIMMessage msg = bean.getTimMessage();
        // The user's own picture is served from its local path while that file still exists, with
        // no download.
        if (bean.isFromSelf() && !TextUtils.isEmpty(bean.getImagePath()) && new File(bean.getImagePath()).exists()) {
            callback.callback(new File(bean.getImagePath()));
            return;
        }
        V2TIMImageElem elem = msg == null ? null : msg.getImageElem();
        // The callback gets null for a message that is not a picture and for a picture with no
        // image entries.
        if (elem == null || elem.getImageList().isEmpty()) {
            callback.callback(null);
            return;
        }
        int type = thumb ? V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB : V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN;
        // Starts from the first entry and keeps the last entry of the wanted type. If no entry has
        // that type, the first entry is downloaded.
        V2TIMImageElem.V2TIMImage image = elem.getImageList().get(0);
        for (V2TIMImageElem.V2TIMImage i : elem.getImageList()) {
            if (i.getType() == type) {
                image = i;
            }
        }
        File dir = new File(CommonAppConfig.IM_IMAGE);
        dir.mkdirs();
        // Files are named by the image UUID, so fetching the same image again writes to the same
        // path.
        final File file = new File(dir, image.getUUID());
        image.downloadImage(file.getAbsolutePath(), new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
            }

            @Override
            public void onSuccess() {
                callback.callback(file);
            }

            @Override
            public void onError(int code, String desc) {
                // A download error answers null, the same as a missing image.
                callback.callback(null);
            }
        });
    }

    // ------------------------------------------------------------------ sending

    public void sendTextMessage(String toUid, String text, SendMsgCallback callback) {
        send(V2TIMManager.getMessageManager().createTextMessage(text), toUid, callback);
    }

    /**
     * @param burn the picture can be seen once, for a few seconds (BurnImage)
     */
    public void sendImageMessage(String toUid, String path, boolean burn, SendMsgCallback callback) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createImageMessage(path);
        if (burn) {
            // A burn picture carries its flag in the cloud custom data, which createBean reads
            // back through BurnImage.
            msg.setCloudCustomData(BurnImage.encode(false));
        }
        send(msg, toUid, callback);
    }

    public void sendVoiceMessage(String toUid, String path, int duration, SendMsgCallback callback) {
        send(V2TIMManager.getMessageManager().createSoundMessage(path, duration), toUid, callback);
    }

    public void sendLocationMessage(String toUid, double lat, double lng, String address, SendMsgCallback callback) {
        // The SDK takes the description first and longitude before latitude, so this reorders the
        // lat, lng arguments.
        send(V2TIMManager.getMessageManager().createLocationMessage(address, lng, lat), toUid, callback);
    }

    /**
     * Red pack, transfer and gift cards are sent the same way. customBean tells them apart by the
     * JSON method field.
     */
    public void sendC2CRedPackMessage(String json, String toUid, SendMsgCallback callback) {
        sendCustom(json, toUid, callback);
    }

    public void sendC2CTransferMessage(String json, String toUid, SendMsgCallback callback) {
        sendCustom(json, toUid, callback);
    }

    public void sendC2CGiftMessage(String json, String toUid, SendMsgCallback callback) {
        sendCustom(json, toUid, callback);
    }

    /**
     * Tells the sender that their burn-after-reading picture was seen.
     */
    public void sendBurnViewed(String toUid, String msgId) {
        JSONObject obj = new JSONObject();
        obj.put("method", BurnImage.METHOD_VIEWED);
        obj.put("msgId", msgId);
        // Sent without a callback, so nothing on screen follows this send. The other side's
        // getChatMessageList turns it into a viewed mark.
        sendCustom(obj.toJSONString(), toUid, null);
    }

    private void sendCustom(String json, String toUid, SendMsgCallback callback) {
        // The JSON is sent as UTF-8 bytes, the same charset customBean and getChatMessageList use
        // to decode.
        send(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)), toUid, callback);
    }

    private void send(V2TIMMessage msg, String toUid, final SendMsgCallback callback) {
        // The bean is built before the send, so onStart and a failed onEnd get the unsent
        // message's bean. It is null for a kind that createBean drops.
        final ImMessageBean bean = createBean(msg);
        if (callback != null) {
            callback.onStart(bean);
        }
        // Sent to a single user, with no group, normal priority, not limited to online users and
        // no offline push info.
        V2TIMManager.getMessageManager().sendMessage(msg, toUid, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false,
                null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                        if (callback != null) {
                            callback.onProgress(bean, progress);
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        if (callback != null) {
                            // On success the bean is rebuilt from the message the SDK returns. The
                            // pre-send bean is used when that gives null.
                            ImMessageBean sentBean = createBean(sent);
                            callback.onEnd(sentBean != null ? sentBean : bean, true);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        L.e(TAG, "发送消息失败---code-->" + code + "---desc-->" + desc);
                        if (bean != null) {
                            // The failed status goes on the same bean that onStart received, so
                            // any list holding that bean sees the failure.
                            bean.setStatus(ImMessageBean.STATUS_FAILED);
                        }
                        if (callback != null) {
                            callback.onEnd(bean, false);
                        }
                    }
                });
    }
}
