package com.torlera.common.utils;

import com.alibaba.fastjson.JSON;

/**
 * Objects as text, for logs.
 */
public class ObjUtil {

    /**
     * The object's JSON ("null" for null).
     */
    public static String getBeanToJson(Object bean) {
        return JSON.toJSONString(bean);
    }
}
