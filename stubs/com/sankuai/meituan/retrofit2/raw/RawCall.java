// Stand-in for the network library's raw call: one request sent by a call factory.
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

public interface RawCall {
    RawResponse execute() throws IOException;

    void cancel();

    /** Makes a RawCall for each request: the transport Retrofit sends through. */
    interface Factory {
        RawCall get(Request request);
    }
}
