/*
 * Builds requests for the "outlineConfig" endpoint, reusing the query and header injection
 * inherited from CommonManager. getOutlineConfig fills the query map, adds the injected query
 * fields, builds identity headers and returns an unexecuted Call. The interface also declares
 * GeoJson fetches by full URL, plus overloads without headers.
 */
package com.sankuai.meituan.mapsdk.mapcore.area;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.mapcore.config.BaseBean;
import com.sankuai.meituan.mapsdk.mapcore.config.CommonManager;
import com.sankuai.meituan.mapsdk.mapcore.network.ServiceFactory;
import com.sankuai.meituan.mapsdk.mapcore.outline.GeoJson;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.HashMap;
import java.util.Map;

public final class OutlineConfigManager extends CommonManager {
    /**
     * Created once at class load through ServiceFactory, which supplies the base URL and call
     * setup for these relative paths.
     */
    public static final AreaApi areaApi = ServiceFactory.INSTANCE.create(AreaApi.class);

    /**
     * A null or empty version leaves that parameter out; version "3" yields version=3 alongside
     * key, uuid, sig and timestamp.
     */
    public static Call<BaseBean<OutlineConfig>> getOutlineConfig(Context context, String version) {
        Map<String,String> queryItems = new HashMap<>();
        if (!TextUtils.isEmpty(version)){
            queryItems.put("version", version);
        }
        // preInject overwrites only its own four keys, so the version entry added above survives.
        preInject(context, queryItems);
        // The headers come from a fresh map on each call, so requests never share header state.
        Map<String, String> headers = addHeaders(context);
        return areaApi.outlineConfig(queryItems, headers);
    }

    /**
     * Each method has an overload without a header map; getOutlineConfig always uses the one with
     * headers.
     */
    interface AreaApi {
        @GET("outlineConfig")
        Call<BaseBean<OutlineConfig>> outlineConfig(@QueryMap Map<String, String> queryItems);

        @GET("outlineConfig")
        Call<BaseBean<OutlineConfig>> outlineConfig(@QueryMap Map<String, String> queryItems,
                                          @HeaderMap Map<String, String> customHeaders);

        @GET
        Call<GeoJson> getOutLine(@Url String url);

        @GET
        Call<GeoJson> getOutLine(@Url String url,
                                          @HeaderMap Map<String, String> customHeaders);
    }
}
