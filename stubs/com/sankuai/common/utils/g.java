// Stand-in for the common utils library: starting a service (obfuscated name as the callers import it).
package com.sankuai.common.utils;

import android.content.Context;
import android.content.Intent;

public final class g {
    private g() {
    }

    /** Starts the service that the intent names; a refusal by the system is swallowed. */
    public static void a(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (RuntimeException ignored) {
        }
    }
}
