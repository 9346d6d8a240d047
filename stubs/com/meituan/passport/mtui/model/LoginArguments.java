// Stand-in for the sign-in SDK's page arguments: the phone number and country code to prefill.
package com.meituan.passport.mtui.model;

import android.os.Bundle;

public class LoginArguments {
    public String phoneNumber;
    public String countryCode;

    public Bundle build() {
        Bundle arguments = new Bundle();
        arguments.putString("phoneNumber", phoneNumber);
        arguments.putString("countryCode", countryCode);
        return arguments;
    }
}
