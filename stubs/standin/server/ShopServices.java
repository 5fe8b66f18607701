/*
 * Part of the app server stand-in (the app's backend can't be had): the Shop services.
 */
package standin.server;

import static standin.server.AppServer.service;

final class ShopServices {
    private ShopServices() {
    }

    static void register() {
    }
}
