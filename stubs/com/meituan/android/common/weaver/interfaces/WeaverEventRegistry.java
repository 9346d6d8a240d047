package com.meituan.android.common.weaver.interfaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the page-performance SDK's event registry: each module registers the event classes
 * it sends.
 */
public abstract class WeaverEventRegistry {
    private static final List<WeaverEventRegistry> REGISTRIES = new ArrayList<>();

    public abstract List<Class<? extends WeaverEvent>> getEventClasses();

    public static synchronized void register(WeaverEventRegistry registry) {
        REGISTRIES.add(registry);
    }
}
