// Stand-in for the plain-connection call factory under the short name some callers use; both
// methods give UrlConnectionCallFactory.create().
package com.sankuai.meituan.retrofit2.callfactory.urlconnection;

import com.sankuai.meituan.retrofit2.raw.RawCall;

public final class a {
    private a() {
    }

    public static RawCall.Factory a() {
        return UrlConnectionCallFactory.create();
    }

    public static RawCall.Factory c() {
        return UrlConnectionCallFactory.create();
    }
}
