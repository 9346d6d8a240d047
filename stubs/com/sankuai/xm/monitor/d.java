// Stand-in for the IM SDK's monitor switch under its shipped name: nothing is reported.
package com.sankuai.xm.monitor;

public class d {
    public static void setEnabled(boolean enable) {
    }

    public static void setAppKey(String appKey) {
    }
}
