package com.soldedor.ad.network;

import com.soldedor.ad.network.model.ApiResult;

/**
 * Runs one request and waits for its result; the network names the channel ("http" or the
 * data service's own).
 */
public interface NetworkClient {
    ApiResult execute(HttpRequest httpRequest, String network);
}
