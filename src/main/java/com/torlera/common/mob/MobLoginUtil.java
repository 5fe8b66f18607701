package com.torlera.common.mob;

import com.torlera.common.R;
import com.torlera.common.utils.ToastUtil;
import com.torlera.share.WXUtils;

/**
 * Third-party login (WeChat, QQ) through ShareSDK's platforms. ShareSDK is not part of this build
 * (MobSDK stand-in in stubs/), so a login answers "not available" (after the WeChat client check)
 * and the caller's error path runs.
 */
public class MobLoginUtil {

    public void execute(String type, MobCallback callback) {
        String platform = MobConst.MAP.get(type);
        if (platform != null && ("wx".equals(type) || "wchat".equals(type)) && !WXUtils.getWxApi().isWXAppInstalled()) {
            ToastUtil.show(R.string.coin_wx_not_install);
        } else {
            ToastUtil.show("暂不支持该登录方式");
        }
        callback.onError();
        callback.onFinish();
    }
}
