// Stand-in for the sign-in SDK's record of the last sign-in: its way, phone number and country code
// (kept in the app's preferences; none before the first sign-in).
package com.meituan.passport.mtui.login;

import android.content.Context;
import android.content.SharedPreferences;

public final class LoginRecord {
    public enum LoginType {
        DYNAMIC("dynamic"), ACCOUNT("account"), CHINA_MOBILE("china_mobile");

        public final String typeName;

        LoginType(String typeName) {
            this.typeName = typeName;
        }
    }

    private final SharedPreferences preferences;

    private LoginRecord(Context context) {
        preferences = context.getSharedPreferences("passport_login_record", Context.MODE_PRIVATE);
    }

    public static LoginRecord getInstance(Context context) {
        return new LoginRecord(context);
    }

    public String getPhoneNumber() {
        return preferences.getString("phone", null);
    }

    public String getCountryCode() {
        return preferences.getString("country_code", "86");
    }

    public LoginType getLoginType() {
        return LoginType.valueOf(preferences.getString("type", LoginType.DYNAMIC.name()));
    }
}
