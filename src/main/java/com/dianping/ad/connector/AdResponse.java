/*
 * Stores the response payload in the public field data2 through ApiResult's payload getter and
 * setter.
 */
package com.dianping.ad.connector;

import com.soldedor.ad.network.model.ApiResult;

public class AdResponse extends ApiResult {

    public Object data2;

    @Override
    public Object getPayload() {
        return data2;
    }

    @Override
    public void setPayload(Object value) {
        data2 = value;
    }

}
