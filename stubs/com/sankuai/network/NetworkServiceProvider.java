// Stand-in for the platform's network holder: its MAPI service (a stand-in: no MAPI backend) and
// HTTP service, one each for the process, and the MAPI service that ad views send through.
package com.sankuai.network;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;
import com.dianping.dataservice.mapi.MApiClient;

public class NetworkServiceProvider {
    private static final MApiClient MAPI_SERVICE = new MApiClient();
    private static final com.dianping.dataservice.http.HttpService HTTP_SERVICE = new com.dianping.dataservice.http.impl.DefaultHttpService(null);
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

    public MApiClient getMApiService() {
        return MAPI_SERVICE;
    }

    public com.dianping.dataservice.http.HttpService getHttpService() {
        return HTTP_SERVICE;
    }
}
