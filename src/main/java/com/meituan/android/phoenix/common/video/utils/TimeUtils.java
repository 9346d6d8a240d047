/*
 * Formats a millisecond duration as a minutes and seconds clock string, with hours added when
 * present.
 */
package com.meituan.android.phoenix.common.video.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatTime(long time) {
        if (PatchProxy.isSupport(new Object[]{time}, null, changeQuickRedirect, 918325)) {
            return (String) PatchProxy.accessDispatch(new Object[]{time}, null, changeQuickRedirect, 918325);
        }
        // Zero, negative values and anything of 24 hours or more all become 00:00, so the hours
        // part stays below 24.
        if (time <= 0 || time >= TimeUnit.HOURS.toMillis(24)) {
            return "00:00";
        }
        // Fractional seconds are dropped: 3725999 ms gives 3725 s, which splits into 1 h, 2 min, 5
        // s.
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        StringBuilder time1 = new StringBuilder();
        Formatter f = new Formatter(time1, Locale.getDefault());
        // That example prints 1:02:05 with unpadded hours, while 65000 ms prints 01:05.
        if (hours > 0) {
            return f.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return f.format("%02d:%02d", minutes, seconds).toString();
        }
    }
}
