// Stand-in for the card scanner SDK's error codes and their messages.
package com.meituan.android.edfu.cardscanner.constants;

public final class ErrorConstants {
    public static final int NO_ACTIVITY = 1000;
    public static final int BAD_PARAMS = 1001;
    public static final int NO_CAMERA = 1002;

    private ErrorConstants() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case NO_ACTIVITY:
                return "no page to scan from";
            case BAD_PARAMS:
                return "bad scan parameters";
            case NO_CAMERA:
                return "camera not available";
            default:
                return "scan failed";
        }
    }
}
