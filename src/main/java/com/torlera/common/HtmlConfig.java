package com.torlera.common;

/**
 * The H5 pages the app opens, on the app server.
 */
public class HtmlConfig {
    /**
     * The VIP membership agreement, read before paying for VIP.
     */
    public static final String HUIYUAN = CommonAppConfig.HOST + "/appapi/page/vip_agreement";
    /**
     * The rules of the lucky gifts.
     */
    public static final String LUCK_GIFT_TIP = CommonAppConfig.HOST + "/appapi/page/luck_gift_rule";
}
