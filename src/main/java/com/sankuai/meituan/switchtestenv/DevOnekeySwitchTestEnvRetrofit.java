/*
 * Fetches data over HTTP from a fixed test-environment switch server: the list of environments,
 * and the URL list for one environment id. Each load builds a new Retrofit client and a service
 * proxy, then passes EnvRequestHelper a provider that creates the GET call, plus a callback that
 * handles the reply. On a usable reply the callback stores the body in the static envList or
 * urlList and then tells the listener. Those two static maps are the only state shared across
 * calls, and the latest successful reply replaces them. Most methods begin with a PatchProxy check
 * that can run a dispatched version in place of the body below it.
 */
package com.sankuai.meituan.switchtestenv;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

public class DevOnekeySwitchTestEnvRetrofit {
    /**
     * Base URL for both endpoints; the relative paths in the service interface, such as
     * api/env/list, are resolved against it.
     */
    private static final String DEV_ONEKEY_SWITCHTEST_ENV_URL = "http://env-switch.test.example";
    // Robust hot-patch hook; when a patch is installed, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Body of the most recent successful env-list reply. It stays null until one arrives, and a
     * failed load leaves the previous value in place.
     */
    public static Map envList = null;
    /**
     * Body of the most recent successful URL-list reply. It is not keyed by envId, so loading
     * another environment replaces the earlier list.
     */
    public static Map urlList = null;

    /**
     * Builds the client. Nothing here caches it, so each load in the outer class gets its own
     * Retrofit instance.
     */
    private static final class RetrofitFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RetrofitFactory() {
        }

        /**
         * Without a dispatched patch, builds a client with a URLConnection-based call factory and
         * a Gson converter, so JSON reply bodies are deserialized into the raw Map the service
         * methods declare.
         */
        public static Retrofit create(String apiUrl) throws NullPointerException {
            Object[] args = {apiUrl};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // For static methods the check passes null as the target and true as the static flag.
            // Instance methods below pass this and false.
            if (PatchProxy.isSupport(args, null, redirect, true, "c2ee19df2fbcd5776a2b2db2af67ada8", 4611686018427387904L)) {
                return (Retrofit) PatchProxy.accessDispatch(args, null, redirect, true, "c2ee19df2fbcd5776a2b2db2af67ada8");
            }
            return new Retrofit.Builder().baseUrl(apiUrl).callFactory(com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory.create()).addConverterFactory(com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory.create()).build();
        }
    }

    /**
     * Asynchronous: nothing is returned, and the outcome reaches the listener through
     * EnvListCallback.
     */
    public static void loadEnvList(final EnvListListener listener) {
        Object[] args = {listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "bca36efe10926cb615523a2e6039781b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "bca36efe10926cb615523a2e6039781b");
            return;
        }
        Retrofit rt = null;
        try {
            rt = RetrofitFactory.create(DEV_ONEKEY_SWITCHTEST_ENV_URL);
        } catch (NullPointerException e) {
            throw new NullPointerException(e.getMessage());
        }
        // If create yields null, which only a dispatched result could do, the load ends here and
        // the listener is never called.
        if (rt != null) {
            final DevOnekeySwitchTestEnvService service = rt.create(DevOnekeySwitchTestEnvService.class);
            // The request is handed over as a provider rather than a ready Call, and each
            // createCall invocation asks the service for a new Call.
            EnvRequestHelper.enqueue(new EnvRequestHelper.CallProvider<Map>() {
                // Each anonymous provider has its own redirect field, so it is checked separately
                // from the outer class.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Call<Map> createCall() {
                    Object[] callArgs = new Object[0];
                    ChangeQuickRedirect callRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(callArgs, this, callRedirect, false, "7e160264ac14c24fe290d32a7aeb671a", 4611686018427387904L)) {
                        return (Call) PatchProxy.accessDispatch(callArgs, this, callRedirect, false, "7e160264ac14c24fe290d32a7aeb671a");
                    }
                    return service.getDevOnekeySwitchTestEnvList();
                }
            }, new EnvListCallback(listener));
        }
    }

    /**
     * Works like loadEnvList. envId is final so the provider can send it and the callback can
     * report the result under it.
     */
    public static void loadUrlList(final int envId, final UrlListListener listener) {
        // The int is boxed because PatchProxy takes its arguments as an Object array.
        Object[] args = {new Integer(envId), listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "e8c7074ba9c780c1258cf5d0fdf7dda5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "e8c7074ba9c780c1258cf5d0fdf7dda5");
            return;
        }
        Retrofit rt = null;
        try {
            rt = RetrofitFactory.create(DEV_ONEKEY_SWITCHTEST_ENV_URL);
        } catch (NullPointerException e) {
            throw new NullPointerException(e.getMessage());
        }
        if (rt != null) {
            final DevOnekeySwitchTestEnvService service = rt.create(DevOnekeySwitchTestEnvService.class);
            EnvRequestHelper.enqueue(new EnvRequestHelper.CallProvider<Map>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Call<Map> createCall() {
                    Object[] callArgs = new Object[0];
                    ChangeQuickRedirect callRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(callArgs, this, callRedirect, false, "4d3d00aadd8ec214aef589ad5d59235e", 4611686018427387904L)) {
                        return (Call) PatchProxy.accessDispatch(callArgs, this, callRedirect, false, "4d3d00aadd8ec214aef589ad5d59235e");
                    }
                    // The id becomes the envId query parameter; for example, envId 3 requests
                    // api/env/get?envId=3.
                    return service.getDevOnekeySwitchTestEnvUrlList(envId);
                }
            }, new EnvUrlListCallback(listener, envId));
        }
    }

    /**
     * Both methods declare a raw Map body, so callers get whatever structure the Gson converter
     * builds from the JSON.
     */
    private interface DevOnekeySwitchTestEnvService {
        @GET("api/env/list")
        Call<Map> getDevOnekeySwitchTestEnvList();

        @GET("api/env/get")
        Call<Map> getDevOnekeySwitchTestEnvUrlList(@Query("envId") int i);
    }

    /**
     * A successful reply updates envList even when listener is null. The listener is notified only
     * when it is set.
     */
    private static final class EnvListCallback implements Callback<Map> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public EnvListListener listener;

        public EnvListCallback(EnvListListener listener) {
            Object[] args = {listener};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "5a049300de51239e5dcbd41c0e1bd11a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "5a049300de51239e5dcbd41c0e1bd11a");
                return;
            }
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<Map> call, Response<Map> response) {
            Object[] args = {call, response};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "92232b70d0d2170a6324d201f2a98a6d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "92232b70d0d2170a6324d201f2a98a6d");
                return;
            }
            // A reply that fails any of these checks updates nothing and is reported to the
            // listener as a failure.
            if (response != null && response.isSuccessful() && response.body() != null) {
                // The static field is written before the listener runs, so a listener that reads
                // envList sees the same map it was handed.
                DevOnekeySwitchTestEnvRetrofit.envList = response.body();
                if (this.listener != null) {
                    this.listener.onEnvListLoaded(DevOnekeySwitchTestEnvRetrofit.envList);
                }
            } else if (this.listener != null) {
                this.listener.onEnvListFailed();
            }
        }

        @Override
        public void onFailure(Call<Map> call, Throwable t) {
            Object[] args = {call, t};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "c85767cd24ec8b544a5e2c0c4052c4fd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "c85767cd24ec8b544a5e2c0c4052c4fd");
                return;
            }
            if (this.listener != null) {
                this.listener.onEnvListFailed();
            }
        }
    }

    /**
     * Mirrors EnvListCallback for URL lists, and also carries the envId that was requested.
     */
    private static final class EnvUrlListCallback implements Callback<Map> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int envId;
        public UrlListListener listener;

        public EnvUrlListCallback(UrlListListener listener, int envId) {
            Object[] args = {listener, new Integer(envId)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "a067df31288820458a7ee316b55e7d38", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "a067df31288820458a7ee316b55e7d38");
                return;
            }
            this.listener = listener;
            this.envId = envId;
        }

        @Override
        public void onResponse(Call<Map> call, Response<Map> response) {
            Object[] args = {call, response};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "542edda6503155501165fe4147875d0b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "542edda6503155501165fe4147875d0b");
                return;
            }
            // These are the same checks as for the env list: a rejected reply does not update
            // urlList and is reported as a failure.
            if (response != null && response.isSuccessful() && response.body() != null) {
                // The stored map has no record of its envId. Only the listener call below pairs
                // the map with the id.
                DevOnekeySwitchTestEnvRetrofit.urlList = response.body();
                if (this.listener != null) {
                    this.listener.onUrlListLoaded(DevOnekeySwitchTestEnvRetrofit.urlList, this.envId);
                }
            } else if (this.listener != null) {
                this.listener.onUrlListFailed(this.envId);
            }
        }

        @Override
        public void onFailure(Call<Map> call, Throwable t) {
            Object[] args = {call, t};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "8c28f93c3de05a7bf07ca8a137dd16a3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "8c28f93c3de05a7bf07ca8a137dd16a3");
                return;
            }
            if (this.listener != null) {
                this.listener.onUrlListFailed(this.envId);
            }
        }
    }

    /**
     * Receives the outcome of loadEnvList. A failure carries no reason, whether the cause was an
     * HTTP error, an empty body or a transport error.
     */
    interface EnvListListener {
        void onEnvListFailed();

        void onEnvListLoaded(Map map);
    }

    /**
     * The int in both methods is the envId passed to loadUrlList, echoed back by
     * EnvUrlListCallback.
     */
    interface UrlListListener {
        void onUrlListFailed(int i);

        void onUrlListLoaded(Map map, int i);
    }
}
