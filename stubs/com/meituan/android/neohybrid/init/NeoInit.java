// Stand-in for the Neo framework's start-up state: the framework is not started here, so its debug
// log stays off.
package com.meituan.android.neohybrid.init;

public class NeoInit {
    public static boolean isLogEnabled() {
        return false;
    }
}
