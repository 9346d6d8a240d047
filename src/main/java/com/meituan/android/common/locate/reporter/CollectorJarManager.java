package com.meituan.android.common.locate.reporter;

import android.content.Context;

import com.meituan.android.common.locate.util.LogUtils;

/**
 * The location collector: a plug-in jar that the config names and that runs in the app's
 * process. This build fetches and runs no plug-in, so starting and clearing it do nothing.
 */
public class CollectorJarManager {
    private static volatile CollectorJarManager instance;

    public static CollectorJarManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CollectorJarManager.class) {
                if (instance == null) {
                    instance = new CollectorJarManager();
                }
            }
        }
        return instance;
    }

    public void startCollectorJar(Context context) {
        LogUtils.d("CollectorJarManager no collector plug-in to start");
    }

    public void clearCollectorJar() {
        LogUtils.d("CollectorJarManager no collector plug-in to clear");
    }
}
