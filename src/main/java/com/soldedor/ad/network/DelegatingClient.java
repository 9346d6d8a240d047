/*
 * Wraps another NetworkClient and forwards each execute call to it with the same arguments,
 * returning its result unchanged.
 */
package com.soldedor.ad.network;

import com.soldedor.ad.network.model.ApiResult;

public class DelegatingClient implements NetworkClient {
    public NetworkClient delegate;

    public DelegatingClient(NetworkClient networkClient) {
        this.delegate = networkClient;
    }

    @Override
    public ApiResult execute(HttpRequest httpRequest, String str) {
        return this.delegate.execute(httpRequest, str);
    }
}
