/*
 * Part of the app server stand-in (the app's backend can't be had): the Im services.
 */
package standin.server;

import static standin.server.AppServer.service;

final class ImServices {
    private ImServices() {
    }

    static void register() {
    }
}
