// Stand-in for the ride module's web socket manager (the ride server's push channel, not rebuilt):
// it counts the screens that use it; no socket is opened.
package com.meituan.android.qcsc.business.ws;

import android.content.Context;

public final class WsManager {
    private static final WsManager INSTANCE = new WsManager();
    private int users;

    private WsManager() {
    }

    public static WsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        users++;
    }

    public synchronized void release() {
        users = Math.max(0, users - 1);
    }

    public synchronized boolean isInUse() {
        return users > 0;
    }
}
