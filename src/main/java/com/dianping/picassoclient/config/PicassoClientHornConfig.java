package com.dianping.picassoclient.config;

import android.app.Application;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import org.json.JSONObject;

/**
 * The client's remote switches (Horn key "picasso_client"): degraded mode (no batched background
 * updates), and when a batch of cached requests is sent: at requestCountLimit requests, or once
 * the newest has waited cacheTimeout ms.
 */
public class PicassoClientHornConfig implements HornCallback {
    private volatile boolean degraded;
    private volatile int requestCountLimit = 10;
    private volatile int cacheTimeout = 3000;

    public void registerHorn(Application application) {
        Horn.register("picasso_client", this);
    }

    @Override
    public void onChanged(boolean enable, String result) {
        if (!enable || result == null) {
            return;
        }
        try {
            JSONObject config = new JSONObject(result);
            degraded = config.optBoolean("degrade", degraded);
            requestCountLimit = config.optInt("requestCountLimit", requestCountLimit);
            cacheTimeout = config.optInt("cacheTimeout", cacheTimeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isDegraded() {
        return degraded;
    }

    public int getRequestCountLimit() {
        return requestCountLimit;
    }

    public int getCacheTimeout() {
        return cacheTimeout;
    }
}
