// Stand-in for the platform's network holder under its real name: the MAPI service of the shrunk
// holder (b), and the MAPI service that ad views send through.
package com.sankuai.network;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;
import com.dianping.dataservice.mapi.MApiClient;

public class NetworkServiceProvider {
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
        return b.g(context).h();
    }
}
