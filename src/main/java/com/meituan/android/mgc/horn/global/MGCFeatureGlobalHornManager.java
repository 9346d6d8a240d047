/*
 * Keeps one current global config object and replaces it whole whenever Horn delivers a valid JSON
 * payload. init registers the callback that does the swapping. getConfig returns whichever object
 * is current: the defaults until the first good payload arrives. Readers never see a half-updated
 * config, because the field is only ever reassigned and never mutated.
 */
package com.meituan.android.mgc.horn.global;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.mgc.horn.common.MGCFeatureHornConstants;
import com.meituan.android.mgc.utils.log.Logger2;

/**
 * Holds the container's global switches: the defaults of MGCFeatureGlobalHornConfig until the
 * Horn config mgc_horn_config_android answers, then the switches it gives.
 */
public final class MGCFeatureGlobalHornManager {
    public static final String TAG = "MGCFeatureGlobalHornManager";
    private static final MGCFeatureGlobalHornManager INSTANCE = new MGCFeatureGlobalHornManager();

    /**
     * volatile, so a config swapped in on the Horn callback's thread is visible to readers on
     * other threads.
     */
    @NonNull
    private volatile MGCFeatureGlobalHornConfig config = new MGCFeatureGlobalHornConfig();

    public static MGCFeatureGlobalHornManager getInstance() {
        return INSTANCE;
    }

    /**
     * Until this registration happens, getConfig keeps returning the defaults.
     */
    public void init() {
        Horn.register(MGCFeatureHornConstants.MGC_GLOBAL_FEATURE_HORN_CONFIG, new HornCallback() {
            @Override
            public void onChanged(boolean enable, String result) {
                Logger2.log(TAG, "onChanged enable = " + enable + ", result = " + result);
                // A disabled or empty push keeps the current config rather than resetting to the
                // defaults.
                if (!enable || TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    // Gson returns null for the payload text "null", which the check below
                    // ignores.
                    MGCFeatureGlobalHornConfig parsed = new Gson().fromJson(result, MGCFeatureGlobalHornConfig.class);
                    if (parsed != null) {
                        config = parsed;
                    }
                } catch (RuntimeException e) {
                    // Malformed JSON surfaces as a RuntimeException from Gson. It is logged and
                    // dropped, and the previous config stays in place.
                    Logger2.log(TAG, "parse failed: " + e.getMessage());
                }
            }
        });
    }

    @NonNull
    public MGCFeatureGlobalHornConfig getConfig() {
        return config;
    }
}
