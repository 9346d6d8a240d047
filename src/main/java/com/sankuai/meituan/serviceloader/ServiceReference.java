package com.sankuai.meituan.serviceloader;

import java.util.List;

/**
 * The implementation that the service loader registers for a type under a key, made when it is
 * asked for.
 */
public class ServiceReference<T> {
    private final Class<T> type;
    private final String key;

    ServiceReference(Class<T> type, String key) {
        this.type = type;
        this.key = key;
    }

    /** A new instance of the implementation, or null when it can't be made. */
    public T get() {
        List<T> instances = ServiceLoader.loadInstances(type, key);
        return instances.isEmpty() ? null : instances.get(0);
    }
}
