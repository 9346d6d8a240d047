/*
 * Turns an ad reply's data object into a WMNFADInfo. Gson calls Deserializer.deserialize, which
 * rebuilds the element as an org.json object and passes it to parseInfo. parseInfo reads
 * serverTime and uses the first ad's matType to decide whether the reply is a video ad. Only in
 * that case does it build one AdMaterial per ad through AdMaterial.fromJson; it then reads
 * clientConfig. Failures in nested objects are printed and sent to EventReporter, not thrown, so a
 * result can be partly filled.
 */
package com.sankuai.waimai.niffler.model;

import android.support.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.sankuai.waimai.niffler.report.EventReporter;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * serverTime is set for any non-null data. mVideoMaterialList and clientConfig stay null when
 * adList is absent or empty, and mVideoMaterialList also stays null when the first ad is not
 * video.
 */
@Keep
public class WMNFADInfo {

    /**
     * 服务端时间
     */
    public long serverTime;

    /**
     * 广告素材物料列表
     */
    public List<AdMaterial<WMNFADVideoMaterial>> mVideoMaterialList;

    /**
     * 客户端配置
     */
    public WMNFADConfig clientConfig;

    /**
     * 是否为视频广告样式
     */
    public boolean isVideoAd;

    /**
     * One ad entry holds its tracking info and, only when matType is 1, a parsed material;
     * material stays null for any other type or when parsing fails.
     */
    public static class AdMaterial<T extends WMNFADBaseMaterial> implements Serializable {

        /**
         * 素材类型（1视频）
         */
        public int matType;

        /**
         * 监测信息
         */
        public WMNFExposeInfo exposeInfo;

        /**
         * 具体的素材
         */
        public T material;

        /**
         * Public, static and not final; fromJson compares against it, while parseInfo tests the
         * literal 1.
         */
        public static int videoMatType = 1;

        /**
         * 解析单条广告素材
         */
        public static AdMaterial fromJson(JSONObject adObject) {
            if (adObject == null) {
                return null;
            }

            AdMaterial videoAd = new AdMaterial();
            try {
                // optString yields the nested object's JSON text, which is parsed again; an absent
                // key yields text that fails to parse. Because this step runs first, a failure
                // here leaves matType at 0 and material null.
                videoAd.exposeInfo =
                    new WMNFExposeInfo(new JSONObject(adObject.optString("exposeInfo")));
                videoAd.matType = adObject.optInt("matType");
                if (videoAd.matType == videoMatType) {
                    videoAd.material =
                        new WMNFADVideoMaterial(new JSONObject(adObject.optString("creative")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the whole ad object is reported and the partly filled entry is
                // still returned, so a non-null adObject never gives null.
                EventReporter.report(adObject.toString());
            }
            return videoAd;
        }

        @Override
        public boolean equals(Object other) {

            // Arguments that are not AdMaterial fall back to identity comparison.
            if (!(other instanceof AdMaterial)) {
                return super.equals(other);
            }

            // Entries compare by material alone, so entries with equal materials but different
            // exposeInfo are equal; an entry whose material is null is never equal to an
            // AdMaterial.
            if (material == null || ((AdMaterial) other).material == null) {
                return false;
            }

            return material.equals(((AdMaterial) other).material);
        }
    }

    public static class Deserializer implements JsonDeserializer<WMNFADInfo> {

        @Override
        public WMNFADInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Arrays, primitives and JSON null give a null WMNFADInfo instead of an exception.
            if (!json.isJsonObject()) {
                return null;
            }

            try {
                // Gson's element text is parsed again with org.json so that parseInfo can use the
                // opt readers; a JSONException here also yields null.
                JSONObject jsonObject = new JSONObject(json.toString());
                return parseInfo(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns null only for null data; otherwise it returns an object whose fields keep their
         * defaults for whatever is absent.
         */
        public final WMNFADInfo parseInfo(JSONObject data) {

            if (data == null) {
                return null;
            }

            WMNFADInfo adInfo = new WMNFADInfo();
            JSONArray adList = data.optJSONArray("adList");

            // 接口返回服务器时间
            adInfo.serverTime = data.optLong("serverTime");

            if (adList != null && adList.length() > 0) {
                int count = adList.length();

                try {
                    JSONObject firstAd = adList.optJSONObject(0);
                    // Only the first ad decides the style. getInt throws when matType is missing
                    // or not a number, and the catch then leaves isVideoAd false. Example: a first
                    // matType of 2 and a second of 1 gives no list at all.
                    adInfo.isVideoAd = firstAd != null && firstAd.getInt("matType") == 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (adInfo.isVideoAd) {
                    adInfo.mVideoMaterialList = new ArrayList<>();
                }

                // Null or non-object entries are skipped. In a video reply every remaining entry
                // is added, including one whose material ended up null.
                for (int position = 0; position < count; position++) {
                    JSONObject adObject = adList.optJSONObject(position);
                    if (adObject == null) {
                        continue;
                    }

                    if (adInfo.isVideoAd) {
                        AdMaterial<WMNFADVideoMaterial> videoAd = AdMaterial.fromJson(adObject);
                        adInfo.mVideoMaterialList.add(videoAd);
                    }
                }

                // clientConfig is read only when adList has entries; a missing or unparseable
                // value leaves it null and reports the whole data object.
                try {
                    adInfo.clientConfig = new WMNFADConfig(new JSONObject(data.optString("clientConfig")));
                } catch (JSONException e) {
                    e.printStackTrace();
                    EventReporter.report(data.toString());
                }
            }

            return adInfo;
        }
    }
}
