// Stand-in for tuikit common's livedata Observer (io.trtc.uikit:common, not served by any registry).
package com.trtc.tuikit.common.livedata;

public interface Observer<T> {
    void onChanged(T value);
}
