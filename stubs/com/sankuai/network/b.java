// Stand-in for the platform's network holder under its shrunk name: g gives the holder for a
// context, h its MAPI service (a stand-in: no MAPI backend), f its HTTP service.
package com.sankuai.network;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiClient;

public class b {
    private static final b INSTANCE = new b();
    private final MApiClient mapiService = new MApiClient();
    private final com.dianping.dataservice.http.HttpService httpService = new com.dianping.dataservice.http.impl.DefaultHttpService(null);

    public static b g(Context context) {
        return INSTANCE;
    }

    public MApiClient h() {
        return mapiService;
    }

    public com.dianping.dataservice.http.HttpService f() {
        return httpService;
    }
}
