package com.torlera.live.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text forms of the numbers on the room's user card.
 */
public class LiveTextRender {

    /** Follow, fan and consumption counts: 9999 stays, 12345 becomes "1.23万", 123456789 "1.23亿". */
    public static CharSequence renderLiveUserDialogData(long value) {
        if (value < 10000) {
            return String.valueOf(value);
        }
        boolean yi = value >= 100000000L;
        BigDecimal shown = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(yi ? 100000000L : 10000L), 2, RoundingMode.DOWN);
        return shown.stripTrailingZeros().toPlainString() + (yi ? "亿" : "万");
    }
}
