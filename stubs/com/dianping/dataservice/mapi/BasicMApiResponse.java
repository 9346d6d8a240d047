// Stand-in for the MAPI network library's response: the decoded result or
// the error message.
package com.dianping.dataservice.mapi;

import com.dianping.model.SimpleMsg;

public class BasicMApiResponse implements com.dianping.dataservice.Response {
    private final Object result;
    private final SimpleMsg error;

    public BasicMApiResponse(Object result, SimpleMsg error) {
        this.result = result;
        this.error = error;
    }

    public Object result() {
        return result;
    }

    @Override
    public Object error() {
        return error;
    }
}
