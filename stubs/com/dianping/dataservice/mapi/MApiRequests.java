// Stand-in for the MAPI network library's request builders.
package com.dianping.dataservice.mapi;

public final class MApiRequests {
    private MApiRequests() {
    }

    public static MApiRequest createGet(String url, CacheType cacheType) {
        return new DefaultMApiRequest<Object>(url, null, cacheType == CacheType.DISABLED ? CacheType.DISABLED : CacheType.NORMAL);
    }
}
