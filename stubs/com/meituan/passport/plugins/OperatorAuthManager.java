// Stand-in for the carriers' one-click sign-in SDKs, which are not rebuilt: no carrier answers on
// this device, so each token request fails.
package com.meituan.passport.plugins;

import android.content.Context;

public final class OperatorAuthManager {
    /** The carriers' code for a device that cannot take part. */
    public static final int NOT_AVAILABLE = 103000;
    private static final OperatorAuthManager INSTANCE = new OperatorAuthManager();

    public interface Callback {
        void onSuccess(LoginResult result);

        void onFail(int code, String message);
    }

    public static class LoginResult {
        public String token;
        public String authCode;
    }

    public static OperatorAuthManager getInstance(Context context) {
        return INSTANCE;
    }

    public void requestToken(Callback callback) {
        callback.onFail(NOT_AVAILABLE, "carrier sign-in is not available on this device");
    }
}
