package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.support.annotation.Keep;

import com.google.gson.JsonObject;

/**
 * A place of the platform's recommendation list (group/v1/recommend/unity/recommends): title, sub
 * titles, picture, score, average price, city, where it is, its link and its values (item_id).
 */
@Keep
public class PoiLocation extends RecommendPOI {
    public String title;
    public String subTitle2;
    public String imageUrl;
    public float score;
    public String avgPrice;
    public String cityId;
    public double lat;
    public double lng;
    public String iUrl;
    public JsonObject valLab;

    /** The average price, "0" when none is given. */
    public String getAvgPrice() {
        return avgPrice == null || avgPrice.isEmpty() ? "0" : avgPrice;
    }
}
