/*
 * Maps short platform keys to ShareSDK platform names for QQ, QZone, WeChat and WeChat Moments,
 * filled once when the class loads.
 */
package com.torlera.common.mob;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class MobConst {
    /**
     * A mutable static map shared by all callers; looking up a key that is not listed below
     * returns null.
     */
    public static final Map<String, String> MAP = new HashMap<>();

    static {
        MAP.put("qq", QQ.NAME);
        MAP.put("qzone", QZone.NAME);
        MAP.put("wx", Wechat.NAME);
        MAP.put("wchat", WechatMoments.NAME);
    }

}
