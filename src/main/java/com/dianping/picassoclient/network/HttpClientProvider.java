package com.dianping.picassoclient.network;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The HTTP clients the script downloads use: one client a name when shared, else a new one.
 */
public class HttpClientProvider {
    private static final Map<String, OkHttpClient> CLIENTS = new HashMap<>();

    public static synchronized OkHttpClient createClient(String name, boolean shared) {
        OkHttpClient client = shared ? CLIENTS.get(name) : null;
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS).build();
            if (shared) {
                CLIENTS.put(name, client);
            }
        }
        return client;
    }
}
