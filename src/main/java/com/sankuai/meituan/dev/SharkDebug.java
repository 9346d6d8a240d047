package com.sankuai.meituan.dev;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dianping.nvnetwork.NVGlobal;

/**
 * The Shark network library's debug settings on the developer panel. Debug mode is the panel's
 * stored switch; the forced tunnel and the debug server address ("host:port") go to the library.
 */
public class SharkDebug {
    private static final String KEY_DEBUG = "dianping_shark_debug";
    private static final String KEY_TUNNEL = "dianping_shark_debug_tunnel";
    private static final String KEY_SERVER_ADDRESS = "dianping_shark_debug_server_address";

    /** Starts the network library when nothing started it yet (app id 10, as the other dev tools do). */
    public static void prepareDebug(Context context) {
        if (!NVGlobal.isInit()) {
            NVGlobal.init(context.getApplicationContext(), 10, null);
        }
    }

    /** Hands the tunnel and the server address stored on the panel to the library. */
    public static void applyDebug(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        setDebugTunnel(prefs.getString(KEY_TUNNEL, null));
        setDebugServerAddress(prefs.getString(KEY_SERVER_ADDRESS, null));
    }

    /** The tunnel to force, by the library's number; any other value forces none (-1). */
    public static void setDebugTunnel(String tunnel) {
        int mode = -1;
        try {
            mode = Integer.parseInt(tunnel);
        } catch (NumberFormatException e) {
        }
        NVGlobal.setForceTunnel(mode);
    }

    /** Points the library's debug tunnel at "host:port"; false, and nothing set, for any other form. */
    public static boolean setDebugServerAddress(String address) {
        int colon = address == null ? -1 : address.lastIndexOf(':');
        if (colon <= 0) {
            return false;
        }
        try {
            int port = Integer.parseInt(address.substring(colon + 1));
            NVGlobal.debugTunnelAddress(address.substring(0, colon), port);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isDebugMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_DEBUG, false);
    }
}
