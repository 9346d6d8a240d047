// Stand-in for the Logger library (com.orhanobut.logger) under the shrunk name the chat's title
// bar calls: a tagged printer writing debug lines to the Android log.
package com.orhanobut.logger;

import android.util.Log;

public class e {
    public static Printer a(String tag) {
        return new Printer(tag);
    }

    public static class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void a(String message) {
            Log.d(tag, message);
        }
    }
}
