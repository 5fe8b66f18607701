package com.torlera.common;

/**
 * Addresses of the app's own H5 pages (placeholder host, like the other policy pages).
 */
public class HtmlConfig {
    /** The VIP membership agreement. */
    public static final String HUIYUAN = "http://portal.example/portal/page/index?id=vip";
    /** The lucky-gift rules. */
    public static final String LUCK_GIFT_TIP = "http://portal.example/portal/page/index?id=luck_gift";
}
