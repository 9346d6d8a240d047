// Stand-in for the code-log SDK's logger: entries go to the Android log (the upload service is
// not rebuilt).
package com.dianping.codelog;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(Class cls, String tag, String message) {
        Log.i(cls.getSimpleName(), tag + " " + message);
    }
}
