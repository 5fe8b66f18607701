/*
 * Picks a voice room display name from candidate strings, passing over empty values and the
 * default welcome title.
 */
package com.torlera.live.utils;

import android.text.TextUtils;

public final class VoiceRoomNameUtil {

    private static final String DEFAULT_LIVE_TITLE = "欢迎来到直播间！";

    private VoiceRoomNameUtil() {
    }

    public static boolean isPlaceholderTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return true;
        }
        String trimmed = title.trim();
        // Compared after trimming, and both the title with and without the final exclamation mark
        // count as placeholders.
        return DEFAULT_LIVE_TITLE.equals(trimmed)
                || "欢迎来到直播间".equals(trimmed);
    }

    public static String resolveDisplayName(String... candidates) {
        if (candidates == null) {
            return "";
        }
        for (String value : candidates) {
            if (!TextUtils.isEmpty(value) && !isPlaceholderTitle(value)) {
                // The first real candidate wins, trimmed, e.g. (null, " 欢迎来到直播间 ", " Room ") gives
                // "Room".
                return value.trim();
            }
        }
        return "";
    }
}
