// Stand-in for TUICallEngine's TUICommonDefine (tuicallengine, not served by any registry).
package com.tencent.cloud.tuikit.engine.common;

public class TUICommonDefine {
    public interface Callback {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }
}
