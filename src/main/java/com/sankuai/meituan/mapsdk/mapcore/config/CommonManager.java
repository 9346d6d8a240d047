/*
 * Supplies shared request signing for config-style endpoints. preInject writes key, uuid, sig and
 * a millisecond timestamp into the caller's query map. addHeaders builds a new map of X-Identity
 * headers, and config combines both for the "config" GET. Subclasses call the same two helpers
 * before their own requests. Each call reads ConfigPreference and ConfigParser again, so values
 * reflect stored state at the moment the request is built.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.mapcore.network.ServiceFactory;
import com.sankuai.meituan.mapsdk.mapcore.preference.ConfigPreference;
import com.sankuai.meituan.mapsdk.mapcore.utils.ConfigParser;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;

public class CommonManager {

    public static final String KEY = "key";
    public static final String UUID = "uuid";
    public static final String SIG = "sig";
    public static final String IDENTITY_CLIENT = "X-Identity-Client";
    public static final String IDENTITY_USER = "X-Identity-User";
    public static final String IDENTITY_DEVICE = "X-Identity-Device";
    public static final String IDENTITY_REQUEST = "X-Identity-Request";
    public static final String TIMESTAMP = "timestamp";

    /**
     * Created once at class load via ServiceFactory and shared by every config call.
     */
    public static final CommonApi SEARCH_API = ServiceFactory.INSTANCE.create(CommonApi.class);

    /**
     * The caller's map is mutated in place and must be modifiable; an immutable map would make
     * preInject throw.
     */
    public static Call<BaseBean<Config>> config(@NonNull Context context, @NonNull Map<String, String> queryItems) {
        preInject(context, queryItems);
        Map<String, String> headers = addHeaders(context);
        return SEARCH_API.config(queryItems, headers);
    }

    /**
     * Any existing entries under these four keys are replaced, not merged. The timestamp is the
     * current epoch milliseconds as a decimal string.
     */
    public static void preInject(@NonNull Context context, @NonNull Map<String, String> inject) {
        ConfigPreference preference = ConfigPreference.getInstance(context);
        inject.put(KEY, ConfigParser.getMapKey(context));
        inject.put(UUID, preference.getUuid());
        inject.put(SIG, preference.getSig());
        inject.put(TIMESTAMP, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Returns a raw Map; callers assign it to Map<String, String> through an unchecked conversion.
     */
    public static Map addHeaders(@NonNull Context context) {
        Map<String, String> headers = new HashMap<>();
        ConfigPreference preference = ConfigPreference.getInstance(context);
        headers.put(IDENTITY_CLIENT, ConfigParser.getMapKey(context));
        headers.put(IDENTITY_USER, preference.getIdentityUser());
        headers.put(IDENTITY_DEVICE, preference.getIdentityDevice());
        // The request header is current milliseconds in lowercase hex, for example 255 ms gives
        // "ff"; two requests built in the same millisecond get the same value.
        headers.put(IDENTITY_REQUEST, java.lang.Long.toHexString(System.currentTimeMillis()));
        return headers;
    }

    interface CommonApi {
        @GET("config")
        Call<BaseBean<Config>> config(@QueryMap Map<String, String> queryItems);

        @GET("config")
        Call<BaseBean<Config>> config(@QueryMap Map<String, String> queryItems,
                                            @HeaderMap Map<String, String> headers);
    }

}
