// Stand-in for the common utils library: starting a service.
package com.sankuai.common.utils;

import android.content.Context;
import android.content.Intent;

public final class ServiceUtils {
    private ServiceUtils() {
    }

    /** Starts the service that the intent names; a refusal by the system is swallowed. */
    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (RuntimeException ignored) {
        }
    }
}
