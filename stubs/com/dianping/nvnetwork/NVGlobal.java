package com.dianping.nvnetwork;

import android.content.Context;

/**
 * Stand-in for the Shark network library's global settings. There is no tunnel to set up: the
 * settings are kept so that callers read back what they set, and requests go over HTTP.
 */
public class NVGlobal {
    private static volatile boolean init;
    private static volatile boolean debug;
    private static volatile String debugTunnelIp;
    private static volatile int forceTunnel = -1;

    /** Gives the id of the current user's device to the library. */
    public interface UnionIdProvider {
        String unionid();
    }

    public static void init(Context context, int appId, UnionIdProvider provider) {
        init = true;
    }

    public static void init(Context context, int appId, int source, String name, boolean wns, UnionIdProvider provider) {
        init = true;
    }

    public static boolean isInit() {
        return init;
    }

    public static void setDebug(boolean debug) {
        NVGlobal.debug = debug;
    }

    public static void setDebug(boolean debug, boolean showLog) {
        NVGlobal.debug = debug;
    }

    public static void debugTunnelAddress(String ip, int port) {
        debugTunnelIp = ip;
    }

    public static String debugTunnelIP() {
        return debugTunnelIp;
    }

    public static void disableWns(boolean disable) {
    }

    public static void setBackgroundMode(boolean background) {
    }

    /** -1 for none; the value is kept only. */
    public static void setForceTunnel(int mode) {
        forceTunnel = mode;
    }
}
