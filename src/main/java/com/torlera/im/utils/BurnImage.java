/*
 * Encodes and reads the JSON custom data of burn-after-reading images. encode writes the burn
 * marker and the viewed flag, and isBurn and isViewed parse the string and compare those fields to
 * 1. viewedTargetMsgId recognises the separate viewed-notice message by its method value and
 * returns its msgId. All readers go through parse, which maps empty or unparsable input to null,
 * so each reader then returns false or null instead of throwing.
 */
package com.torlera.im.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.utils.JSONUtil;

/**
 * 阅后即焚图片协议工具类。
 * <p>
 * 阅后即焚图片的自定义数据是一段 JSON：
 * <pre>
 * { "burn": 1, "viewed": 0|1 }
 * </pre>
 * "burn" 恒为 1 用于识别这是一条阅后即焚图片；"viewed" 表示是否已被查看。
 * <p>
 * "已查看"协议消息携带 "method": "burnViewed" 以及被查看图片的 "msgId"。
 */
public final class BurnImage {

    /** 阅后即焚图片可查看的秒数。 */
    public static final int VIEW_SECONDS = 5;

    /** "图片已查看"协议消息上携带的 method 值。 */
    public static final String METHOD_VIEWED = "burnViewed";

    private BurnImage() {
    }

    /** 构造阅后即焚图片的自定义数据，viewed 表示是否已被查看。 */
    public static String encode(boolean viewed) {
        JSONObject obj = new JSONObject();
        obj.put("burn", 1);
        // The flag is stored as 1 or 0, which matches the == 1 check in isViewed.
        obj.put("viewed", viewed ? 1 : 0);
        return obj.toJSONString();
    }

    /** 是否是阅后即焚图片消息。 */
    public static boolean isBurn(String customData) {
        JSONObject obj = parse(customData);
        return obj != null && JSONUtil.getIntOrNull(obj, "burn") == 1;
    }

    /** 该图片是否已被查看。 */
    public static boolean isViewed(String customData) {
        JSONObject obj = parse(customData);
        return obj != null && JSONUtil.getIntOrNull(obj, "viewed") == 1;
    }

    /**
     * 若 customData 是"图片已查看"的协议消息（method 为 burnViewed），
     * 返回被查看的目标图片的 msgId，否则返回 null。
     */
    public static String viewedTargetMsgId(String customData) {
        JSONObject obj = parse(customData);
        if (obj == null) return null;
        if (!METHOD_VIEWED.equals(JSONUtil.getStringOrNull(obj, "method"))) return null;
        String msgId = JSONUtil.getStringOrNull(obj, "msgId");
        // An empty msgId is reported as null, so callers need only a null check.
        return TextUtils.isEmpty(msgId) ? null : msgId;
    }

    private static JSONObject parse(String customData) {
        // Empty input is rejected before parsing, and any parse exception is swallowed, so callers
        // only ever see null.
        if (TextUtils.isEmpty(customData)) return null;
        try {
            return JSONUtil.parseObject(customData);
        } catch (Exception e) {
            return null;
        }
    }
}
