// Stand-in for JVerification (cn.jiguang.sdk:jverification, not served by any registry): PreLoginListener.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject extras);
}
