// Stand-in for JVerification (cn.jiguang.sdk:jverification, not served by any registry):
// AuthPageEventListener.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
