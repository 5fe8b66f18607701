// Stand-in for ShareSDK's Wechat platform (Mob's own repository, not served): only its NAME is used.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
