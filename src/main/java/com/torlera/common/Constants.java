package com.torlera.common;

/**
 * Values shared by several parts.
 */
public class Constants {
    /**
     * shut_up_type of a user in a room: not muted, or muted in this room.
     */
    public static final Integer SHUT_UP_TYPE_DISABLE = 0;
    public static final Integer SHUT_UP_TYPE_SCOPE = 1;
    /**
     * Result code of the start-live permission screen once the permission is granted.
     */
    public static final int LIVE_PERMISSION_GRANTED = 1001;
}
