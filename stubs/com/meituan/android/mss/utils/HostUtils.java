// Stand-in for the storage-upload SDK's helpers (mss, for the developer switches page): the service host by mode
package com.meituan.android.mss.utils;

/** Mode 1 is the storage service's test host, 0 its online host (placeholders: the service is not rebuilt). */
public class HostUtils {
    private static volatile int mode;

    public static void setMode(int value) {
        mode = value;
    }

    public static String getHost() {
        return mode == 1 ? "http://mss.test.example" : "https://mss.example";
    }
}
