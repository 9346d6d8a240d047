/*
 * Holds the white-screen detection settings and keeps a process-wide current copy fed by the Horn
 * key titans_white_detection. registerHornListener reads the cached value and subscribes for
 * changes, once per process. Each successful, non-empty value is parsed into a new object that
 * replaces the static instance, so code still holding an older object keeps its old values. The
 * field defaults match the fallbacks used by parse.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteScreenConfig {

    public static WhiteScreenConfig instance = new WhiteScreenConfig();
    /**
     * Set only after both Horn calls finish, so later callers skip the subscription without taking
     * the lock.
     */
    public static volatile boolean configLoaded = false;

    public boolean enabled = false;
    public double detectionWaitTime = 5;
    public double pixelTolerance = 1.0;
    public double whiteRatio = 0.5;
    public double screenShotScale = 1.0;
    public double idleWaitingTime = 0.1;

    public WhiteScreenConfig() {
    }

    /**
     * A key that is missing falls back to the same default as its field. A string that is not a
     * JSON object throws at construction, and the all-default config, with detection off, is
     * returned.
     */
    public static WhiteScreenConfig parse(String configJson) {
        WhiteScreenConfig config = new WhiteScreenConfig();
        try {
            JSONObject obj = new JSONObject(configJson);
            config.enabled  = obj.optBoolean("whiteScreenDetectionSwitch", false);
            config.detectionWaitTime  = obj.optDouble("detectionWaitTime", 5);
            config.pixelTolerance  = obj.optDouble("pixelTolerance", 1.0);
            config.whiteRatio  = obj.optDouble("whiteRatio", 0.5);
            config.screenShotScale  = obj.optDouble("screenShotScale", 1.0);
            config.idleWaitingTime  = obj.optDouble("idleWaitingTime", 0.1);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return config;
    }

    public static void registerHornListener() {
        if (configLoaded) {
            return;
        }
        synchronized (WhiteScreenConfig.class) {
            if (configLoaded) {
                return;
            }
            HornCallback callback = new HornCallback() {
                @Override
                public void onChanged(boolean success, String configStr) {
                    if (success && !TextUtils.isEmpty(configStr)) {
                        WhiteScreenConfig.onHornConfigChanged(configStr);
                    }
                }
            };
            // Both calls share one callback, so a cached value and a later change both go through
            // onHornConfigChanged.
            Horn.accessCache("titans_white_detection", callback);
            Horn.register("titans_white_detection", callback);
            configLoaded = true;
        }
    }

    public static void onHornConfigChanged(String config) {
        updateConfig(config);
    }

    public static WhiteScreenConfig getInstance() {
        return instance;
    }

    public static void updateConfig(String configStr) {
        instance = WhiteScreenConfig.parse(configStr);
    }

    /**
     * This changes the object in place. On the shared instance it turns detection on for every
     * reader of that object until the next Horn update replaces it.
     */
    public void setEnabled(boolean b) {
        this.enabled = b;
    }
}
