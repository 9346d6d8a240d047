package com.meituan.android.mrn.utils;

import com.meituan.android.mrn.common.AppContextHolder;
import com.meituan.android.mrn.config.CallFactoryProvider;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * The network client of the container's own requests: the container's call factory.
 */
public final class HttpClientFactory {
    private HttpClientFactory() {
    }

    public static RawCall.Factory createClient() {
        return CallFactoryProvider.createCallFactory(AppContextHolder.getContext());
    }
}
