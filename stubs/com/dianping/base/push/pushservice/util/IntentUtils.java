// Stand-in for the push SDK's intent helper: whether an activity of the device takes the intent.
package com.dianping.base.push.pushservice.util;

import android.content.Context;
import android.content.Intent;

public final class IntentUtils {
    private IntentUtils() {
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
