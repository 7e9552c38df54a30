package com.tormeren;

import java.util.Locale;

final class TimeFormatter {
    /**
     * Seconds as m:ss, for example 75 as "1:15".
     */
    static String format(long seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
