/*
 * Builds Retrofit-backed implementations of service interfaces such as IMGCBundleNetGateService.
 * The Context overload only resolves the base URL from EnvironmentConfig and delegates to the
 * String overload. That overload assembles the client from a call factory, an RxJava call adapter,
 * a converter factory and MGCNetworkInterceptor, then asks Retrofit for the interface
 * implementation.
 */
package com.meituan.android.mgc.network.func;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.meituan.android.mgc.env.EnvironmentConfig;
import com.meituan.android.mgc.network.base.CallFactoryProvider;
import com.meituan.android.mgc.network.base.ConverterFactoryProvider;
import com.meituan.android.mgc.network.interceptor.MGCNetworkInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

@Keep
public class MGCRetrofitOutput {

    public static final String TAG = "MGCRetrofitOutput";

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static <T> T getNetService(@NonNull Context context, @NonNull Class<T> service) {
        if (PatchProxy.isSupport(new Object[]{context, service}, null, changeQuickRedirect, 3494458)) {
            // A patch may supply the service instead, in which case none of the builder code runs.
            return (T) PatchProxy.accessDispatch(new Object[]{context, service}, null, changeQuickRedirect, 3494458);
        }
        // The base URL is looked up on every call, so an environment switch reaches services built
        // afterwards but not ones already built.
        return getNetService(EnvironmentConfig.getBaseUrl(context), service);
    }

    @NonNull
    public static <T> T getNetService(@NonNull String baseUrl, @NonNull Class<T> service) {
        if (PatchProxy.isSupport(new Object[]{baseUrl, service}, null, changeQuickRedirect, 10887180)) {
            return (T) PatchProxy.accessDispatch(new Object[]{baseUrl, service}, null, changeQuickRedirect, 10887180);
        }
        com.sankuai.meituan.retrofit2.raw.RawCall.Factory callFactory = CallFactoryProvider.createCallFactory();
        // A new Retrofit instance is built on each call with nothing cached, so callers should
        // keep the returned service rather than rebuild it per request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(callFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ConverterFactoryProvider.createConverterFactory())
                .addInterceptor(new MGCNetworkInterceptor())
                .build();
        // The returned proxy turns each annotated interface method into an HTTP call wrapped in an
        // Observable by the RxJava adapter.
        return retrofit.create(service);
    }

}
