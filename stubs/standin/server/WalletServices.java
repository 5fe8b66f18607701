/*
 * Part of the app server stand-in (the app's backend can't be had): the Wallet services.
 */
package standin.server;

import static standin.server.AppServer.service;

final class WalletServices {
    private WalletServices() {
    }

    static void settle(com.alibaba.fastjson.JSONObject order) {
    }

    static void register() {
    }
}
