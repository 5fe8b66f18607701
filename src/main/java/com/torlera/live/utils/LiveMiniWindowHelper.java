/*
 * Holds static state for the minimized live-room window: whether it is active, whether it belongs
 * to an anchor or an audience member, the avatar, and for an audience member the parameters of the
 * room being shown. activateAnchor and activateAudience set this state, persist only the active
 * flag, type and avatar through SpUtil, and post a LiveAnchorMiniWindowEvent on the default
 * EventBus. deactivate resets every field and removes all persisted keys, unless markMinimizing
 * has been called and clearMinimizing has not. restorePersistedState reloads the active flag, type
 * and avatar only while the in-memory state is inactive. A separate one-shot flag tells the caller
 * whether to resync after the window is restored.
 */
package com.torlera.live.utils;

import android.text.TextUtils;
import android.util.Log;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.UserBean;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.utils.SpUtil;
import com.torlera.live.event.LiveAnchorMiniWindowEvent;

import org.greenrobot.eventbus.EventBus;

public class LiveMiniWindowHelper {

    private static final String TAG = "LiveAnchorMini";
    /**
     * Only the first three keys are ever written here, by persistState; clearPersistedState
     * removes all of them.
     */
    private static final String SP_ACTIVE = "live_mini_active";
    private static final String SP_TYPE = "live_mini_type";
    private static final String SP_AVATAR = "live_mini_avatar";
    private static final String SP_LIVE_BEAN = "live_mini_live_bean";
    private static final String SP_LIVE_TYPE = "live_mini_live_type";
    private static final String SP_LIVE_TYPE_VAL = "live_mini_live_type_val";
    private static final String SP_LIVE_SDK = "live_mini_live_sdk";
    private static final String SP_IS_CHAT_ROOM = "live_mini_is_chat_room";
    private static final String SP_CHAT_ROOM_TYPE = "live_mini_chat_room_type";
    private static final String SP_KEY = "live_mini_key";
    private static final String SP_POSITION = "live_mini_position";
    private static final String SP_FROM_INVITE = "live_mini_from_invite";
    private static final String SP_SESSION_ID = "live_mini_session_id";

    /**
     * Stored in sType and under SP_TYPE; TYPE_NONE means no minimized window.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ANCHOR = 1;
    public static final int TYPE_AUDIENCE = 2;

    /**
     * 缩小窗功能总开关，可通过 isFeatureEnabled() 读取。
     */
    private static final boolean FEATURE_ENABLED = true;

    private static boolean sActive;
    private static int sType;
    private static String sAvatar;
    private static boolean sReturnByFinish;
    /**
     * -1 means no task; activateAudience stores the caller's task id, while activateAnchor and
     * deactivate reset it to -1.
     */
    private static int sTaskId = -1;
    // 缩小过程中 deactivate 不清理状态。
    private static boolean sMinimizing;
    // 最大化后是否需要重同步。
    private static boolean sNeedResyncAfterMini;

    /**
     * The audience fields below live only in memory and are never persisted, so after
     * restorePersistedState they keep their defaults.
     */
    private static LiveBean sLiveBean;
    private static int sLiveType;
    private static int sLiveTypeVal;
    private static int sLiveSdk;
    private static boolean sIsChatRoom;
    private static int sChatRoomType;
    private static String sKey;
    private static int sPosition;
    private static boolean sFromInvite;
    private static String sSessionId;
    /** 观众是否已上麦 */
    private static boolean sAudienceOnMic;

    private LiveMiniWindowHelper() {
    }

    /**
     * 从 SP 恢复缩小状态（仅类型与头像）。
     */
    public static void restorePersistedState() {
        // Memory wins: once active, stored values are not read again.
        if (sActive) {
            return;
        }
        SpUtil sp = SpUtil.getInstance();
        if (!sp.getBooleanValue(SP_ACTIVE)) {
            return;
        }
        sActive = true;
        // A missing stored type gives TYPE_NONE, which leaves the window active but makes
        // shouldKeepLiveSession false unless minimizing.
        sType = sp.getIntValue(SP_TYPE, TYPE_NONE);
        sReturnByFinish = false;
        sAvatar = sp.getStringValue(SP_AVATAR);
        Log.d(TAG, "restorePersistedState: type=" + sType + ", avatar=" + sAvatar);
    }

    public static void activateAnchor(String avatar) {
        sActive = true;
        sType = TYPE_ANCHOR;
        sReturnByFinish = false;
        sTaskId = -1;
        sAvatar = avatar;
        // Only sLiveBean among the audience fields is cleared here; the other audience fields keep
        // their previous values.
        sLiveBean = null;
        persistState();
        notifyMiniWindowChanged();
        Log.d(TAG, "activateAnchor: avatar=" + avatar + ", returnByFinish=" + sReturnByFinish);
    }

    public static void activateAudience(LiveBean liveBean,
                                        String avatar,
                                        int liveType,
                                        int liveTypeVal,
                                        int liveSdk,
                                        boolean isChatRoom,
                                        int chatRoomType,
                                        String key,
                                        int position,
                                        boolean fromInvite,
                                        String sessionId,
                                        int taskId) {
        sActive = true;
        sType = TYPE_AUDIENCE;
        sReturnByFinish = false;
        sTaskId = taskId;
        sLiveBean = liveBean;
        sAvatar = avatar;
        sLiveType = liveType;
        sLiveTypeVal = liveTypeVal;
        sLiveSdk = liveSdk;
        sIsChatRoom = isChatRoom;
        sChatRoomType = chatRoomType;
        sKey = key;
        sPosition = position;
        sFromInvite = fromInvite;
        sSessionId = sessionId;
        persistState();
        notifyMiniWindowChanged();
        Log.d(TAG, "activateAudience: liveType=" + liveType
                + ", liveTypeVal=" + liveTypeVal
                + ", taskId=" + taskId);
    }

    public static void deactivate() {
        deactivate("unknown");
    }

    /**
     * Until clearMinimizing runs, every deactivate call is skipped, so the two calls must stay
     * paired.
     */
    public static void markMinimizing() {
        sMinimizing = true;
        Log.d(TAG, "markMinimizing");
    }

    public static boolean isMinimizing() {
        return sMinimizing;
    }

    public static void clearMinimizing() {
        if (sMinimizing) {
            sMinimizing = false;
            Log.d(TAG, "clearMinimizing");
        }
    }

    public static void markNeedResyncAfterMini() {
        sNeedResyncAfterMini = true;
        Log.d(TAG, "markNeedResyncAfterMini");
    }

    /**
     * One-shot read: returns true once after markNeedResyncAfterMini, then false until marked
     * again.
     */
    public static boolean consumeNeedResyncAfterMini() {
        boolean need = sNeedResyncAfterMini;
        if (need) {
            sNeedResyncAfterMini = false;
            Log.d(TAG, "consumeNeedResyncAfterMini");
        }
        return need;
    }

    public static void deactivate(String reason) {
        // A skipped deactivate changes nothing, neither memory nor persisted state.
        if (sMinimizing) {
            Log.d(TAG, "deactivate: skipped during minimizing, source=" + reason);
            return;
		}
		Log.d(TAG, "deactivate: source=" + reason + ", active=" + sActive + ", type=" + sType + ", returnByFinish=" + sReturnByFinish + ", taskId=" + sTaskId);
        sActive = false;
        sType = TYPE_NONE;
        sReturnByFinish = false;
        sTaskId = -1;
        sAvatar = null;

        sLiveBean = null;
        sLiveType = 0;
        sLiveTypeVal = 0;
        sLiveSdk = 0;
        sIsChatRoom = false;
        sChatRoomType = 0;
        sKey = null;
        sPosition = 0;
        sFromInvite = false;
        sSessionId = null;
        // sMinimizing and sNeedResyncAfterMini are not reset here; they have their own clear and
        // consume methods.
        sAudienceOnMic = false;
        clearPersistedState();
    }

    public static void setAudienceOnMic(boolean onMic) {
        sAudienceOnMic = onMic;
    }

    public static boolean isAudienceOnMic() {
        return sAudienceOnMic;
    }

    private static void persistState() {
        SpUtil sp = SpUtil.getInstance();
        sp.setBooleanValue(SP_ACTIVE, sActive);
        sp.setIntValue(SP_TYPE, sType);
        // An empty avatar is not written, so any avatar already stored under that key stays in
        // place.
        if (!TextUtils.isEmpty(sAvatar)) {
            sp.setStringValue(SP_AVATAR, sAvatar);
        }
    }

    private static void clearPersistedState() {
        // All thirteen keys are removed, including those this class never writes.
        SpUtil.getInstance().removeValue(
                SP_ACTIVE,
                SP_TYPE,
                SP_AVATAR,
                SP_LIVE_BEAN,
                SP_LIVE_TYPE,
                SP_LIVE_TYPE_VAL,
                SP_LIVE_SDK,
                SP_IS_CHAT_ROOM,
                SP_CHAT_ROOM_TYPE,
                SP_KEY,
                SP_POSITION,
                SP_FROM_INVITE,
                SP_SESSION_ID
        );
    }

    private static void notifyMiniWindowChanged() {
        EventBus.getDefault().post(new LiveAnchorMiniWindowEvent());
    }

    public static boolean isActive() {
        return sActive;
    }

    public static boolean isAnchorMini() {
        return sType == TYPE_ANCHOR;
    }

    public static boolean isAudienceMini() {
        return sType == TYPE_AUDIENCE;
    }

    public static boolean shouldKeepLiveSession() {
        // True while minimizing even if inactive, or when active with the anchor or audience type.
        return sMinimizing || (sActive && (sType == TYPE_ANCHOR || sType == TYPE_AUDIENCE));
    }

    public static boolean canReturnByFinish() {
        return sReturnByFinish;
    }

    public static int getTaskId() {
        return sTaskId;
    }

    public static LiveBean getLiveBean() {
        return sLiveBean;
    }

    public static int getLiveType() {
        return sLiveType;
    }

    public static int getLiveTypeVal() {
        return sLiveTypeVal;
    }

    public static int getLiveSdk() {
        return sLiveSdk;
    }

    public static boolean isChatRoom() {
        return sIsChatRoom;
    }

    public static int getChatRoomType() {
        return sChatRoomType;
    }

    public static String getKey() {
        return sKey;
    }

    public static int getPosition() {
        return sPosition;
    }

    public static boolean isFromInvite() {
        return sFromInvite;
    }

    public static String getSessionId() {
        return sSessionId;
    }

    public static String getAvatar() {
        // Falls back to the logged-in user's thumbnail, then the full avatar; null when there is
        // no stored avatar and no user.
        if (!TextUtils.isEmpty(sAvatar)) {
            return sAvatar;
        }
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        if (userBean == null) {
            return null;
        }
        if (!TextUtils.isEmpty(userBean.getAvatarThumb())) {
            return userBean.getAvatarThumb();
        }
        return userBean.getAvatar();
    }

    /**
     * 功能总开关
     */
    public static boolean isFeatureEnabled() {
        // Reads the compile-time constant FEATURE_ENABLED; nothing in this class changes it.
        return FEATURE_ENABLED;
    }
}
