/*
 * Gson-mapped holder for the "map_type" string, with a check that it parses as an integer from 0
 * to 3.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

@Keep
public class MTMapSDKType {
    @Keep
    @SerializedName("map_type")
    public String mapType;

    /**
     * "-2" fails vaildMapType, and Gson keeps it when the JSON omits map_type, so such objects
     * read as unset.
     */
    public MTMapSDKType() {
        //默认未设置
        mapType = "-2";
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    /**
     * "2" gives true; "4", "-1", "abc", empty or null give false.
     */
    public boolean vaildMapType() {
        if (TextUtils.isEmpty(mapType)) {
            return false;
        }
        int maptmptype = -2;
        try {
            maptmptype = Integer.parseInt(mapType);
        } catch (Exception e) {
            return false;
        }
        return maptmptype < 0 || maptmptype > 3 ? false : true;
    }
}
