package com.dianping.pioneer.utils.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Opens the phone's dialer on a number (the user places the call), with the given extras.
 */
public class PhoneUtils {
    public static void callPhone(Context context, String phoneNumber, Bundle extras) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
        if (extras != null) {
            dial.putExtras(extras);
        }
        dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dial);
    }
}
