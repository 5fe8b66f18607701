// Stand-in for ShareSDK's QQ platform (Mob's own repository, not served): only its NAME is used.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
