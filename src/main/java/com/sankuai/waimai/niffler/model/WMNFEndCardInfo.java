/*
 * Holds an ad's end-card cover image, its size, the use flag and the show type read from JSON,
 * plus the download info passed in by the caller.
 */
package com.sankuai.waimai.niffler.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

@Keep
public class WMNFEndCardInfo implements Serializable {

    /**
     * 尾帧封面图片URL
     */
    @SerializedName("image")
    public String image;

    /**
     * 尾帧封面图片宽
     */
    @SerializedName("coverWidth")
    public int coverWidth;

    /**
     * 尾帧封面图片高
     */
    @SerializedName("coverHeight")
    public int coverHeight;

    /**
     * 是否使用尾帧
     */
    @SerializedName("use")
    public int use;

    /**
     * Has no SerializedName and is not read from jsonObj; it holds whatever instance the
     * constructor receives.
     */
    public WMNFADDownloadInfo downloadInfo;

    @SerializedName("showType")
    public int showType;

    /**
     * Absent keys become empty text or 0; jsonObj must not be null.
     */
    public WMNFEndCardInfo(JSONObject jsonObj, WMNFADDownloadInfo adDownloadInfo) {
        image = jsonObj.optString("image");
        coverWidth = jsonObj.optInt("coverWidth");
        coverHeight = jsonObj.optInt("coverHeight");
        use = jsonObj.optInt("use");
        showType = jsonObj.optInt("showType");

        downloadInfo = adDownloadInfo;
    }
}
