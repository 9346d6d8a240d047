package com.meituan.android.imsdk;

import android.content.Context;

import com.sankuai.xm.im.IMClient;

/**
 * The IM integration's entry: once initialized (by the IM service) it is ready while the IM client
 * is connected.
 */
public class IMManager {
    private static IMManager instance;
    public final Context context;
    public boolean initialized;

    public IMManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IMManager getInstance(Context context) {
        if (instance == null) {
            instance = new IMManager(context);
        }
        return instance;
    }

    public void init(boolean autoConnect) {
        initialized = true;
    }

    public boolean isReady() {
        return initialized && !IMClient.getInstance().isUninitialized() && IMClient.getInstance().getLink().isConnected();
    }
}
