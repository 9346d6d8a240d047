// Stand-in for the risk-control SDK's switch, which is not rebuilt: no platform is enabled, so
// no risk interceptor joins the network stack.
package com.meituan.android.risk.mtretrofit;

import android.content.Context;

public class RiskConfig {
    public enum Platform {
        MT, DP
    }

    public static boolean isEnabled(Context context, Platform platform) {
        return false;
    }
}
