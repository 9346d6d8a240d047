// Stand-in for the platform's network holder: its MAPI service (a stand-in: no MAPI backend) and
// HTTP service, one each for the process, and the MAPI service that ad views send through.
package com.sankuai.network;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;
import com.dianping.dataservice.mapi.h;

public class NetworkServiceProvider {
    private static final h MAPI_SERVICE = new h();
    private static final com.dianping.dataservice.http.d HTTP_SERVICE = new com.dianping.dataservice.http.impl.d(null);
    private final Context context;

    NetworkServiceProvider(Context context) {
        this.context = context;
    }

    public static NetworkServiceProvider getInstance(Context context) {
        return new NetworkServiceProvider(context);
    }

    public MApiService mapiService() {
        return new MApiService();
    }

    public h getMApiService() {
        return MAPI_SERVICE;
    }

    public com.dianping.dataservice.http.d getHttpService() {
        return HTTP_SERVICE;
    }
}
