/*
 * Part of the app server stand-in (the app's backend can't be had): the Live services.
 */
package standin.server;

import static standin.server.AppServer.service;

final class LiveServices {
    private LiveServices() {
    }

    static void register() {
    }
}
