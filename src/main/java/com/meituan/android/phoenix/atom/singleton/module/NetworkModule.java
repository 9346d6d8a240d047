/*
 * Wires the networking stack for dependency injection: two OkHttp 2 clients, two NV network
 * services, call factories and two Retrofit instances, plus cookie and Gson providers and
 * user-agent helpers. The main path starts in provideDefaultClient, which sets cookies, a disk
 * cache and timeouts. It continues through provideApiClient, which adds protocols and
 * interceptors, then provideOkhttpCallFactory, then provideOknvCallFactory, which pairs it with
 * the NV service, and ends in provideRetrofit. A separate image path builds an OkHttp 3 client and
 * its own NV service in provideVenusCallFactory and feeds provideVenusRetrofit. Every method first
 * lets PatchProxy replace its body when a patch for it is supported.
 */
package com.meituan.android.phoenix.atom.singleton.module;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.google.gson.Gson;
import com.meituan.android.base.AppInfo;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.MtRetrofitInterceptor;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.OkCandyInterceptor;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.net.CookieManager2;
import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.android.phoenix.atom.net.gson.PhxGsonConverterFactory;
import com.meituan.android.phoenix.atom.net.interceptor.PhxMrnInterceptor;
import com.meituan.android.phoenix.atom.net.okhttp.DebugNetworkInterceptor;
import com.meituan.android.phoenix.atom.net.okhttp.DnsInterceptor;
import com.meituan.android.phoenix.atom.net.okhttp.HttpLoggingInterceptor;
import com.meituan.android.phoenix.atom.net.okhttp.MockInterceptor;
import com.meituan.android.phoenix.atom.net.okhttp.MonitorInterceptor;
import com.meituan.android.phoenix.atom.net.okhttp.NetReportInterceptor;
import com.meituan.android.phoenix.atom.net.shark.CatStatusInterceptor;
import com.meituan.android.phoenix.atom.net.shark.DebugSharkInterceptor;
import com.meituan.android.phoenix.atom.net.shark.DnsResolveInterceptor;
import com.meituan.android.phoenix.atom.net.shark.TimeoutInterceptor;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.risk.mtretrofit.RiskConfig;
import com.meituan.android.risk.mtretrofit.interceptors.RiskOkHttp3Interceptor;
import com.meituan.android.risk.mtretrofit.interceptors.RiskSharkInterceptor;
import com.meituan.metrics.traffic.reflection.NVTrafficHook;
import com.meituan.metrics.traffic.reflection.OkHttp2TrafficHook;
import com.meituan.metrics.traffic.reflection.OkHttp3TrafficHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.cache.DiskCache;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.ok3nv.Ok3NvCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.callfactory.oknv.OkNvCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.model.GsonProvider;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.schedulers.Schedulers;

@Module
public class NetworkModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used for connect, read and write on the default client and for the TimeoutInterceptor of the
     * network-builder service: 60 seconds in debug builds and 30 otherwise. As a static final it
     * is fixed when the class initializes.
     */
    public static final int defaultTimeoutSeconds = DebugUtils.isDebug() ? 60 : 30;
    /**
     * Set the other way round from the default: 30 seconds in debug builds and 60 otherwise. It is
     * applied to all three OkHttp 3 timeouts in provideVenusCallFactory and to the venus NV
     * service.
     */
    public static final int venusTimeoutSeconds = DebugUtils.isDebug() ? 30 : 60;
    /** The image storage's host, the base of provideVenusRetrofit. */
    public static String venusHost = "https://pic.cdn.example/";

    @Provides
    @Singleton
    public CookieManager2 provideCookieHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14458010)) {
            return (CookieManager2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14458010);
        }
        // As a singleton, this instance is the cookie handler that provideDefaultClient installs.
        return new CookieManager2();
    }

    @Named("oknv")
    @Provides
    @Singleton
    public RawCall.Factory provideOknvCallFactory(@Named("network-builder") final NVNetworkService networkService, @Named("okhttp") final RawCall.Factory okHttpCallFactory) {
        Object[] objArr = {networkService, okHttpCallFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2927749)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2927749);
        }
        NVNetworkCallFactory nvFactory = NVNetworkCallFactory.create(networkService);
        // The cast requires the okhttp binding to be an OkHttpCallFactory; binding any other
        // RawCall.Factory under that name makes this line throw ClassCastException.
        OkNvCallFactory oknvFactory = OkNvCallFactory.create((OkHttpCallFactory) okHttpCallFactory, nvFactory);
        // NV use is switched on explicitly here, as it is for the image path in
        // provideVenusCallFactory.
        oknvFactory.setNvEnabled(true);
        return oknvFactory;
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(final Context context, @Named("oknv") final RawCall.Factory callFactory) {
        Object[] objArr = {context, callFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3347551)) {
            return (Retrofit) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3347551);
        }
        // Requests run on the RxJava io scheduler unless dynamic config sets a positive
        // threadPoolSize.
        Scheduler scheduler = Schedulers.io();
        // The config value defaults to -1.0 when absent, and the int cast truncates it. So 4.7
        // gives a pool of 4 threads, while 0.5 becomes 0 and, like -1, keeps the io scheduler.
        int threadPoolSize = (int) PhxDynamicCfgMgr.getConfig().getNumber("threadPoolSize", -1.0d);
        if (threadPoolSize > 0) {
            scheduler = Schedulers.from(Executors.newFixedThreadPool(threadPoolSize));
        }
        // The disk cache is 50 * 1024 * 1024 = 52,428,800 bytes in phx_retrofit_cache under the
        // app cache directory, and responses are converted by the Phx Gson converter. The venus
        // Retrofit gets neither of these.
        return new Retrofit.Builder().baseUrl(DebugUtils.baseUrl).callFactory(callFactory).addInterceptors(new PhxMrnInterceptor().getInterceptors()).addConverterFactory(PhxGsonConverterFactory.create(new Gson())).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(scheduler)).cache(new DiskCache(new File(context.getCacheDir(), "phx_retrofit_cache"), 50 * 1024 * 1024)).build();
    }

    @Named("network-builder")
    @Provides
    @Singleton
    public NVNetworkService provideNetworkService(final NVDefaultNetworkService.Builder builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8990457)) {
            return (NVNetworkService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8990457);
        }
        // This builder is the single @Singleton instance from provideNetworkBuilder, the same
        // object provideVenusNetworkService receives. PhoenixAtom.peekInstance() must already
        // return an instance, or getContext throws NullPointerException.
        builder.addRxInterceptor(new TimeoutInterceptor(PhoenixAtom.peekInstance().getContext(), defaultTimeoutSeconds));
        return builder.build();
    }

    @Named("venus-network-builder")
    @Provides
    @Singleton
    public NVNetworkService provideVenusNetworkService(final NVDefaultNetworkService.Builder builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11652577)) {
            return (NVNetworkService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11652577);
        }
        // Uses venusTimeoutSeconds instead of defaultTimeoutSeconds on that same shared builder
        // before building the venus service.
        builder.addRxInterceptor(new TimeoutInterceptor(PhoenixAtom.peekInstance().getContext(), venusTimeoutSeconds));
        return builder.build();
    }

    @Provides
    @Singleton
    public NVDefaultNetworkService.Builder provideNetworkBuilder(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3794702)) {
            return (NVDefaultNetworkService.Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3794702);
        }
        NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(context);
        NVTrafficHook.hook(builder);
        // Rx interceptors are appended in call order: CatStatusInterceptor, then
        // DnsResolveInterceptor, then the optional debug and risk interceptors below. Mocking is
        // enabled for every build type.
        NVDefaultNetworkService.Builder addRxInterceptor = builder.addRxInterceptor(new CatStatusInterceptor()).addRxInterceptor(new DnsResolveInterceptor(context)).enableMock(true);
        // The debug interceptor is added only in debug builds, and only when the context's package
        // name or its application-info package name equals the compared literal; either match is
        // enough.
        if ((TextUtils.equals(context.getPackageName(), "com.meituan.phoenix") || TextUtils.equals(context.getApplicationInfo().packageName, "com.meituan.phoenix")) && DebugUtils.isDebug()) {
            addRxInterceptor.addRxInterceptor(new DebugSharkInterceptor(context));
        }
        // RiskSharkInterceptor is added last, and only when RiskConfig reports it enabled for this
        // context on the MT platform.
        if (RiskConfig.isEnabled(context, RiskConfig.Platform.MT)) {
            addRxInterceptor.addRxInterceptor(new RiskSharkInterceptor(context));
        }
        return addRxInterceptor;
    }

    @Named("okhttp")
    @Provides
    @Singleton
    public RawCall.Factory provideOkhttpCallFactory(@Named("api") final OkHttpClient client) {
        Object[] objArr = {client};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 564104)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 564104);
        }
        // provideOknvCallFactory casts this result to OkHttpCallFactory, so this method must keep
        // returning that type.
        return OkHttpCallFactory.create(client.clone());
    }

    @Named("venus")
    @Provides
    @Singleton
    public RawCall.Factory provideVenusCallFactory(@Named("venus-network-builder") final NVNetworkService networkService) {
        Object[] objArr = {networkService};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7264195)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7264195);
        }
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        OkHttp3TrafficHook.hook(builder);
        // Connect, read and write timeouts all use venusTimeoutSeconds, for example 60 seconds
        // each in a release build. RiskOkHttp3Interceptor needs PhoenixAtom.peekInstance() to be
        // set, and retryOnConnectionFailure lets OkHttp retry after a connection failure.
        final okhttp3.OkHttpClient venusOkHttpClient = builder.connectTimeout((long) venusTimeoutSeconds, TimeUnit.SECONDS).readTimeout((long) venusTimeoutSeconds, TimeUnit.SECONDS).writeTimeout((long) venusTimeoutSeconds, TimeUnit.SECONDS).addInterceptor(new RiskOkHttp3Interceptor(PhoenixAtom.peekInstance().getContext())).retryOnConnectionFailure(true).build();
        NVNetworkCallFactory nvFactory = NVNetworkCallFactory.create(networkService);
        // This path pairs an OkHttp 3 factory with NV, so it uses Ok3NvCallFactory rather than the
        // OkNvCallFactory of the main path.
        Ok3NvCallFactory ok3nvFactory = Ok3NvCallFactory.create(OkHttp3CallFactory.create(venusOkHttpClient), nvFactory);
        ok3nvFactory.setNvEnabled(true);
        return ok3nvFactory;
    }

    @Named("venusRetrofit")
    @Provides
    @Singleton
    public Retrofit provideVenusRetrofit(@Named("venus") final RawCall.Factory callFactory) {
        Object[] objArr = {callFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9214488)) {
            return (Retrofit) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9214488);
        }
        // Uses the plain GsonConverterFactory and MtRetrofitInterceptor instead of the Phx
        // converter and interceptors. It always runs on the io scheduler, whatever threadPoolSize
        // is set to.
        return new Retrofit.Builder().baseUrl(venusHost).callFactory(callFactory).addInterceptor(new MtRetrofitInterceptor(PhoenixAtom.peekInstance().getContext())).addConverterFactory(GsonConverterFactory.create(new Gson())).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).build();
    }

    @Named("api")
    @Provides
    @Singleton
    public OkHttpClient provideApiClient(@Named("default") final OkHttpClient client, final Context context, final NetLocationState state) {
        Object[] objArr = {client, context, state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1988729)) {
            return (OkHttpClient) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1988729);
        }
        // Protocols are set on the clone first. Then five application interceptors are appended,
        // and they run for each call in this order: MonitorInterceptor, NetReportInterceptor,
        // MockInterceptor, DnsInterceptor, OkCandyInterceptor.
        final OkHttpClient clone = configureProtocols(client.clone());
        clone.interceptors().add(new MonitorInterceptor(context));
        clone.interceptors().add(new NetReportInterceptor(context));
        clone.interceptors().add(new MockInterceptor(context));
        clone.interceptors().add(new DnsInterceptor(context));
        clone.interceptors().add(new OkCandyInterceptor());
        // Uses the same package-name and debug-build test as provideNetworkBuilder.
        if ((TextUtils.equals(context.getPackageName(), "com.meituan.phoenix") || TextUtils.equals(context.getApplicationInfo().packageName, "com.meituan.phoenix")) && DebugUtils.isDebug()) {
            DebugNetworkInterceptor okHttpNetworkInterceptor = new DebugNetworkInterceptor(context);
            clone.networkInterceptors().addAll(Arrays.asList(okHttpNetworkInterceptor));
        }
        // The logging interceptor is appended after the debug network interceptor when one is
        // present, so it comes last in the network interceptor list.
        return addLoggingInterceptor(clone);
    }

    public final OkHttpClient configureProtocols(final OkHttpClient client) {
        Object[] objArr = {client};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4229298)) {
            return (OkHttpClient) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4229298);
        }
        // OkHttp 2 requires HTTP_1_1 in this list; setProtocols throws IllegalArgumentException
        // without it.
        List<Protocol> ps = new ArrayList<>();
        ps.add(Protocol.HTTP_1_1);
        ps.add(Protocol.SPDY_3);
        ps.add(Protocol.HTTP_2);
        // The passed client is changed in place and the same object is returned.
        client.setProtocols(ps);
        return client;
    }

    public final OkHttpClient addLoggingInterceptor(final OkHttpClient client) {
        Object[] objArr = {client};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9279300)) {
            return (OkHttpClient) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9279300);
        }
        // BODY level is set for every build type; no debug check guards this interceptor.
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        client.networkInterceptors().add(logging);
        return client;
    }

    @Provides
    @Named("default")
    @Singleton
    public OkHttpClient provideDefaultClient(final Context context, final CookieManager2 cookie) {
        Object[] objArr = {context, cookie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 169466)) {
            return (OkHttpClient) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 169466);
        }
        final OkHttpClient client = new OkHttpClient();
        OkHttp2TrafficHook.hook(client);
        // Cookies, a 10 * 1024 * 1024 = 10,485,760-byte response cache in the responses folder
        // under the app cache directory, and defaultTimeoutSeconds for connect, write and read (30
        // seconds each in a release build) are all set on this one client, which provideApiClient
        // then builds on.
        client.setCookieHandler(cookie);
        client.setCache(new Cache(new File(context.getCacheDir(), "responses"), 10 * 1024 * 1024));
        client.setConnectTimeout((long) defaultTimeoutSeconds, TimeUnit.SECONDS);
        client.setWriteTimeout((long) defaultTimeoutSeconds, TimeUnit.SECONDS);
        client.setReadTimeout((long) defaultTimeoutSeconds, TimeUnit.SECONDS);
        return client;
    }

    @Provides
    @Singleton
    public GsonProvider provideGson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7462119)) {
            return (GsonProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7462119);
        }
        // The provider is a singleton, but each get call returns a new Gson, so callers never
        // share one Gson instance through it.
        return new GsonProvider() {
            @Override
            public Gson get() {
                return new Gson();
            }
        };
    }

    public static boolean containsControlChars(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8124668)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8124668)).booleanValue();
        }
        // A null string throws NullPointerException here; encodeIfNeeded avoids that by testing
        // for emptiness first.
        int len = str.length();
        for (int i = 0; i < len; i++) {
            // Any char at or below 31 or at or above 127 matches, so non-ASCII letters count too:
            // 'é' (233) returns true, while a space (32) does not.
            if (str.charAt(i) <= 31 || str.charAt(i) >= 127) {
                return true;
            }
        }
        return false;
    }

    public static String encodeIfNeeded(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12688896)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12688896);
        }
        // Null and empty strings come back unchanged. Otherwise the whole string is encoded with
        // the platform default charset, but only if some char matched. So Model A1 stays as it is,
        // while Modèle A1 is encoded in full and its space also becomes a plus sign.
        if (!TextUtils.isEmpty(str) && containsControlChars(str)) {
            return URLEncoder.encode(str);
        }
        return str;
    }

    public static String getUserAgent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11530600)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11530600);
        }
        // Builds Phoenix-Android
        // /brand-release-model-WxH-versionCode-versionName-buildNumber-imei-uuid. For example, a
        // 1080 by 1920 screen with versionCode 120 fills those slots as 1080x1920-120. Only the
        // string fields pass through encodeIfNeeded; the integers are formatted with %d.
        return String.format("Phoenix-Android /%s", String.format("%s-%s-%s-%dx%d-%d-%s-%d-%s-%s", encodeIfNeeded(Build.BRAND), encodeIfNeeded(Build.VERSION.RELEASE), encodeIfNeeded(Build.MODEL), Integer.valueOf(AppInfo.screenWidth), Integer.valueOf(AppInfo.screenHeight), Integer.valueOf(AppInfo.versionCode), encodeIfNeeded(AppInfo.versionName), Integer.valueOf(AppInfo.buildNumber), encodeIfNeeded(AppInfo.imei), encodeIfNeeded(AppInfo.uuid)));
    }
}
