/*
 * Part of the app server stand-in (the app's backend can't be had): the Gift services.
 */
package standin.server;

import static standin.server.AppServer.service;

final class GiftServices {
    private GiftServices() {
    }

    static void register() {
    }
}
