/*
 * Holds the client config parsed from an org.json object; a missing interval key leaves interval
 * at 0, since optInt falls back to zero.
 */
package com.sankuai.waimai.niffler.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

@Keep
public class WMNFADConfig {

    /**
     * 间隔时长
     */
    @SerializedName("interval")
    public int interval;

    public WMNFADConfig(JSONObject jsonObj) {
        interval = jsonObj.optInt("interval");
    }
}
