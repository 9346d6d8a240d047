/*
 * ApiResult that stores its payload in a public field, which setPayload and getPayload write and
 * read directly.
 */
package com.soldedor.ad.network.model;

public class PayloadResult extends ApiResult {
    public Object payload;

    @Override
    public Object getPayload() {
        return this.payload;
    }

    @Override
    public void setPayload(Object obj) {
        this.payload = obj;
    }
}
