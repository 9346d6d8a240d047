// Stand-in for the MAPI network library's response: the decoded result (a DPObject) or the error.
package com.dianping.dataservice.mapi;

import com.dianping.model.SimpleMsg;

public class MApiResponse {
    private final Object result;
    private final SimpleMsg error;

    public MApiResponse(Object result, SimpleMsg error) {
        this.result = result;
        this.error = error;
    }

    public Object result() {
        return result;
    }

    public int statusCode() {
        return error != null ? error.statusCode : 200;
    }

    public SimpleMsg message() {
        return error;
    }
}
