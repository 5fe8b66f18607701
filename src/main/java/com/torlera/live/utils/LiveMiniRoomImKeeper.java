/*
 * Keeps a room's GroupMsgHelper alive in static state while the room screen is minimized. adopt
 * stores the helper, stream, live uid and auto-agree flag, and swaps the helper's socket listener
 * for a dynamic-proxy bridge that acts only on up-mic applications and group dismissal. takeBack
 * hands the helper back with a caller-supplied listener, and releaseAdopted detaches the helper
 * and clears everything. With auto-agree on, an application goes through checkOwnMicStatus, then
 * handleVoiceMicApply over HTTP, then an IM through SocketVoiceRoomUtil. A list of user-and-seat
 * pairs is drained by flushPendingAgrees, which drops entries older than 30 seconds.
 */
package com.torlera.live.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.bean.UserBean;
import com.torlera.common.utils.JSONUtil;
import com.torlera.live.groupmsg.GroupMsgHelper;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.socket.IMMessageListener;
import com.torlera.live.socket.SocketVoiceRoomUtil;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 缩小窗时交接房间 IM（GroupMsgHelper），主播场内上麦申请后台托管
 */
public final class LiveMiniRoomImKeeper {

    private static final String TAG = "LiveMiniRoomIm";

    /**
     * A non-null value means a helper is adopted; hasAdopted and peekHelper read only this field.
     */
    private static GroupMsgHelper sHelper;
    /**
     * Last known stream, the final fallback in resolvePreferStream; takeBack and releaseAdopted
     * set it to null.
     */
    private static String sStream;
    private static String sLiveUid;
    /** 为 true 时在 bridge 内自动处理 onVoiceRoomApplyUpMic */
    private static boolean sCanAutoAgreeMic;

    private LiveMiniRoomImKeeper() {
    }

    /** 是否正在托管房间 IM */
    public static boolean hasAdopted() {
        return sHelper != null;
    }

    /** 当前托管的 GroupMsgHelper（可能为 null） */
    public static GroupMsgHelper peekHelper() {
        return sHelper;
    }

    /**
     * 同步流地址，供申请上麦时 HTTP 使用
     */
    public static void updateStream(String stream) {
        // An empty stream is ignored, so it can never overwrite a known one.
        if (TextUtils.isEmpty(stream)) {
            return;
        }
        if (TextUtils.equals(stream, sStream)) {
            return;
        }
        Log.d(TAG, "updateStream: " + sStream + " -> " + stream);
        sStream = stream;
        // The field is read once into a local so the null check and the call use the same helper.
        GroupMsgHelper helper = sHelper;
        if (helper != null) {
            // Pushes the new stream together with the currently stored live uid.
            helper.setRoomInfo(stream, sLiveUid);
        }
    }

    /**
     * 托管 helper，并挂上后台监听
     */
    public static void adopt(GroupMsgHelper helper, String stream, String liveUid, boolean canAutoAgreeMic) {
        if (helper == null) {
            return;
        }
        Log.e("StreamTrace", "Keeper.adopt stream=" + stream + ", liveUid=" + liveUid + ", autoAgree=" + canAutoAgreeMic + ", oldSStream=" + sStream + ", sameHelper=" + (sHelper == helper));
        // 同一 helper：只刷新房间信息与监听
        if (sHelper == helper) {
            sStream = stream;
            sLiveUid = liveUid;
            sCanAutoAgreeMic = canAutoAgreeMic;
            helper.setRoomInfo(stream, liveUid);
            helper.setSocketListener(createBridge());
            helper.ensureListening();
            Log.d(TAG, "adopt: same helper refresh, stream=" + stream + ", autoAgree=" + canAutoAgreeMic);
            return;
        }
        // A different helper was adopted before; its listeners are detached but its group kept,
        // and any exception is swallowed so the new adoption still goes ahead.
        if (sHelper != null) {
            try {
                sHelper.detachListenersKeepGroup();
            } catch (Exception ignored) {
            }
        }
        sHelper = helper;
        sStream = stream;
        sLiveUid = liveUid;
        sCanAutoAgreeMic = canAutoAgreeMic;
        helper.setRoomInfo(stream, liveUid);
        // The bridge replaces whatever listener was set before; ensureListening runs afterwards so
        // incoming events reach the bridge.
        helper.setSocketListener(createBridge());
        helper.ensureListening();
        Log.d(TAG, "adopt: stream=" + stream + ", liveUid=" + liveUid + ", autoAgree=" + canAutoAgreeMic);
    }

    /**
     * 交还托管的 helper 并清空托管状态
     *
     * @param listener 非 null 时重新 setSocketListener
     */
    public static GroupMsgHelper takeBack(IMMessageListener listener) {
        GroupMsgHelper helper = sHelper;
        if (helper == null) {
            // 无托管 helper 时也尝试补发挂起的 IM
            flushPendingAgrees(null);
            return null;
        }
        // With a null listener the helper keeps the bridge, which now sees cleared state, so it
        // ignores applications because the auto-agree flag is false.
        if (listener != null) {
            helper.setSocketListener(listener);
        }
        // State is cleared before the flush; the flush gets the returned helper explicitly,
        // because sHelper is now null.
        sHelper = null;
        sStream = null;
        sLiveUid = null;
        sCanAutoAgreeMic = false;
        Log.d(TAG, "takeBack: 交还 Activity");
        // setSocketListener 后补发挂起的 IM
        flushPendingAgrees(helper);
        return helper;
    }

    /**
     * 补发「HTTP 已通过但 IM 未发出」的待同步项；helper 为 null 时使用当前 sHelper
     */
    public static void flushPendingAgrees(GroupMsgHelper helper) {
        // A null argument falls back to the adopted helper; with neither, or an empty list,
        // nothing happens.
        if (helper == null) {
            helper = sHelper;
        }
        if (helper == null || sPendingAgrees.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        Iterator<PendingAgree> it = sPendingAgrees.iterator();
        while (it.hasNext()) {
            PendingAgree pending = it.next();
            // Each visited entry is removed before it is checked, so invalid or stale entries are
            // discarded rather than retried.
            it.remove();
            if (pending == null || pending.user == null || pending.position < 0) {
                continue;
            }
            // Example: an entry created at 10 000 ms and flushed at 45 000 ms is 35 000 ms old and
            // dropped; flushed at 40 000 ms it is exactly 30 000 ms old, not greater, and is sent.
            if (now - pending.createdAtMs > 30_000L) {
                Log.e(TAG, "drop stale pending agree uid=" + pending.user.getId());
                continue;
            }
            SocketVoiceRoomUtil.handleMicUpApply(helper, null, pending.user, pending.position);
            Log.d(TAG, "flush pending agree uid=" + pending.user.getId() + ", pos=" + pending.position);
        }
    }

    /**
     * A seat already granted over HTTP whose IM is still to be sent; the creation time drives the
     * 30-second expiry in flushPendingAgrees.
     */
    private static final class PendingAgree {
        final UserBean user;
        final int position;
        final long createdAtMs;

        PendingAgree(UserBean user, int position) {
            this.user = user;
            this.position = position;
            this.createdAtMs = System.currentTimeMillis();
        }
    }

    /**
     * Shared by enqueuePendingAgree (adds), flushPendingAgrees (drains) and releaseAdopted
     * (clears, discarding any unsent entries).
     */
    private static final List<PendingAgree> sPendingAgrees = new ArrayList<>();

    private static void enqueuePendingAgree(UserBean user, int position) {
        // A null user, an empty id or a negative seat is never queued.
        if (user == null || TextUtils.isEmpty(user.getId()) || position < 0) {
            return;
        }
        // The same uid with the same seat is queued at most once; the same uid with a different
        // seat is a separate entry.
        for (PendingAgree item : sPendingAgrees) {
            if (item != null
                    && TextUtils.equals(item.user.getId(), user.getId())
                    && item.position == position) {
                return;
            }
        }
        sPendingAgrees.add(new PendingAgree(user, position));
        Log.d(TAG, "enqueue pending agree uid=" + user.getId() + ", pos=" + position + ", size=" + sPendingAgrees.size());
    }

    public static void releaseAdopted() {
        // Returns early only when there is neither an adopted helper nor a queued entry.
        if (sHelper == null && sPendingAgrees.isEmpty()) {
            return;
        }
        if (sHelper != null) {
            try {
                sHelper.detachListenersKeepGroup();
            } catch (Exception e) {
                Log.e(TAG, "releaseAdopted: " + e.getMessage());
            }
        }
        sHelper = null;
        sStream = null;
        sLiveUid = null;
        sCanAutoAgreeMic = false;
        sPendingAgrees.clear();
        Log.d(TAG, "releaseAdopted");
    }

    private static IMMessageListener createBridge() {
        // The proxy implements every IMMessageListener method, but only onVoiceRoomApplyUpMic and
        // onGroupDismissed do anything; all other callbacks are no-ops.
        return (IMMessageListener) Proxy.newProxyInstance(
                IMMessageListener.class.getClassLoader(),
                new Class<?>[]{IMMessageListener.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    // The first argument must be a fastjson JSONObject; anything else is ignored
                    // like an unhandled callback.
                    if ("onVoiceRoomApplyUpMic".equals(name) && args != null && args.length > 0 && args[0] instanceof JSONObject) {
                        handleApplyUpMic((JSONObject) args[0]);
                    } else if ("onGroupDismissed".equals(name)) {
                        Log.d(TAG, "bridge: group dismissed while minimized");
                        // A dismissed group ends the adoption: listeners are detached, state is
                        // cleared and the pending list is emptied.
                        releaseAdopted();
                    }
                    // Returning null from a proxy method with a primitive return type throws
                    // NullPointerException, so boolean, int and long get false, 0 and 0L; void and
                    // object returns get null.
                    Class<?> ret = method.getReturnType();
                    if (ret == boolean.class) {
                        return false;
                    }
                    if (ret == int.class) {
                        return 0;
                    }
                    if (ret == long.class) {
                        return 0L;
                    }
                    return null;
                });
    }

    private static void handleApplyUpMic(JSONObject map) {
        // Only an adopt call with canAutoAgreeMic true enables this path.
        if (!sCanAutoAgreeMic) {
            Log.d(TAG, "apply ignored: autoAgree off for this room role (need back in room to approve)");
            return;
        }
        // Snapshot of the adopted helper, used as a fallback if sHelper changes or is cleared
        // before the asynchronous callbacks run.
        GroupMsgHelper helper = sHelper;
        if (helper == null || map == null) {
            Log.d(TAG, "apply ignored: helper empty");
            return;
        }
        UserBean user = parseApplyUser(map);
        if (user == null || TextUtils.isEmpty(user.getId())) {
            Log.d(TAG, "apply ignored: invalid user");
            return;
        }

        // 优先 IM 带的 stream；其次 helper 当前流；最后 sStream
        String workStream = resolvePreferStream(map);
        if (TextUtils.isEmpty(workStream)) {
            Log.d(TAG, "apply ignored: stream empty");
            return;
        }

        Log.d(TAG, "mini autoAgree apply uid=" + user.getId()
                + ", preferStream=" + workStream
                + ", sStream=" + sStream
                + ", helperStream=" + (sHelper != null ? sHelper.getCurrentStream() : "null")
                + ", mapStream=" + JSONUtil.getStringOrNull(map, "stream"));

        // 先 checkOwnMicStatus 拿最新 stream 再 HTTP
        LiveHttpUtil.checkOwnMicStatus((code, msg, bean) -> {
            // The helper is resolved again here because sHelper may have changed while the status
            // check was in flight.
            GroupMsgHelper sendHelper = resolveSendHelper(helper);
            if (sendHelper == null) {
                Log.e(TAG, "mini autoAgree aborted: no helper after checkOwnMicStatus, uid=" + user.getId());
                return;
            }
            String finalStream = workStream;
            // Example: no stream in the IM, helper stream "A", sStream "B" gives workStream "A";
            // if the check returns stream "C", "C" is sent and stored; if it fails, "A" is sent
            // and stored as sStream while still adopted.
            if (code == 0 && bean != null && !TextUtils.isEmpty(bean.getStream())) {
                finalStream = bean.getStream();
                updateStream(finalStream);
                Log.d(TAG, "mini autoAgree refreshed stream=" + finalStream);
            } else if (sHelper != null && !TextUtils.equals(workStream, sStream)) {
                updateStream(workStream);
            }
            Log.e("StreamTrace", "Keeper.agreeApply finalStream=" + finalStream + ", preferStream=" + workStream + ", checkOwnCode=" + code + ", checkOwnStream=" + (bean != null ? bean.getStream() : "null") + ", sStream=" + sStream + ", applyUid=" + user.getId());
            agreeApply(sendHelper, finalStream, user);
        });
    }

    /** 优先用当前 sHelper，否则用传入的 helper */
    private static GroupMsgHelper resolveSendHelper(GroupMsgHelper fallback) {
        // Prefers whatever helper is adopted now and otherwise uses the caller's snapshot, so the
        // result is non-null whenever the fallback is.
        GroupMsgHelper h = sHelper;
        if (h != null) {
            return h;
        }
        return fallback;
    }

    /** IM 映射里流地址优先级最高；再用 helper 当前流；最后用 sStream */
    private static String resolvePreferStream(JSONObject map) {
        // The result may still be null or empty when no source has a stream; the caller rejects
        // that case.
        String fromIm = JSONUtil.getStringOrNull(map, "stream");
        if (!TextUtils.isEmpty(fromIm)) {
            return fromIm;
        }
        GroupMsgHelper h = sHelper;
        if (h != null) {
            String cur = h.getCurrentStream();
            if (!TextUtils.isEmpty(cur)) {
                return cur;
            }
        }
        return sStream;
    }

    private static void agreeApply(GroupMsgHelper helper, String stream, UserBean user) {
        // A null helper or user, or an empty stream, sends nothing.
        if (helper == null || TextUtils.isEmpty(stream) || user == null) {
            return;
        }
        LiveHttpUtil.handleVoiceMicApply(stream, user.getId(), (code, msg, pos) -> {
            // Success requires code 0 and a non-null, non-negative seat; otherwise only the
            // failure is logged.
            if (code == 0 && pos != null && pos >= 0) {
                GroupMsgHelper sendHelper = resolveSendHelper(helper);
                if (sendHelper != null) {
                    SocketVoiceRoomUtil.handleMicUpApply(sendHelper, null, user, pos);
                    Log.d(TAG, "mini autoAgree ok uid=" + user.getId()
                            + ", pos=" + pos + ", stream=" + stream
                            + ", keptByActivity=" + (sHelper == null));
                } else {
                    // HTTP 已通过但此刻无 helper，暂存待 flush
                    enqueuePendingAgree(user, pos);
                    Log.e(TAG, "mini autoAgree HTTP ok but no helper; queued pending IM uid=" + user.getId()
                            + ", pos=" + pos + ", stream=" + stream);
                }
            } else {
                Log.e(TAG, "mini autoAgree fail code=" + code + ", msg=" + msg + ", stream=" + stream);
            }
        });
    }

    private static UserBean parseApplyUser(JSONObject map) {
        // A full bean parse is tried first; if it yields no id, a bean is built by hand from "id"
        // (or "uid" when "id" is empty), nickname, avatar and garland_url, and null is returned
        // when both ids are empty.
        UserBean user = JSONUtil.parseObject(map, UserBean.class);
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            return user;
        }
        UserBean fallback = new UserBean();
        fallback.setId(JSONUtil.getStringOrNull(map, "id"));
        if (TextUtils.isEmpty(fallback.getId())) {
            fallback.setId(JSONUtil.getStringOrNull(map, "uid"));
        }
        fallback.setUserNiceName(JSONUtil.getStringOrNull(map, "user_nickname"));
        fallback.setAvatar(JSONUtil.getStringOrNull(map, "avatar"));
        fallback.setGarlandUrl(JSONUtil.getStringOrNull(map, "garland_url"));
        return TextUtils.isEmpty(fallback.getId()) ? null : fallback;
    }
}
