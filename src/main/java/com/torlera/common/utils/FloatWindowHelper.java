package com.torlera.common.utils;

import com.torlera.common.CommonAppConfig;

/**
 * The live room that keeps playing in the small float window holds the microphone and speaker.
 */
public class FloatWindowHelper {

    /**
     * Whether a new room may use the voice: not while a room plays in the float window (a tip
     * says so), unless close is true, which closes that window first.
     */
    public static boolean checkVoice(boolean close) {
        CommonAppConfig config = CommonAppConfig.getInstance();
        if (!config.isShowLiveFloatWindow()) {
            return true;
        }
        if (close) {
            config.setShowLiveFloatWindow(false);
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.torlera.common.event.CloseFloatWindowEvent());
            return true;
        }
        ToastUtil.show("请先关闭直播小窗");
        return false;
    }
}
