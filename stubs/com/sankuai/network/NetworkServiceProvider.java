// Stand-in for the platform's network holder under its real name: the MAPI service of the shrunk
// holder (b).
package com.sankuai.network;

import android.content.Context;

import com.dianping.dataservice.mapi.h;

public class NetworkServiceProvider {
    private final Context context;

    NetworkServiceProvider(Context context) {
        this.context = context;
    }

    public static NetworkServiceProvider getInstance(Context context) {
        return new NetworkServiceProvider(context);
    }

    public h getMApiService() {
        return b.g(context).h();
    }
}
