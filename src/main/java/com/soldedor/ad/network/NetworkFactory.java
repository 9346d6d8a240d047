/*
 * Shared factory that hands out NetworkClient implementations: a forwarding wrapper, the
 * OkHttp-based client or HttpClientImpl. Each create call builds a new object; only the factory
 * itself is shared, through the holder's static field.
 */
package com.soldedor.ad.network;

import android.content.Context;

public class NetworkFactory {
    private NetworkFactory() {
    }

    public static NetworkFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public NetworkClient createDecoratedClient(NetworkClient networkClient) {
        return new DelegatingClient(networkClient);
    }

    public NetworkClient createMidasClient(Context context) {
        return new MidasHttpClient(context);
    }

    public NetworkClient createDefaultClient(Context context) {
        return new HttpClientImpl(context);
    }

    /**
     * The field is set when the JVM first initialises this holder, so getInstance returns one
     * object unless something reassigns the public field.
     */
    public static class SingletonHolder {
        public static NetworkFactory instance = new NetworkFactory();

        public static NetworkFactory getInstance() {
            return instance;
        }
    }
}
