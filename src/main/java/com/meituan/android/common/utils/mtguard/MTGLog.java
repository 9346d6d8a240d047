package com.meituan.android.common.utils.mtguard;

import android.util.Log;

/**
 * Log of the security module.
 */
public class MTGLog {

    public static class MTGuardLog {
        private static final String TAG = "MTGuard";

        public static void error(Throwable throwable) {
            Log.e(TAG, String.valueOf(throwable), throwable);
        }

        public static void error(String message) {
            Log.e(TAG, message);
        }

        /** Errors that go to the persistent log as well; here the same log as error(). */
        public static void setErrorLogan(Throwable throwable) {
            error(throwable);
        }
    }
}
