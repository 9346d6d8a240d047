package com.meituan.android.singleton;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the platform's registry of shared network objects, by name: call factories
 * ("okhttp", "defaultokhttp", ...) and services ("defaultnvnetwork"). The app's start registers its
 * own; a name nobody registered gets a plain one, made once: a call factory over a default okhttp3
 * client, or a Shark service with no interceptors.
 */
public class ConfigCenter {
    private static final Map<String, Object> OBJECTS = new ConcurrentHashMap<>();

    public static void register(String name, Object value) {
        OBJECTS.put(name, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String name) {
        Object value = OBJECTS.get(name);
        if (value == null) {
            synchronized (OBJECTS) {
                value = OBJECTS.get(name);
                if (value == null) {
                    value = name.endsWith("nvnetwork")
                            ? new NVDefaultNetworkService.Builder(ApplicationSingleton.getInstance()).build()
                            : OkHttp3CallFactory.create(new OkHttpClient());
                    OBJECTS.put(name, value);
                }
            }
        }
        return (T) value;
    }

    public static RawCall.Factory getCallFactory(String name) {
        return get(name);
    }

    public static RawCall.Factory getDefaultCallFactory() {
        return get("defaultokhttp");
    }
}
