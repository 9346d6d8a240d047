/*
 * Builds the single Retrofit instance used for object storage calls, with a fixed base URL, an XML
 * converter, three signing interceptors and a lazily built call factory on top of an OkHttp
 * client. getInstance stores the Context in a static field before touching InstanceHolder, so the
 * first caller's Context reaches the constructor, which calls getCallFactory and thus
 * createNetworkService. The Retrofit and the call factory live in static fields shared by every
 * caller.
 */
package com.meituan.android.mss.net;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.meituan.android.mss.converterxml.XmlConverterFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MssRetrofit {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Retrofit retrofit;
    public static Context context;
    /**
     * Volatile so the double-checked lazy build in getCallFactory publishes a fully built factory
     * to other threads.
     */
    public static volatile com.sankuai.meituan.retrofit2.raw.RawCall.Factory callFactory;


    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when InstanceHolder is first loaded, so the constructor runs once and class
         * loading serializes it across threads.
         */
        public static MssRetrofit instance = new MssRetrofit();

        public static MssRetrofit getInstance() {
            return instance;
        }
    }


    public static OkHttpClient createOkHttpClient() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 7280691)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 7280691);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        com.meituan.metrics.traffic.reflection.OkHttp3TrafficHook.hook(builder);
        return builder.connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static MssRetrofit getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3829102)) {
            return (MssRetrofit) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3829102);
        }
        // Overwritten on every call, but only the value present at the first call matters: later
        // calls return the existing instance, and the call factory is never rebuilt once it
        // exists.
        MssRetrofit.context = context;
        return InstanceHolder.getInstance();
    }

    public final com.sankuai.meituan.retrofit2.raw.RawCall.Factory getCallFactory() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10174841)) {
            return (com.sankuai.meituan.retrofit2.raw.RawCall.Factory) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10174841);
        }
        // Checked once without the lock and once inside it, so concurrent first callers build one
        // factory and later calls skip the lock.
        if (callFactory == null) {
            synchronized (this) {
                if (callFactory == null) {
                    com.sankuai.meituan.retrofit2.callfactory.ok3nv.Ok3NvCallFactory ok3callFactory =
                            com.sankuai.meituan.retrofit2.callfactory.ok3nv.Ok3NvCallFactory.create(createOkHttpClient(), createNetworkService(context));
                    ok3callFactory.setNvEnabled(false);
                    callFactory = ok3callFactory;
                }
            }
        }
        return callFactory;
    }

    public static NVNetworkService createNetworkService(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 12974854)) {
            return (NVNetworkService) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 12974854);
        }
        NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(context);
        com.meituan.metrics.traffic.reflection.NVTrafficHook.hook(builder);
        return builder.build();
    }

    public MssRetrofit() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13202071)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13202071);
            return;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        // Interceptors are added in this order and each checks StsManager's status itself, so
        // while the status holds, only the matching one adds signing headers and the rest pass the
        // request through.
        retrofit = builder.baseUrl("https://object-storage.example")
                .addConverterFactory(XmlConverterFactory.createDefault())
                .addInterceptor(new LegacyAuthInterceptor())
                .addInterceptor(new RemoteSignInterceptor())
                .addInterceptor(new StsTokenInterceptor())
                .callFactory(getCallFactory())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
