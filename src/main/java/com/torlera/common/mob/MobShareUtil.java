package com.torlera.common.mob;

import android.content.Context;

import com.torlera.common.R;
import com.torlera.common.utils.ToastUtil;
import com.torlera.share.WXUtils;

/**
 * Shares a picture to a platform of MobConst ("wx" WeChat, "wchat" Moments) through ShareSDK.
 * ShareSDK is not part of this build (MobSDK stand-in in stubs/), so sharing answers "not
 * available" (after the WeChat client check) and the caller's error path runs.
 */
public class MobShareUtil {

    public void shareImage(Context context, String platformKey, String imagePath, MobCallback callback) {
        if (MobConst.MAP.get(platformKey) != null && !WXUtils.getWxApi().isWXAppInstalled()) {
            ToastUtil.show(R.string.coin_wx_not_install);
        } else {
            ToastUtil.show("暂不支持该分享方式");
        }
        callback.onError();
        callback.onFinish();
    }
}
