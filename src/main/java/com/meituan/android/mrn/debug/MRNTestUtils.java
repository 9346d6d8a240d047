/*
 * Gets one exact bundle version as an RxJava Observable for debugging. It uses a valid local copy
 * when MRNBundleManager has one; otherwise it fetches the version from a config server and
 * downloads it. loadBundle does the local check and only falls back to loadBundleVersion. That
 * method zips two POST requests, one for all versions of a name and one for a single name and
 * version, picks the matching entry and downloads it through BundleDownloader. Both fetch methods
 * resolve the environment the same way and build their own Retrofit service on each call. They map
 * the server DTOs to ResponseBundle through MixedResponseBundle.toResponseBundle.
 */
package com.meituan.android.mrn.debug;

import android.content.res.Resources;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.mrn.common.AppContextHolder;
import com.meituan.android.mrn.config.MRNConfig;
import com.meituan.android.mrn.engine.BundleValidator;
import com.meituan.android.mrn.engine.EnvironmentUtils;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.update.BundleDownloadListener;
import com.meituan.android.mrn.update.BundleDownloader;
import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.android.mrn.utils.GsonConverterProvider;
import com.meituan.android.mrn.utils.HttpClientFactory;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Holds only static methods; the nested classes define the JSON exchanged with the two endpoints.
 */
public final class MRNTestUtils{
    /**
     * 加载特定版本的 Bundle，如果本地已经存在 只是把本地版本加载
     */
    public static Observable<MRNBundle> loadBundle(final String bundleName, final String version, final String env) {
        // The local copy is looked up eagerly when loadBundle is called, not on subscription; the
        // network is skipped only if BundleValidator accepts it.
        MRNBundle mrnBundle = MRNBundleManager.sharedInstance().getBundle(bundleName, version);
        Observable<MRNBundle> bundleOb;
        if (BundleValidator.isValid(mrnBundle)) {
            bundleOb = Observable.just(mrnBundle);
        } else {
            bundleOb = loadBundleVersion(bundleName, version, env);
        }
        // Both paths pass through this map, so a bundle read from disk and a freshly downloaded
        // one are marked active the same way. Any exception from markActive is rethrown unchecked
        // so it reaches the subscriber's onError.
        return bundleOb
                .map(new Func1<MRNBundle, MRNBundle>() {
                    @Override
                    public MRNBundle call(MRNBundle bundle) {
                        try {
                            BundleRegistry.getInstance().markActive(bundle.name, bundle.version, true);
                            return bundle;
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage(), e);
                        }
                    }
                });
    }

    /**
     * Resolves one exact version from the server and downloads it. zip needs one emission from
     * each request, so an error in either request fails the whole chain even if the other would
     * have found the version.
     */
    public static Observable<MRNBundle> loadBundleVersion(final String bundleName, final String version, final String env) {
        return Observable
                .zip(fetchBundleList(bundleName, env),
                        fetchSingleBundleInfo(bundleName, version, env),
                        new Func2<List<ResponseBundle>, List<ResponseBundle>, List<ResponseBundle>>() {
                            @Override
                            public List<ResponseBundle> call(List<ResponseBundle> responseBundles, List<ResponseBundle> responseBundlesNew) {
                                // Single-version results go in before the list results, so when
                                // both contain the requested version the getSingle entry is the
                                // one picked below. A null from either side contributes nothing.
                                List<ResponseBundle> responseBundlesTotal = new ArrayList<>();
                                if (responseBundlesNew != null) {
                                    responseBundlesTotal.addAll(responseBundlesNew);
                                }
                                if (responseBundles != null) {
                                    responseBundlesTotal.addAll(responseBundles);
                                }
                                return responseBundlesTotal;
                            }
                        }
                )
                .map(new Func1<List<ResponseBundle>, ResponseBundle>() {
                    @Override
                    public ResponseBundle call(List<ResponseBundle> responseBundles) {
                        // Linear scan for an exact string match on version. For example, asking
                        // for 1.2.0 against entries 1.1.0 and 1.2.0 returns the second.
                        for (ResponseBundle responseBundle : responseBundles) {
                            if (responseBundle.version.equals(version)) {
                                return responseBundle;
                            }
                        }

                        // No match becomes an error on the stream. The message names env as
                        // passed, or the default environment name when env was empty.
                        throw new Resources.NotFoundException(String.format("%s(%s) is not found from server \"%s\"!",
                                bundleName, version,
                                TextUtils.isEmpty(env) ? EnvironmentUtils.getDefaultEnv(AppContextHolder.getContext()) : env));
                    }
                })
                .concatMap(new Func1<ResponseBundle, Observable<MRNBundle>>() {
                    @Override
                    public Observable<MRNBundle> call(final ResponseBundle responseBundle) {
                        // Wraps the callback-based downloader so the Observable emits when the
                        // download finishes; concatMap subscribes to it for the single matched
                        // entry.
                        return Observable.create(new Observable.OnSubscribe<MRNBundle>() {
                            @Override
                            public void call(final Subscriber<? super MRNBundle> subscriber) {
                                // A new downloader with the default config is created on each
                                // subscription.
                                BundleDownloader bundleDownloader = new BundleDownloader(AppContextHolder.getContext(), new DefaultDownloadConfig());
                                bundleDownloader.download(responseBundle, true, new BundleDownloadListener() {
                                    @Override
                                    public void onSuccess(@NonNull DownloadSuccess success) {
                                        // The result is not taken from the callback but re-read
                                        // from MRNBundleManager by name and version. If the
                                        // manager still has nothing under that key, the stream
                                        // fails rather than emitting null.
                                        MRNBundle bundle = MRNBundleManager.sharedInstance().getBundle(responseBundle.name, responseBundle.version);
                                        if (bundle == null) {
                                            subscriber.onError(new RuntimeException(
                                                    "downloadSpecifiedBundle fail: the bundle is null"
                                            ));
                                        } else {
                                            subscriber.onNext(bundle);
                                            subscriber.onCompleted();
                                        }
                                    }

                                    @Override
                                    public void onProgress(@NonNull DownloadProgress progress) {

                                    }

                                    @Override
                                    public void onError(@NonNull DownloadError downloadError) {
                                        // The downloader's underlying throwable is forwarded
                                        // unchanged.
                                        subscriber.onError(downloadError.error);
                                    }
                                });
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Asks the server for every published version of one bundle name and converts them to
     * ResponseBundle. It emits null when the response has no bundles list, which loadBundleVersion
     * treats as empty.
     */
    public static Observable<List<ResponseBundle>> fetchBundleList(String bundleName, String env) {
        // A null or empty env falls back to the default environment before the switch, so the name
        // lookup below also applies to the default; the match ignores case, so "Test" works too.
        if (TextUtils.isEmpty(env)) {
            env = EnvironmentUtils.getDefaultEnv(AppContextHolder.getContext());
        }
        // known environment names map to their server base URL; anything else is used as the URL itself
        switch (env.toLowerCase()) {
            case "test":
                env = "https://ddapi-test.example/";
                break;
            case "product":
                env = "https://dd.example/";
                break;
        }

        // A new HTTP client and Retrofit instance are built on every call. The RxJava adapter
        // makes the endpoint return an Observable, and the Gson converter writes the request DTO
        // and parses the response.
        com.sankuai.meituan.retrofit2.raw.RawCall.Factory httpClient = HttpClientFactory.createClient();
        IMRNDevDownloadBundle snDevService = new Retrofit.Builder()
                .baseUrl(env)
                .callFactory(httpClient)
                .addCallAdapterFactory(com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterProvider.create())
                .build().create(IMRNDevDownloadBundle.class);
        // The request body carries app version, channel and app name from MRNConfig plus fixed
        // platform and mrn version strings; bundleName travels as a query parameter.
        return snDevService
                .bundle(new MRNBundleInfoRequest(
                        MRNConfig.getInstance().getAppVersion(),
                        MRNConfig.getInstance().getChannel(),
                        MRNConfig.getInstance().getAppName(),
                        "Android",
                        "3.1214.407"
                ), bundleName)
                .map(new Func1<MRNBundleInfoResponse, List<ResponseBundle>>() {
                    @Override
                    public List<ResponseBundle> call(MRNBundleInfoResponse response) {
                        if (response.body.bundles == null)
                            return null;
                        List<ResponseBundle> bundles = new ArrayList<>();
                        // Each server entry is converted recursively, including its meta children.
                        for (MixedResponseBundle bundle : response.body.bundles) {
                            bundles.add(bundle.toResponseBundle());
                        }
                        return bundles;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Asks the server for one exact name and version and wraps the answer in a one-element list,
     * or emits null when the response body is null.
     */
    public static Observable<List<ResponseBundle>> fetchSingleBundleInfo(String bundleName, String version, String env) {
        // Resolves env the same way as fetchBundleList, so both requests of the zip go to the same
        // server.
        if (TextUtils.isEmpty(env)) {
            env = EnvironmentUtils.getDefaultEnv(AppContextHolder.getContext());
        }
        // known environment names map to their server base URL; anything else is used as the URL itself
        switch (env.toLowerCase()) {
            case "test":
                env = "https://ddapi-test.example/";
                break;
            case "product":
                env = "https://dd.example/";
                break;
        }

        com.sankuai.meituan.retrofit2.raw.RawCall.Factory httpClient = HttpClientFactory.createClient();
        IMRNDevDownloadBundleNew snDevService = new Retrofit.Builder()
                .baseUrl(env)
                .callFactory(httpClient)
                .addCallAdapterFactory(com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterProvider.create())
                .build().create(IMRNDevDownloadBundleNew.class);
        // Unlike fetchBundleList, everything travels in the JSON body, and no app version, channel
        // or mrn version is sent.
        return snDevService
                .bundle(new MRNBundleInfoRequestNew(
                        "Android",
                        MRNConfig.getInstance().getAppName(),
                        bundleName,
                        version
                ))
                .map(new Func1<MRNBundleInfoResponseNew, List<ResponseBundle>>() {
                    @Override
                    public List<ResponseBundle> call(MRNBundleInfoResponseNew mrnbirn) {
                        if (mrnbirn.body == null)
                            return null;
                        List<ResponseBundle> bundles = new ArrayList<>();

                        bundles.add(mrnbirn.body.toResponseBundle());

                        return bundles;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * POST endpoint that returns every version for the bundleName query parameter.
     */
    private interface IMRNDevDownloadBundle {
        @POST("/config/mrn/bundle")
        Observable<MRNBundleInfoResponse> bundle(@com.sankuai.meituan.retrofit2.http.Body MRNBundleInfoRequest clientReqEntity, @Query("bundleName") String bundleName);
    }

    /**
     * POST endpoint that returns a single bundle for the name and version in the body.
     */
    private interface IMRNDevDownloadBundleNew {
        @POST("/config/mrn/getSingle")
        Observable<MRNBundleInfoResponseNew> bundle(@com.sankuai.meituan.retrofit2.http.Body MRNBundleInfoRequestNew clientReqEntity);
    }

    @Keep
    public static class MixedResponseBundle {
        public String bundleName;
        public String version;
        public String dioUrl;
        public String dioMD5;
        public String dioZipMD5;
        public String tags;
        /**
         * Nested bundles of the same shape, converted recursively into ResponseBundle.meta.
         */
        public List<MixedResponseBundle> meta;

        public ResponseBundle toResponseBundle() {
            ResponseBundle bundle = new ResponseBundle();
            // The server format has no id or diff, so both are set to null explicitly.
            bundle.id = null;
            bundle.name = bundleName;
            bundle.version = version;
            bundle.url = dioUrl;
            bundle.md5 = dioMD5;
            bundle.zipMd5 = dioZipMD5;
            bundle.tags = tags;
            bundle.diff = null;
            // When meta is null the target's meta is left as it is. Otherwise each child is
            // converted depth-first, so a bundle with two meta entries yields a meta list of two
            // converted bundles in the same order.
            if (meta != null) {
                List<ResponseBundle> meta$ = new ArrayList<>();
                for (MixedResponseBundle metaOri : meta) {
                    meta$.add(metaOri.toResponseBundle());
                }
                bundle.meta = meta$;
            }

            return bundle;
        }
    }

    /**
     * Response of the list endpoint: a code plus a body wrapping the bundles array;
     * fetchBundleList reads only body.bundles.
     */
    @Keep
    public static class MRNBundleInfoResponse {
        @Keep
        public static class Body {
            public List<MixedResponseBundle> bundles;
        }

        public int code;
        public Body body;
    }

    /**
     * Response of the single endpoint, where body is one bundle rather than a list;
     * fetchSingleBundleInfo reads only body.
     */
    @Keep
    public static class MRNBundleInfoResponseNew {
        public int code;
        public MixedResponseBundle body;
    }

    /**
     * Request body for getSingle; Gson writes each field under its own name.
     */
    @Keep
    public static class MRNBundleInfoRequestNew {
        public String platform;
        public String app;
        public String name;
        public String version;

        public MRNBundleInfoRequestNew(String platform, String app, String name, String version) {
            this.platform = platform;
            this.app = app;
            this.name = name;
            this.version = version;
        }
    }

    /**
     * Request body for the list endpoint; appVersion and mrnVersion are written as app_version and
     * mrn_version, the rest under their field names.
     */
    @Keep
    public static class MRNBundleInfoRequest {
        @SerializedName("app_version")
        public int appVersion;
        public String platform;
        public String app;
        public String channel;
        @SerializedName("mrn_version")
        public String mrnVersion;

        /**
         * Parameter order is appVersion, channel, app, platform, mrnVersion, which differs from
         * the field order; fetchBundleList passes its arguments in this order.
         */
        public MRNBundleInfoRequest(int appVersion,
                                    String channel,
                                    String app,
                                    String platform,
                                    String mrnVersion) {
            this.appVersion = appVersion;
            this.channel = channel;
            this.app = app;
            this.platform = platform;
            this.mrnVersion = mrnVersion;
        }
    }
}
