// Stand-in for the Logger library (com.orhanobut.logger) as the chat's title bar calls it:
// a tagged printer writing debug lines to the Android log.
package com.orhanobut.logger;

import android.util.Log;

public class Logger {
    public static Printer t(String tag) {
        return new Printer(tag);
    }

    public static class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(String message) {
            Log.d(tag, message);
        }
    }
}
