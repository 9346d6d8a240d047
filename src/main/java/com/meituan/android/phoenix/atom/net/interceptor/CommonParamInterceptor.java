/*
 * Rewrites each outgoing request URL so it carries a shared set of client parameters: app tag,
 * platform, app version, channel fields and, when available, location and city values. intercept
 * turns the request URL into a string through HttpUrl, passes it to addCommonParams, and continues
 * the chain with the rebuilt request. Each parameter is appended only when the URL has no
 * non-empty value for it, so values the caller set are kept. The location and city branches read
 * shared state from the PhoenixAtom singleton, and the appended keys differ between internal and
 * publish builds.
 */
package com.meituan.android.phoenix.atom.net.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.CoordinateUtils;
import com.meituan.android.phoenix.atom.utils.GlobalConfig;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.IOException;

public class CommonParamInterceptor implements Interceptor {
    public CommonParamInterceptor() {
    }

    /**
     * Uri.getQueryParameter returns null for an absent key, and TextUtils.isEmpty treats null and
     * "" alike. A key that is present with an empty value, as in "?phx_plat=", is therefore
     * appended again, and the URL ends up holding both copies.
     */
    public String addCommonParams(String url) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();

        if (TextUtils.isEmpty(uri.getQueryParameter("phx_appnm"))) {
            builder.appendQueryParameter("phx_appnm", AppInitializer.appTag);
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("phx_plat"))) {
            builder.appendQueryParameter("phx_plat", "android");
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("phx_app_version"))) {
            builder.appendQueryParameter("phx_app_version", AppInfo.versionName);
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("phx_channel"))) {
            builder.appendQueryParameter("phx_channel", AppInfo.uuid);
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("phx_sub_channel"))) {
            // A null user id is sent as an empty string, so phx_sub_channel is still added.
            builder.appendQueryParameter("phx_sub_channel", AppInfo.userId == null ? "" : AppInfo.userId);
        }

        // Location keys are added only when the singleton holds a location. Each coordinate goes
        // through CoordinateUtils once, and the same two numbers feed the phx_ keys and, on
        // publish builds, the plain longitude and latitude keys.
        if (PhoenixAtom.peekInstance().getLocation() != null) {
            long latMicro = CoordinateUtils.toMicroDegreeLong(PhoenixAtom.peekInstance().getLocation().getLatitude());
            long lngMicro = CoordinateUtils.toMicroDegreeLong(PhoenixAtom.peekInstance().getLocation().getLongitude());

            if (TextUtils.isEmpty(uri.getQueryParameter("phx_lng"))) {
                builder.appendQueryParameter("phx_lng", String.valueOf(lngMicro));
            }

            if (TextUtils.isEmpty(uri.getQueryParameter("phx_lat"))) {
                builder.appendQueryParameter("phx_lat", String.valueOf(latMicro));
            }
            if (AppInitializer.isPublishBuild()){
                if (TextUtils.isEmpty(uri.getQueryParameter("longitude"))) {
                    builder.appendQueryParameter("longitude", String.valueOf(lngMicro));
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("latitude"))) {
                    builder.appendQueryParameter("latitude", String.valueOf(latMicro));
                }
            }

        }



        // Internal builds take the city id from getUserId() and add the wake-up fields from
        // GlobalConfig, each only when its value is non-empty. Other builds ask the city manager
        // for its located city and skip this when the manager is null. In both branches a city id
        // of zero or below is left out.
        if (AppInitializer.isInternalBuild()) {
            long cityId = PhoenixAtom.peekInstance().getUserId();
            if (cityId > 0 && TextUtils.isEmpty(uri.getQueryParameter("phx_geo_city_id"))) {
                builder.appendQueryParameter("phx_geo_city_id", String.valueOf(cityId));
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("phx_wake_up_type")) && !TextUtils.isEmpty(GlobalConfig.defaultText)) {
                builder.appendQueryParameter("phx_wake_up_type", GlobalConfig.defaultText);
            }
            if (TextUtils.isEmpty(uri.getQueryParameter("phx_wake_up_source")) && !TextUtils.isEmpty(GlobalConfig.defaultLabel)) {
                builder.appendQueryParameter("phx_wake_up_source", GlobalConfig.defaultLabel);
            }
        } else {

            City2 mtCityManager = PhoenixAtom.peekInstance().getCityManager();

            if (mtCityManager != null) {
                long cityId = mtCityManager.getLocateCityId();
                if (cityId > 0 && TextUtils.isEmpty(uri.getQueryParameter("phx_geo_city_id"))) {
                    builder.appendQueryParameter("phx_geo_city_id", String.valueOf(cityId));
                }
            }

        }

        return builder.toString();
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.RawResponse intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The request URL goes through HttpUrl to get the string form that addCommonParams parses.
        String url = HttpUrl.parse(chain.request().url()).toString();
        builder.url(addCommonParams(url));
        return chain.proceed(builder.build());
    }
}
