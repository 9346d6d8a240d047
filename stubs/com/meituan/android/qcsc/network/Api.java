// Stand-in for the ride module's API client holder: one client per ride API interface, over the
// app's network library (Retrofit, Gson, RxJava). Its host is the one the network config names; a
// reset (the developer screen's environment switch) drops the clients so that the next are made
// on the new host.
package com.meituan.android.qcsc.network;

import com.meituan.android.qcsc.business.network.common.NetworkConfig;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.meituan.android.qcsc.network.converter.ApiConverterFactory;

import java.util.HashMap;
import java.util.Map;

public final class Api {
    private static final Api INSTANCE = new Api();
    private final Map<Class<?>, Object> clients = new HashMap<>();
    private String host;

    private Api() {
    }

    public static Api getIns() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> service, Class<?> config) {
        String base = NetworkConfig.getBaseUrl();
        if (!base.equals(host)) {
            clients.clear();
            host = base;
        }
        Object client = clients.get(service);
        if (client == null) {
            client = new Retrofit.Builder().baseUrl(base.endsWith("/") ? base : base + "/")
                    .callFactory(com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory.create())
                    .addConverterFactory(ApiConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(service);
            clients.put(service, client);
        }
        return (T) client;
    }

    /** A client under the module's network config. */
    public <T> T get(Class<T> service) {
        return get(service, NetworkConfig.class);
    }

    public synchronized void reset() {
        clients.clear();
        host = null;
    }
}
