// Stand-in for the Tencent IM SDK (imsdk-plus, not served by any registry): V2TIMManager. It works
// in-process: this class also holds what Tencent's IM server would hold (groups and their members,
// stored messages, read marks, profiles), so messages sent, received through V2TIMServerBridge
// (pushes from the app-server stand-in) and read marks give the conversations, unread counts and
// history. Callbacks and listeners run on the main thread, posted, as the SDK delivers them.
// Only one user is logged in at a time; messages for a user who is not logged in wait in the store.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    public static final String GROUP_TYPE_WORK = "Work";
    public static final String GROUP_TYPE_PUBLIC = "Public";
    public static final String GROUP_TYPE_MEETING = "Meeting";
    public static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_IO_OPERATION_FAILED = 6022;
    static final int ERR_GROUP_PERMISSION_DENY = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_ALREADY_MEMBER = 10013;
    static final int ERR_GROUP_ID_IN_USE = 10021;
    static final int ERR_GROUP_ID_USED_BY_SELF = 10025;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager(this);
    private final V2TIMSignalingManager signalingManager = new V2TIMSignalingManager();
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);

    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    private boolean initialized;
    private int sdkAppId;
    private String loginUser;
    private int loginStatus = V2TIM_STATUS_LOGOUT;

    // What the IM server would hold.
    private final Map<String, Group> groups = new HashMap<>();
    private final List<V2TIMMessage> messages = new ArrayList<>();
    /** user + "|" + conversation id -> the seq up to which the user has read / cleared. */
    private final Map<String, Long> readSeq = new HashMap<>();
    private final Map<String, Long> clearedSeq = new HashMap<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    /** Per group, the last message the app sent there, as the IM server passes it on (V2TIMServerBridge). */
    final Map<String, V2TIMMessage> lastGroupSent = new HashMap<>();
    private long seq;
    private long idCounter;

    static final class Group {
        String id;
        String type;
        String name;
        String owner;
        final Set<String> members = new LinkedHashSet<>();
        boolean dismissed;
    }

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return INSTANCE.groupManager;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return INSTANCE.signalingManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static <T> void fail(V2TIMValueCallback<T> callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    static <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    // ---------------------------------------------------------------- SDK, login

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        synchronized (this) {
            initialized = true;
            sdkAppId = sdkAppID;
        }
        post(() -> {
            for (V2TIMSDKListener l : sdkListeners) l.onConnecting();
            for (V2TIMSDKListener l : sdkListeners) l.onConnectSuccess();
        });
        return true;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        addIMSDKListener(listener);
        return initSDK(context, sdkAppID, config);
    }

    public void unInitSDK() {
        synchronized (this) {
            dropLogin();
            initialized = false;
        }
    }

    public synchronized int getSDKAppID() {
        return sdkAppId;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (this) {
            if (!initialized) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            if (userID.equals(loginUser) && loginStatus == V2TIM_STATUS_LOGINED) {
                succeed(callback);
                return;
            }
            dropLogin();
            loginUser = userID;
            loginStatus = V2TIM_STATUS_LOGINING;
        }
        post(() -> {
            long total;
            synchronized (this) {
                if (!userID.equals(loginUser) || loginStatus != V2TIM_STATUS_LOGINING) {
                    if (callback != null) callback.onError(ERR_SDK_NOT_LOGGED_IN, "login cancelled");
                    return;
                }
                loginStatus = V2TIM_STATUS_LOGINED;
                total = totalUnread(userID);
            }
            if (callback != null) callback.onSuccess();
            for (V2TIMConversationListener l : conversationListeners) l.onTotalUnreadMessageCountChanged(total);
        });
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            dropLogin();
        }
        succeed(callback);
    }

    /** Live-room (AVChatRoom) membership ends with the login, as on the IM server. */
    private void dropLogin() {
        if (loginUser != null) {
            for (Group g : groups.values()) {
                if (GROUP_TYPE_AVCHATROOM.equals(g.type)) g.members.remove(loginUser);
            }
        }
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
    }

    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** The logged-in user, or null when the call must fail with ERR_SDK_NOT_LOGGED_IN. */
    synchronized String me() {
        return loginStatus == V2TIM_STATUS_LOGINED ? loginUser : null;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        V2TIMUserFullInfo merged;
        synchronized (this) {
            String me = me();
            if (me == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (info == null) {
                fail(callback, ERR_INVALID_PARAMETERS, "info is null");
                return;
            }
            merged = profiles.get(me);
            if (merged == null) {
                merged = new V2TIMUserFullInfo();
                merged.userID = me;
                profiles.put(me, merged);
            }
            if (info.nickName != null) merged.nickName = info.nickName;
            if (info.faceUrl != null) merged.faceUrl = info.faceUrl;
        }
        V2TIMUserFullInfo updated = merged;
        post(() -> {
            if (callback != null) callback.onSuccess();
            for (V2TIMSDKListener l : sdkListeners) l.onSelfInfoUpdated(updated);
        });
    }

    synchronized V2TIMUserFullInfo profileOf(String userID) {
        return userID == null ? null : profiles.get(userID);
    }

    /** The stand-in has no experimental APIs; the one the app asks about is answered as unsupported. */
    public void callExperimentalAPI(String api, Object param, V2TIMValueCallback<Object> callback) {
        fail(callback, ERR_INVALID_PARAMETERS, "experimental api not supported: " + api);
    }

    // ---------------------------------------------------------------- listeners

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleListeners.contains(listener)) simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) groupListeners.add(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    // ---------------------------------------------------------------- groups

    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        String id;
        synchronized (this) {
            String me = me();
            if (me == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (TextUtils.isEmpty(groupType)) {
                fail(callback, ERR_INVALID_PARAMETERS, "groupType is empty");
                return;
            }
            id = TextUtils.isEmpty(groupID) ? "@TGS#" + (++idCounter) + Long.toHexString(System.nanoTime()) : groupID;
            Group existing = groups.get(id);
            if (existing != null && !existing.dismissed) {
                fail(callback, me.equals(existing.owner) ? ERR_GROUP_ID_USED_BY_SELF : ERR_GROUP_ID_IN_USE,
                        "group id is in use: " + id);
                return;
            }
            Group g = new Group();
            g.id = id;
            g.type = groupType;
            g.name = groupName;
            g.owner = me;
            g.members.add(me);
            groups.put(id, g);
        }
        succeed(callback, id);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        synchronized (this) {
            String me = me();
            if (me == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (TextUtils.isEmpty(groupID)) {
                fail(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
                return;
            }
            Group g = groupOf(groupID);
            if (g.dismissed) {
                fail(callback, ERR_GROUP_NOT_FOUND, "group dismissed: " + groupID);
                return;
            }
            if (!g.members.add(me)) {
                fail(callback, ERR_GROUP_ALREADY_MEMBER, "already a member of " + groupID);
                return;
            }
        }
        succeed(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        synchronized (this) {
            String me = me();
            if (me == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Group g = groupID == null ? null : groups.get(groupID);
            if (g == null || g.dismissed) {
                fail(callback, ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
                return;
            }
            if (!g.members.remove(me)) {
                fail(callback, ERR_GROUP_PERMISSION_DENY, "not a member of " + groupID);
                return;
            }
        }
        succeed(callback);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        synchronized (this) {
            String me = me();
            if (me == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Group g = groupID == null ? null : groups.get(groupID);
            if (g == null || g.dismissed) {
                fail(callback, ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
                return;
            }
            if (!me.equals(g.owner)) {
                fail(callback, ERR_GROUP_PERMISSION_DENY, "only the owner may dismiss " + groupID);
                return;
            }
            g.dismissed = true;
            g.members.clear();
        }
        succeed(callback);
    }

    /**
     * A group the app names but that was created by another client (another user's live room):
     * the other client is not in this process, so the group is taken to exist as a live room.
     */
    private Group groupOf(String groupID) {
        Group g = groups.get(groupID);
        if (g == null) {
            g = new Group();
            g.id = groupID;
            g.type = GROUP_TYPE_AVCHATROOM;
            groups.put(groupID, g);
        }
        return g;
    }

    synchronized List<V2TIMGroupInfoResult> groupsInfo(List<String> groupIDs) {
        String me = me();
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String id : groupIDs) {
            Group g = id == null ? null : groups.get(id);
            V2TIMGroupInfoResult r = new V2TIMGroupInfoResult();
            r.groupInfo = new V2TIMGroupInfo();
            r.groupInfo.groupID = id;
            if (g == null || g.dismissed) {
                r.resultCode = ERR_GROUP_NOT_FOUND;
                r.resultMessage = "group not found";
            } else {
                r.groupInfo.groupType = g.type;
                r.groupInfo.groupName = g.name;
                r.groupInfo.owner = g.owner;
                r.groupInfo.memberCount = g.members.size();
                boolean member = g.members.contains(me);
                r.resultCode = member ? 0 : ERR_GROUP_PERMISSION_DENY;
                r.resultMessage = member ? "" : "not a member";
            }
            results.add(r);
        }
        return results;
    }

    /** The group was dismissed by its owner on another client; its members are told. */
    void dismissedElsewhere(String groupID, String byUserID) {
        boolean wasMember;
        synchronized (this) {
            Group g = groups.get(groupID);
            if (g == null || g.dismissed) return;
            wasMember = loginUser != null && g.members.contains(loginUser);
            g.dismissed = true;
            g.members.clear();
        }
        if (!wasMember) return;
        V2TIMGroupMemberInfo op = memberInfo(byUserID);
        for (V2TIMGroupListener l : groupListeners) l.onGroupDismissed(groupID, op);
    }

    // ---------------------------------------------------------------- messages

    V2TIMMessage newMessage(int elemType) {
        V2TIMMessage msg = new V2TIMMessage();
        synchronized (this) {
            msg.msgID = "msg-" + (++idCounter) + "-" + Long.toHexString(System.nanoTime());
        }
        msg.elemType = elemType;
        return msg;
    }

    static V2TIMMessage textMessage(String text) {
        V2TIMMessage msg = INSTANCE.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem();
        msg.textElem.text = text;
        return msg;
    }

    static V2TIMMessage customMessage(byte[] data) {
        V2TIMMessage msg = INSTANCE.newMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        msg.customElem = new V2TIMCustomElem();
        msg.customElem.data = data;
        return msg;
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(textMessage(text), userID, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(customMessage(customData), userID, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority,
                                       V2TIMValueCallback<V2TIMMessage> callback) {
        return send(textMessage(text), null, groupID, priority, false, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority,
                                         V2TIMValueCallback<V2TIMMessage> callback) {
        return send(customMessage(customData), null, groupID, priority, false, callback);
    }

    /** Sends as the logged-in user; only other users receive it, as with the IM server. */
    String send(V2TIMMessage msg, String receiver, String groupID, int priority, boolean onlineUserOnly,
                V2TIMValueCallback<V2TIMMessage> callback) {
        if (msg == null) {
            fail(callback, ERR_INVALID_PARAMETERS, "message is null");
            return null;
        }
        int code = 0;
        String desc = "";
        boolean stored = false;
        boolean newConversation = false;
        long totalBefore = 0;
        String me;
        synchronized (this) {
            me = me();
            Group g = TextUtils.isEmpty(groupID) ? null : groups.get(groupID);
            if (me == null) {
                code = ERR_SDK_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (TextUtils.isEmpty(receiver) == TextUtils.isEmpty(groupID)) {
                code = ERR_INVALID_PARAMETERS;
                desc = "give either a receiver or a groupID";
            } else if (!TextUtils.isEmpty(groupID) && (g == null || g.dismissed)) {
                code = ERR_GROUP_NOT_FOUND;
                desc = "group not found: " + groupID;
            } else if (g != null && !g.members.contains(me)) {
                code = ERR_GROUP_PERMISSION_DENY;
                desc = "not a member of " + groupID;
            } else {
                msg.sender = me;
                msg.receiver = TextUtils.isEmpty(receiver) ? null : receiver;
                msg.groupID = TextUtils.isEmpty(groupID) ? null : groupID;
                msg.priority = priority;
                msg.timestamp = System.currentTimeMillis() / 1000L;
                msg.seq = ++seq;
                msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
                if (g != null) lastGroupSent.put(groupID, msg);
                stored = !onlineUserOnly && (g == null || !GROUP_TYPE_AVCHATROOM.equals(g.type));
                if (stored) {
                    String conv = conversationIdFor(msg, me);
                    newConversation = lastVisible(me, conv) == null;
                    totalBefore = totalUnread(me);
                    messages.add(msg);
                }
            }
        }
        if (code != 0) {
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            fail(callback, code, desc);
            return msg.msgID;
        }
        boolean notify = stored;
        boolean isNew = newConversation;
        long before = totalBefore;
        post(() -> {
            if (callback instanceof V2TIMSendCallback) ((V2TIMSendCallback<V2TIMMessage>) callback).onProgress(100);
            if (callback != null) callback.onSuccess(msg);
            if (notify) notifyConversation(me, msg, isNew, before);
        });
        return msg.msgID;
    }

    /**
     * A message from another user arriving at the server (V2TIMServerBridge, on the main thread):
     * stored unless it is live-room traffic, and delivered to the listeners when it is for the
     * logged-in user.
     */
    void receive(V2TIMMessage msg) {
        boolean deliver;
        boolean stored;
        boolean newConversation = false;
        long totalBefore = 0;
        String me;
        synchronized (this) {
            Group g = msg.groupID == null ? null : groupOf(msg.groupID);
            if (g != null && g.dismissed) return;
            msg.timestamp = System.currentTimeMillis() / 1000L;
            msg.seq = ++seq;
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            me = loginStatus == V2TIM_STATUS_LOGINED ? loginUser : null;
            deliver = me != null && !me.equals(msg.sender)
                    && (g != null ? g.members.contains(me) : me.equals(msg.receiver));
            stored = g == null || !GROUP_TYPE_AVCHATROOM.equals(g.type);
            if (stored) {
                if (deliver) {
                    newConversation = lastVisible(me, conversationIdFor(msg, me)) == null;
                    totalBefore = totalUnread(me);
                }
                messages.add(msg);
            }
        }
        if (!deliver) return;
        for (V2TIMAdvancedMsgListener l : advancedListeners) l.onRecvNewMessage(msg);
        for (V2TIMSimpleMsgListener l : simpleListeners) {
            if (msg.groupID != null) {
                V2TIMGroupMemberInfo sender = memberInfo(msg.sender);
                if (msg.textElem != null) l.onRecvGroupTextMessage(msg.msgID, msg.groupID, sender, msg.textElem.text);
                if (msg.customElem != null) l.onRecvGroupCustomMessage(msg.msgID, msg.groupID, sender, msg.customElem.data);
            } else {
                V2TIMUserInfo sender = userInfo(msg.sender);
                if (msg.textElem != null) l.onRecvC2CTextMessage(msg.msgID, sender, msg.textElem.text);
                if (msg.customElem != null) l.onRecvC2CCustomMessage(msg.msgID, sender, msg.customElem.data);
            }
        }
        if (stored) notifyConversation(me, msg, newConversation, totalBefore);
    }

    private V2TIMUserInfo userInfo(String userID) {
        V2TIMUserInfo info = new V2TIMUserInfo();
        fillUser(info, userID);
        return info;
    }

    private V2TIMGroupMemberInfo memberInfo(String userID) {
        V2TIMGroupMemberInfo info = new V2TIMGroupMemberInfo();
        fillUser(info, userID);
        return info;
    }

    private void fillUser(V2TIMUserInfo info, String userID) {
        info.userID = userID;
        V2TIMUserFullInfo profile = profileOf(userID);
        if (profile != null) {
            info.nickName = profile.nickName;
            info.faceUrl = profile.faceUrl;
        }
    }

    /** The user is logged out; the server tells the client it was signed in elsewhere. */
    void kickOffline(String userID) {
        synchronized (this) {
            if (userID == null || !userID.equals(loginUser)) return;
            dropLogin();
        }
        for (V2TIMSDKListener l : sdkListeners) l.onKickedOffline();
    }

    synchronized void reset() {
        dropLogin();
        groups.clear();
        messages.clear();
        readSeq.clear();
        clearedSeq.clear();
        profiles.clear();
        lastGroupSent.clear();
    }

    static String text(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- conversations

    static final String C2C_PREFIX = "c2c_";
    static final String GROUP_PREFIX = "group_";

    /** The conversation the message belongs to, seen by {@code me}; null if it is not theirs. */
    private String conversationIdFor(V2TIMMessage msg, String me) {
        if (msg.groupID != null) return GROUP_PREFIX + msg.groupID;
        if (me == null) return null;
        if (me.equals(msg.sender)) return C2C_PREFIX + msg.receiver;
        if (me.equals(msg.receiver)) return C2C_PREFIX + msg.sender;
        return null;
    }

    private boolean visible(V2TIMMessage msg, String me, String conversationID) {
        if (conversationID == null || !conversationID.equals(conversationIdFor(msg, me))) return false;
        if (msg.groupID != null) {
            Group g = groups.get(msg.groupID);
            if (g == null || !g.members.contains(me)) return false;
        }
        Long cleared = clearedSeq.get(me + "|" + conversationID);
        return cleared == null || msg.seq > cleared;
    }

    private V2TIMMessage lastVisible(String me, String conversationID) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (visible(messages.get(i), me, conversationID)) return messages.get(i);
        }
        return null;
    }

    private int unread(String me, String conversationID) {
        Long read = readSeq.get(me + "|" + conversationID);
        int count = 0;
        for (V2TIMMessage msg : messages) {
            if (!me.equals(msg.sender) && (read == null || msg.seq > read) && visible(msg, me, conversationID)) {
                count++;
            }
        }
        return count;
    }

    synchronized boolean isRead(V2TIMMessage msg) {
        String me = loginUser;
        String conv = me == null ? null : conversationIdFor(msg, me);
        if (conv == null) return false;
        Long read = readSeq.get(me + "|" + conv);
        return read != null && msg.seq <= read;
    }

    private V2TIMConversation conversation(String me, String conversationID) {
        V2TIMMessage last = lastVisible(me, conversationID);
        if (last == null) return null;
        V2TIMConversation c = new V2TIMConversation();
        c.conversationID = conversationID;
        c.lastMessage = last;
        c.unreadCount = unread(me, conversationID);
        if (conversationID.startsWith(GROUP_PREFIX)) {
            c.type = V2TIMConversation.V2TIM_GROUP;
            c.groupID = conversationID.substring(GROUP_PREFIX.length());
            Group g = groups.get(c.groupID);
            c.groupType = g == null ? null : g.type;
            c.showName = g == null || TextUtils.isEmpty(g.name) ? c.groupID : g.name;
        } else {
            c.type = V2TIMConversation.V2TIM_C2C;
            c.userID = conversationID.substring(C2C_PREFIX.length());
            V2TIMUserFullInfo profile = profiles.get(c.userID);
            c.showName = profile == null || TextUtils.isEmpty(profile.nickName) ? c.userID : profile.nickName;
            c.faceUrl = profile == null ? null : profile.faceUrl;
        }
        return c;
    }

    /** The user's conversations, newest first. */
    synchronized List<V2TIMConversation> conversations() {
        String me = me();
        List<V2TIMConversation> list = new ArrayList<>();
        if (me == null) return list;
        Set<String> seen = new LinkedHashSet<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            String conv = conversationIdFor(messages.get(i), me);
            if (conv != null && seen.add(conv)) {
                V2TIMConversation c = conversation(me, conv);
                if (c != null) list.add(c);
            }
        }
        return list;
    }

    synchronized V2TIMConversation conversation(String conversationID) {
        String me = me();
        return me == null || conversationID == null ? null : conversation(me, conversationID);
    }

    private long totalUnread(String me) {
        long total = 0;
        Set<String> seen = new LinkedHashSet<>();
        for (V2TIMMessage msg : messages) {
            String conv = conversationIdFor(msg, me);
            if (conv != null && seen.add(conv)) total += unread(me, conv);
        }
        return total;
    }

    synchronized long totalUnread() {
        String me = me();
        return me == null ? 0 : totalUnread(me);
    }

    /** Newest first, older than {@code lastMsg} when it is given. */
    synchronized List<V2TIMMessage> history(String conversationID, int count, V2TIMMessage lastMsg) {
        String me = me();
        List<V2TIMMessage> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
            V2TIMMessage msg = messages.get(i);
            if ((lastMsg == null || msg.seq < lastMsg.seq) && visible(msg, me, conversationID)) list.add(msg);
        }
        return list;
    }

    /** Marks (clear=false) or clears (clear=true) the conversation up to now, then tells the listeners. */
    void markConversation(String conversationID, boolean clear, V2TIMCallback callback) {
        V2TIMConversation changed;
        long before;
        long after;
        synchronized (this) {
            String me = me();
            if (me == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            before = totalUnread(me);
            readSeq.put(me + "|" + conversationID, seq);
            if (clear) clearedSeq.put(me + "|" + conversationID, seq);
            changed = clear ? null : conversation(me, conversationID);
            after = totalUnread(me);
        }
        post(() -> {
            if (callback != null) callback.onSuccess();
            if (changed != null) {
                List<V2TIMConversation> list = new ArrayList<>();
                list.add(changed);
                for (V2TIMConversationListener l : conversationListeners) l.onConversationChanged(list);
            }
            if (after != before) {
                for (V2TIMConversationListener l : conversationListeners) l.onTotalUnreadMessageCountChanged(after);
            }
        });
    }

    /** Runs on the main thread after a message joined one of the user's conversations. */
    private void notifyConversation(String me, V2TIMMessage msg, boolean isNew, long totalBefore) {
        V2TIMConversation c;
        long total;
        synchronized (this) {
            if (me == null || !me.equals(me())) return;
            c = conversation(me, conversationIdFor(msg, me));
            total = totalUnread(me);
        }
        if (c == null) return;
        List<V2TIMConversation> list = new ArrayList<>();
        list.add(c);
        for (V2TIMConversationListener l : conversationListeners) {
            if (isNew) l.onNewConversation(list);
            else l.onConversationChanged(list);
        }
        if (total != totalBefore) {
            for (V2TIMConversationListener l : conversationListeners) l.onTotalUnreadMessageCountChanged(total);
        }
    }
}
