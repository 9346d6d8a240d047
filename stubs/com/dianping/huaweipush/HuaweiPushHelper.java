// Stand-in for the Huawei phone vendor's push channel: there is no vendor push service here, so
// registering reaches nothing.
package com.dianping.huaweipush;

import android.content.Context;

public class HuaweiPushHelper {
    public static void register(Context context) {
    }
}
