package com.meituan.android.mrn.utils;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.engine.MRNInstance;

/**
 * Helpers of the React Native container.
 */
public final class MRNUtils {
    private MRNUtils() {
    }

    /**
     * The engine instance that runs the given context's page, or null when none does.
     */
    public static MRNInstance getCurrentInstance(ReactContext context) {
        return context == null ? null : MRNInstance.of(context);
    }
}
