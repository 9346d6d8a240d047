// Stand-in for the Neo hybrid framework's exception (the framework is in no file): a failure that
// the framework's handler writes to the Android log.
package com.meituan.android.neohybrid.exception;

import android.util.Log;

public class NeoHybridException extends Exception {
    public NeoHybridException(String message) {
        super(message);
    }

    public static void handle(NeoHybridException exception) {
        Log.w("NeoHybrid", exception.getMessage(), exception);
    }
}
