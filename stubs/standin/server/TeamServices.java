/*
 * Part of the app server stand-in (the app's backend can't be had): the Team services.
 */
package standin.server;

import static standin.server.AppServer.service;

final class TeamServices {
    private TeamServices() {
    }

    static void register() {
    }
}
