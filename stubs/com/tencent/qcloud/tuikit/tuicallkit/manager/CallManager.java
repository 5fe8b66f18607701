// Stand-in for TUICallKit's CallManager (tuicallkit-kt, not served by any registry; a Kotlin class
// there, so Java callers reach it through CallManager.Companion.getInstance()). It follows
// TUICallEngine's observer callbacks and the calls TUICallKit places, and keeps the call state the
// call page shows.
package com.tencent.qcloud.tuikit.tuicallkit.manager;

import android.text.TextUtils;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.call.TUICallObserver;
import com.tencent.qcloud.tuikit.tuicallkit.state.CallState;
import com.tencent.qcloud.tuikit.tuicallkit.state.UserState;

import java.util.LinkedHashSet;
import java.util.List;

public class CallManager {
    public static final Companion Companion = new Companion();

    private static final CallManager INSTANCE = new CallManager();

    private final CallState callState = new CallState();
    private final UserState userState = new UserState();

    public static final class Companion {
        private Companion() {
        }

        public CallManager getInstance() {
            return INSTANCE;
        }
    }

    private CallManager() {
    }

    public CallState getCallState() {
        return callState;
    }

    public UserState getUserState() {
        return userState;
    }

    /** The engine's events, as seen by the call UI. */
    public final TUICallObserver engineObserver = new TUICallObserver() {
        @Override
        public void onCallReceived(String callId, String callerId, List<String> calleeIdList,
                                   TUICallDefine.MediaType mediaType, TUICallDefine.CallObserverExtraInfo info) {
            begin(callerId, TUICallDefine.Role.Called, mediaType);
        }

        @Override
        public void onCallBegin(String callId, TUICallDefine.MediaType mediaType, TUICallDefine.CallObserverExtraInfo info) {
            UserState.User self = userState.getSelfUser().get();
            self.getCallStatus().set(TUICallDefine.Status.Accept);
            for (UserState.User user : userState.getRemoteUserList().get()) {
                user.getCallStatus().set(TUICallDefine.Status.Accept);
            }
        }

        @Override
        public void onCallEnd(String callId, TUICallDefine.MediaType mediaType, TUICallDefine.CallEndReason reason,
                              String userId, long totalTime, TUICallDefine.CallObserverExtraInfo info) {
            reset();
        }

        @Override
        public void onCallNotConnected(String callId, TUICallDefine.MediaType mediaType,
                                       TUICallDefine.CallEndReason reason, String userId,
                                       TUICallDefine.CallObserverExtraInfo info) {
            reset();
        }
    };

    /** This user's id, once the engine is set up for them; the nickname and avatar stay with the id. */
    public void setSelf(String selfId) {
        UserState.User old = userState.getSelfUser().get();
        if (selfId == null || selfId.equals(old.getId())) return;
        UserState.User self = new UserState.User(selfId);
        self.getNickname().set(old.getNickname().get());
        self.getAvatar().set(old.getAvatar().get());
        userState.getSelfUser().set(self);
    }

    public void setSelfInfo(String nickname, String avatar) {
        UserState.User self = userState.getSelfUser().get();
        self.getNickname().set(nickname == null ? "" : nickname);
        self.getAvatar().set(avatar == null ? "" : avatar);
    }

    /** A call starts ringing; the other party shows under their id until the app gives a name. */
    public void begin(String peerId, TUICallDefine.Role selfRole, TUICallDefine.MediaType mediaType) {
        UserState.User self = userState.getSelfUser().get();
        self.getCallRole().set(selfRole);
        self.getCallStatus().set(TUICallDefine.Status.Waiting);
        UserState.User peer = new UserState.User(peerId);
        peer.getNickname().set(TextUtils.isEmpty(peerId) ? "" : peerId);
        peer.getCallRole().set(selfRole == TUICallDefine.Role.Caller ? TUICallDefine.Role.Called : TUICallDefine.Role.Caller);
        peer.getCallStatus().set(TUICallDefine.Status.Waiting);
        LinkedHashSet<UserState.User> remote = new LinkedHashSet<>();
        remote.add(peer);
        callState.getMediaType().set(mediaType);
        userState.getRemoteUserList().set(remote);
    }

    private void reset() {
        UserState.User self = userState.getSelfUser().get();
        self.getCallRole().set(TUICallDefine.Role.None);
        self.getCallStatus().set(TUICallDefine.Status.None);
        callState.getMediaType().set(TUICallDefine.MediaType.Unknown);
        userState.getRemoteUserList().set(new LinkedHashSet<>());
    }
}
