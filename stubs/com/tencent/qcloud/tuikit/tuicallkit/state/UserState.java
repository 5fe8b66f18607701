// Stand-in for TUICallKit's UserState (tuicallkit-kt, not served by any registry): this user and the
// other party of the current call, as the call UI shows them.
package com.tencent.qcloud.tuikit.tuicallkit.state;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.trtc.tuikit.common.livedata.LiveData;

import java.util.LinkedHashSet;

public class UserState {
    private final LiveData<User> selfUser = new LiveData<>(new User(""));
    private final LiveData<LinkedHashSet<User>> remoteUserList = new LiveData<>(new LinkedHashSet<>());

    public LiveData<User> getSelfUser() {
        return selfUser;
    }

    public LiveData<LinkedHashSet<User>> getRemoteUserList() {
        return remoteUserList;
    }

    /**
     * A user here carries only an id, nickname, avatar, call status and role, whereas the kit's
     * user also tracks whether their audio and video are available.
     */
    public static class User {
        private final String id;
        private final LiveData<String> nickname = new LiveData<>("");
        private final LiveData<String> avatar = new LiveData<>("");
        private final LiveData<TUICallDefine.Status> callStatus = new LiveData<>(TUICallDefine.Status.None);
        private final LiveData<TUICallDefine.Role> callRole = new LiveData<>(TUICallDefine.Role.None);

        public User(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public LiveData<String> getNickname() {
            return nickname;
        }

        public LiveData<String> getAvatar() {
            return avatar;
        }

        public LiveData<TUICallDefine.Status> getCallStatus() {
            return callStatus;
        }

        public LiveData<TUICallDefine.Role> getCallRole() {
            return callRole;
        }

        @Override
        public String toString() {
            return id;
        }
    }
}
