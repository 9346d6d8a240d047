// Stand-in for the carriers' one-click sign-in SDKs, which are not rebuilt: the carrier vouches for the
// device's own number (its SIM's line number) with a ticket from the account server's stand-in; a
// device without a number it may read gets no token.
package com.meituan.passport.plugins;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import standin.AccountServer;

public final class OperatorAuthManager {
    /** The carriers' code for a device that cannot take part. */
    public static final int NOT_AVAILABLE = 103000;
    private final Context context;

    public interface Callback {
        void onSuccess(LoginResult result);

        void onFail(int code, String message);
    }

    public static class LoginResult {
        public String token;
        public String authCode;
    }

    private OperatorAuthManager(Context context) {
        this.context = context;
    }

    public static OperatorAuthManager getInstance(Context context) {
        return new OperatorAuthManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** The device's own number, or null when it has none or may not read it. */
    public String deviceNumber() {
        try {
            String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The carrier's sign-in plugin, as its SDK registers it (China Mobile's kind, "1"). */
    public OperatorPlugin plugin() {
        return new ChinaMobilePlugin() {
            @Override
            public String getAppKey() {
                return "";
            }

            @Override
            public String getOperatorType() {
                return "1";
            }
        };
    }

    public void requestToken(Callback callback) {
        String number = deviceNumber();
        if (number == null) {
            callback.onFail(NOT_AVAILABLE, "carrier sign-in is not available on this device");
            return;
        }
        LoginResult result = new LoginResult();
        result.token = AccountServer.get().carrierTicket(number);
        result.authCode = "";
        callback.onSuccess(result);
    }
}
