// Stand-in for the Honor phone vendor's push channel: there is no vendor push service here, so
// registering reaches nothing.
package com.dianping.honorpush;

import android.content.Context;

public class HonorPushAgent {
    public static void register(Context context) {
    }
}
