package com.meituan.android.hades;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps, per widget, when the user last acted on it (opened its target), for the widgets' service.
 */
public final class HadesContextProvider {
    private static HadesContextProvider instance;
    private final Map<HadesType, Long> lastActions = new EnumMap<>(HadesType.class);

    private HadesContextProvider() {
    }

    public static synchronized HadesContextProvider getInstance(Context context) {
        if (instance == null) {
            instance = new HadesContextProvider();
        }
        return instance;
    }

    public synchronized void notifyWidgetAction(HadesType type, Object extra) {
        lastActions.put(type, System.currentTimeMillis());
    }

    public synchronized Long getLastAction(HadesType type) {
        return lastActions.get(type);
    }
}
