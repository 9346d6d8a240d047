// Stand-in for the React Native container's MAPI service holder: one service for the app (see
// MApiService: the MAPI backend is not rebuilt).
package com.meituan.android.mrn.config;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;

public final class MApiServiceProvider {
    private static final MApiService SERVICE = new MApiService();

    private MApiServiceProvider() {
    }

    public static MApiService getService(Context context) {
        return SERVICE;
    }
}
