/*
 * Turns an openLocation request into a deep-link URI and opens it with a VIEW intent restricted to
 * the running app's own package. msiOpenLocation checks coordinate ranges and fills in a default
 * name. buildLocationUri then picks one of two targets, based on whether the running package
 * matches a fixed package name. One target is a map-channel page URI; the other is an msc URI
 * whose targetPath query holds a page path carrying the location. For the map page,
 * buildLocationBuilder either writes a fixed POI parameter set or passes through the caller's
 * mapChannelParams, which stringifyParamValue flattens into strings.
 */
package com.meituan.msi.api.location;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.meituan.msi.addapter.location.IMsiOpenLocation;
import com.meituan.msi.addapter.location.OpenLocationParam;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.MsiError;
import com.meituan.msi.MsiEnvironment;
import com.meituan.msi.context.MsiContext;
import com.meituan.msi.log.MsiLog;
import com.meituan.msi.util.JsonUtils;
import com.meituan.msi.util.FeatureSwitch;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class OpenLocationApi implements IMsiOpenLocation {
    /**
     * Shared by stringifyParamValue for object and array values: serializeNulls keeps null members
     * inside them as explicit nulls, and disableHtmlEscaping keeps characters like < and = literal
     * instead of unicode escapes.
     */
    public static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    //是否走地图渠道
    public final Uri.Builder buildLocationBuilder(OpenLocationParam param) {
        OpenLocationParam.MtParam mtParam = param._mt;

        // Only a non-empty mapChannelParams map switches to pass-through; a null _mt, a null map
        // or an empty map all fall back to the fixed POI parameters.
        if (mtParam == null || mtParam.mapChannelParams == null || mtParam.mapChannelParams.isEmpty()) {
            return buildPoiMapUri(param);
        }

        return buildMapChannelUri(param);
    }

    //构建默认的poi地图，是地图页面的scheme
    public final Uri.Builder buildPoiMapUri(OpenLocationParam param) {
        // Coordinates, zoom and name are written as given, while address, poi_id and
        // poi_extra_params are added only when present, so absent values leave no empty key in the
        // query.
        Uri.Builder builder = Uri.parse("exampleapp://www.hostapp.example/mapchannel").buildUpon();
        builder.appendQueryParameter("pagetype", "1");
        builder.appendQueryParameter("mapsource", "platformminiprogram");
        builder.appendQueryParameter("latitude", String.valueOf(param.latitude));
        builder.appendQueryParameter("longitude", String.valueOf(param.longitude));
        builder.appendQueryParameter("coordtype", "0");
        builder.appendQueryParameter("zoomlevel", String.valueOf(param.scale));
        builder.appendQueryParameter("name", param.name);
        if (!TextUtils.isEmpty(param.address)) {
            builder.appendQueryParameter("address", param.address);
        }

        if (param._mt != null && !TextUtils.isEmpty(param._mt.poiId)) {
            builder.appendQueryParameter("poi_id", param._mt.poiId);
        }

        if (param._mt != null && param._mt.poiExtraParams != null && !param._mt.poiExtraParams.isJsonNull()) {
            // The whole JSON element is serialized by JsonUtils into a single query value rather
            // than spread over several keys.
            builder.appendQueryParameter("poi_extra_params", JsonUtils.toJsonString(param._mt.poiExtraParams));
        }

        return builder;
    }

    //构建地图渠道的scheme
    public final Uri.Builder buildMapChannelUri(OpenLocationParam param) {
        Uri.Builder builder = Uri.parse("exampleapp://www.hostapp.example/mapchannel").buildUpon();
        builder.appendQueryParameter("pagetype", "1");
        builder.appendQueryParameter("mapsource", "platformminiprogram");

        // No coordinates are added here, so the location reaches the page only if the caller's map
        // carries it.
        appendMapChannelParams(builder, param._mt.mapChannelParams);

        return builder;
    }

    /**
     * Skips entries with a null key or a null or JSON-null value, and drops values that stringify
     * to null or empty. A key equal to pagetype or mapsource is appended a second time, since
     * appendQueryParameter adds rather than replaces.
     */
    public final void appendMapChannelParams(Uri.Builder builder, Map<String, JsonElement> mapChannelParams) {
        for (Map.Entry<String, JsonElement> entry : mapChannelParams.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (key == null || value == null || value.isJsonNull()) {
                continue;
            }

            try {
                String paramValue = stringifyParamValue(value);

                // 确保最终值不为空
                if (paramValue != null && !paramValue.isEmpty()) {
                    builder.appendQueryParameter(key, paramValue);
                }
            } catch (Exception e) {
                // A failure on one entry is only logged; the loop goes on with the remaining
                // entries.
                MsiLog.error("appendMapChannelParams encode error for key: " + key + ", error: " + e.getMessage());
            }
        }
    }

    /**
     * 将JsonElement转换为字符串
     * 支持基本类型、数组和对象的序列化
     */
    public final String stringifyParamValue(JsonElement value) {
        // Example: a string primitive "abc" gives abc without quotes, true gives true, and an
        // object {"a":1} gives its compact JSON text. Null or JSON null gives null, which
        // appendMapChannelParams treats as a skip.
        if (value == null || value.isJsonNull()) {
            return null;
        }

        try {
            // 基本类型：直接转字符串
            if (value.isJsonPrimitive()) {
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                if (primitive.isString()) {
                    return primitive.getAsString();
                } else if (primitive.isNumber()) {
                    return primitive.getAsNumber().toString();
                } else if (primitive.isBoolean()) {
                    return String.valueOf(primitive.getAsBoolean());
                }
            }
            // 数组或对象：序列化为JSON字符串
            else if (value.isJsonObject() || value.isJsonArray()) {
                return gson.toJson(value);
            }

            // 默认情况
            return null;
        } catch (Exception e) {
            // The fallback is JsonElement.toString, which for a string primitive keeps its JSON
            // quotes, unlike the normal path.
            MsiLog.error("parseParamValue error for value: " + value + ", error: " + e.getMessage());
            // 兜底逻辑，返回原始JSON字符串
            return value.toString();
        }
    }

    public final Uri buildLocationUri(OpenLocationParam param, boolean isShowOnMap) {
        Uri uri;

        if (isShowOnMap) {
            uri = buildLocationBuilder(param).build();
        } else {
            // The msc scheme and host come from MsiEnvironment at call time, not from the request.
            Uri.Builder builder = buildMscUri(param, MsiEnvironment.getInstance().getScheme(), MsiEnvironment.getInstance().getHost());
            uri = builder.build();
        }

        return uri;
    }

    public final Uri.Builder buildMscUri(OpenLocationParam param, String baseScheme, String msiHost) {
        StringBuilder mscUrl = new StringBuilder().append(baseScheme).append("://");
        if (!TextUtils.isEmpty(msiHost)) {
            mscUrl.append(msiHost).append("/");
        }
        mscUrl.append("msc");

        String targetPath = "";
        // With the switch on, target values go in unencoded; with it off,
        // buildEncodedPoiAddressTarget URL-encodes each value first, so targetPath carries them
        // one encoding level deeper.
        if (FeatureSwitch.isEnabled("1240200_91817134_openLocationEncode")) {
            targetPath = buildPoiAddressTarget(param);
        } else {
            targetPath = buildEncodedPoiAddressTarget(param);
        }

        Uri.Builder builder = Uri.parse(mscUrl.toString()).buildUpon();
        builder.appendQueryParameter("appId", "<MSC_APP_ID>");
        // The page path with its own query, e.g. /pages/poi-address?latitude=1.0&..., becomes one
        // targetPath value, so its ? and & are percent-encoded in the final URI.
        builder.appendQueryParameter("targetPath", targetPath);

        return builder;
    }

    /**
     * Unlike buildPoiMapUri, name and address are left out when empty, and the zoom is sent under
     * the key scale instead of zoomlevel.
     */
    public final String buildPoiAddressTarget(OpenLocationParam param) {
        Uri.Builder targetBuilder = new Uri.Builder().path("/pages/poi-address");
        targetBuilder.appendQueryParameter("latitude", String.valueOf(param.latitude));
        targetBuilder.appendQueryParameter("longitude", String.valueOf(param.longitude));
        targetBuilder.appendQueryParameter("scale", String.valueOf(param.scale));
        if (!TextUtils.isEmpty(param.name)) {
            targetBuilder.appendQueryParameter("name", param.name);
        }
        if (!TextUtils.isEmpty(param.address)) {
            targetBuilder.appendQueryParameter("address", param.address);
        }
        return targetBuilder.build().toString();
    }

    public final String buildEncodedPoiAddressTarget(OpenLocationParam param) {
        try {
            Uri.Builder targetBuilder = new Uri.Builder().path("/pages/poi-address");
            // URLEncoder turns a space into + before appendQueryParameter applies its own
            // encoding, e.g. a name "A B" is stored as A%2BB in the built string.
            targetBuilder.appendQueryParameter("latitude", URLEncoder.encode(String.valueOf(param.latitude), "UTF-8"));
            targetBuilder.appendQueryParameter("longitude", URLEncoder.encode(String.valueOf(param.longitude), "UTF-8"));
            targetBuilder.appendQueryParameter("scale", URLEncoder.encode(String.valueOf(param.scale), "UTF-8"));
            if (!TextUtils.isEmpty(param.name)) {
                targetBuilder.appendQueryParameter("name", URLEncoder.encode(param.name, "UTF-8"));
            }
            if (!TextUtils.isEmpty(param.address)) {
                targetBuilder.appendQueryParameter("address", URLEncoder.encode(param.address, "UTF-8"));
            }
            return targetBuilder.build().toString();
        } catch (UnsupportedEncodingException e) {
            MsiLog.error("buildTargetPath exception : " + e.getMessage());
        }
        // Reached only if UTF-8 is reported unsupported; the page path is then returned with no
        // location query.
        return new Uri.Builder().path("/pages/poi-address").build().toString();
    }

    /**
     * 使用android自带的系统调用navigate实现地点查看
     */
    public final void openUriIntent(Uri uri, final MsiContext msiContext) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);
        // Restricting the intent to the running package keeps resolution inside this app, so no
        // other app is offered the URI.
        intent.setPackage(MsiEnvironment.getContext().getPackageName());
        msiContext.startActivityForResult(intent, -1);
        // Success is reported right after the activity is started, without waiting for any result
        // from it.
        msiContext.onSuccess(null);
    }

    @Override
    @MsiApiDefaultImpl
    public void msiOpenLocation(OpenLocationParam param, MsiContext msiContext) {
        // Bounds are inclusive: latitude 90 or longitude -180 passes, while 90.1 fails with code
        // 29999 and nothing is opened.
        if (param.latitude > 90d || param.latitude < -90d
                || param.longitude > 180d || param.longitude < -180) {
            msiContext.error("latitude or longitude is out of range", MsiError.fromCode(29999));
            return;
        }

        if (TextUtils.isEmpty(param.name)) {
            // buildPoiMapUri writes name unconditionally, so a null or empty name is replaced with
            // a fixed label; this changes the caller's param object.
            param.name = "地图上的点";
        }
        // The map page is used only when the running package equals the fixed package name; any
        // other host gets the msc page path.
        Uri uri = buildLocationUri(param,
                "com.example.hostapp".equals(MsiEnvironment.getContext().getPackageName()));
        openUriIntent(uri, msiContext);
    }
}
