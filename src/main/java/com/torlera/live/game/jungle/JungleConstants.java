/*
 * Shared jungle game strings: the URL fragment JungleGameHelper matches, its status bus key, and a
 * group id.
 */
package com.torlera.live.game.jungle;

public final class JungleConstants {
    public static final String GAME_FOREST_SCHEME = "game:forest";
    public static final String FOREST_GAME_STATUS = "forest_game_status";
    public static final String IM_FOREST_GAME_GROUP = "@TGS#aHUN7XQUR";

    private JungleConstants() {
    }
}
