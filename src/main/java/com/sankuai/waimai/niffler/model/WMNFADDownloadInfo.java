/*
 * Holds an ad's download-card texts, icon URL and show type, read by key from an org.json object.
 * The SerializedName keys match the keys the constructor reads, so Gson and this constructor map
 * the same JSON.
 */
package com.sankuai.waimai.niffler.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

@Keep
public class WMNFADDownloadInfo implements Serializable {

    /**
     * App icon图片URL
     */
    @SerializedName("icon")
    public String icon;

    /**
     * 标题文案
     */
    @SerializedName("title")
    public String title;

    /**
     * 描述文案
     */
    @SerializedName("desc")
    public String desc;

    /**
     * 按钮展示文字
     */
    @SerializedName("buttonText")
    public String buttonText;

    /**
     * 展示类型
     */
    @SerializedName("showType")
    public int showType;

    /**
     * Absent text keys become empty strings and an absent showType becomes 0, never null; a null
     * jsonObj throws before any field is set.
     */
    public WMNFADDownloadInfo(JSONObject jsonObj) {
        buttonText = jsonObj.optString("buttonText");
        icon = jsonObj.optString("icon");
        showType = jsonObj.optInt("showType");
        title = jsonObj.optString("title");
        desc = jsonObj.optString("desc");
    }
}
