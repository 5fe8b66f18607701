// Stand-in for TUICallEngine's TUICallDefine (tuicallengine, not served by any registry).
package com.tencent.cloud.tuikit.engine.call;

public class TUICallDefine {
    public enum MediaType { Unknown, Audio, Video }

    public enum Role { None, Caller, Called }

    public enum Status { None, Waiting, Accept }

    public enum CallEndReason {
        UNKNOWN, HANGUP, REJECT, NO_RESPONSE, OFFLINE, LINE_BUSY, CANCELED,
        OTHER_DEVICE_ACCEPTED, OTHER_DEVICE_REJECT
    }

    /**
     * Only userData here; the real CallParams also holds a timeout.
     */
    public static class CallParams {
        public String userData;
    }

    public static class CallObserverExtraInfo {
        public String userData;
        public Role role;
    }
}
