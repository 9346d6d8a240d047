/*
 * Holds process-wide SDK state in static fields that init fills and that the logging and
 * monitoring classes read through the getters.
 */
package com.sankuai.statictunnel;

import android.app.Application;
import android.content.Context;

import com.meituan.android.common.horn.Horn;
import com.meituan.phoenix.p0;
import com.sankuai.statictunnel.utils.NetworkUtils;

public class StaticTunnel {

    public static Context context;
    public static int appId;
    public static boolean debug;
    public static String unionId;

    /**
     * Must run before TunnelMonitor is first used, since its APP_ID and constructor read context
     * and appId; debug is switched on whenever the network is connected at this moment and is
     * never switched off here.
     */
    public static void init(Context app, int id, String uid) {
        p0.b((Application) app.getApplicationContext(), "dianping");
        context = app;
        appId = id;
        unionId = uid;
        if (NetworkUtils.isConnected(app)) {
            setDebug(true);
        }
        initHorn();
    }

    public static Context getContext() {
        return context;
    }

    public static int getAppId() {
        return appId;
    }

    public static int getProductId() {
        return 387;
    }

    public static String getUnionId() {
        return unionId;
    }

    public static void initHorn() {
        Horn.register("static_tunnel_sdk", null);
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

}
