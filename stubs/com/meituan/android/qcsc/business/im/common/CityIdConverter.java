// Stand-in for the ride IM SDK's city id converter. Its table maps the ride platform's city ids to
// the app's and comes from the ride server, which is not rebuilt: the ids are taken as they are
// (an id that is no number is 0).
package com.meituan.android.qcsc.business.im.common;

public final class CityIdConverter {
    private CityIdConverter() {
    }

    public static long convert(String cityId) {
        try {
            return Long.parseLong(cityId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** A coordinate from a link's text (0 when it is no number). */
    public static double parse(String value) {
        return toDouble(value);
    }
}
