// Stand-in for the network library's per-response extras; no extras are recorded.
package com.sankuai.meituan.retrofit2.ext;

public final class ResponseExt {
    private static final ResponseExt EMPTY = new ResponseExt();

    public static ResponseExt empty() {
        return EMPTY;
    }
}
