// Stand-in for TUICallKit's CallState (tuicallkit-kt, not served by any registry): the media type of
// the current call (Unknown when idle).
package com.tencent.qcloud.tuikit.tuicallkit.state;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.trtc.tuikit.common.livedata.LiveData;

public class CallState {
    private final LiveData<TUICallDefine.MediaType> mediaType = new LiveData<>(TUICallDefine.MediaType.Unknown);

    public LiveData<TUICallDefine.MediaType> getMediaType() {
        return mediaType;
    }
}
