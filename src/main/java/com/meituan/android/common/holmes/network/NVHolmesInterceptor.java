/*
 * Passes the value from chain.a() on to chain.a(...), hands both values to NVUtils.handleNV, and
 * returns the result unchanged.
 */
package com.meituan.android.common.holmes.network;

import com.dianping.nvnetwork.c;
import com.dianping.nvnetwork.m;
import com.dianping.nvnetwork.p;

public class NVHolmesInterceptor implements c {

    @Override
    public p intercept(a chain) {
        m request = chain.a();
        p response = chain.a(request);
        NVUtils.handleNV(request, response);
        return response;
    }

}
