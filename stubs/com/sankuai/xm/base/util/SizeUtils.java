// Stand-in for the IM SDK's size helper: a byte count as B, KB, MB or GB.
package com.sankuai.xm.base.util;

import java.util.Locale;

public class SizeUtils {
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
