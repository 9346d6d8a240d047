/*
 * Wraps an OkHttp Response as an ApiResult; getPayload and getData always return null and
 * setPayload ignores its argument, so the reply is reachable only through the public response
 * field.
 */
package com.soldedor.ad.network;

import okhttp3.Response;

import com.soldedor.ad.network.model.ApiResult;

public class OkHttpResult extends ApiResult {

    public Response response;

    public OkHttpResult(Response response) {
        this.response = response;
    }

    @Override
    public Object getPayload() {
        return null;
    }

    @Override
    public void setPayload(Object obj) {
    }

    @Override
    public String getData() {
        return null;
    }
}
