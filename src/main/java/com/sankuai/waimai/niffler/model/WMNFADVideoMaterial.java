/*
 * Parses one video ad creative from an org.json object into typed fields, including the id,
 * landing URL and jump type kept in WMNFADBaseMaterial. The download info is parsed first and the
 * same instance is handed to the end card. Two materials are compared by video URL alone.
 */
package com.sankuai.waimai.niffler.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

@Keep
public class WMNFADVideoMaterial extends WMNFADBaseMaterial {
    /**
     * 图片宽度
     */
    @SerializedName("imageWidth")
    public int imageWidth;

    /**
     * 图片高度
     */
    @SerializedName("imageHeight")
    public int imageHeight;

    /**
     * 视频分辨率
     */
    @SerializedName("resolution")
    public String resolution;

    /**
     * 视频播放时长
     */
    @SerializedName("videoDuration")
    public int videoDuration;

    /**
     * 视频大小
     */
    @SerializedName("videoSize")
    public int videoSize;

    /**
     * 关闭按钮显示时间
     */
    @SerializedName("closeTime")
    public int closeTime;

    /**
     * 过期时间
     */
    @SerializedName("expiredTime")
    public long expiredTime;

    /**
     * 视频地址
     */
    @SerializedName("videoUrl")
    public String videoUrl;

    /**
     * 封面图片地址
     */
    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * 下载信息
     */
    @SerializedName("downloadInfo")
    public WMNFADDownloadInfo downloadInfo;

    /**
     * 尾帧
     */
    @SerializedName("endCard")
    public WMNFEndCardInfo endCard;

    /**
     * Absent numeric keys read as 0 and absent text keys as empty strings; a null creative throws
     * before any field is set, and AdMaterial.fromJson catches that.
     */
    public WMNFADVideoMaterial(JSONObject creative) {
        super();
        super.id = creative.optLong("id");
        super.landingUrl = creative.optString("landingUrl");
        super.jumpType = creative.optInt("jumpType");
        imageWidth = creative.optInt("imageWidth");
        imageHeight = creative.optInt("imageHeight");
        resolution = creative.optString("resolution");
        videoSize = creative.optInt("videoSize");
        expiredTime = creative.optLong("expiredTime");
        videoDuration = creative.optInt("videoDuration");
        videoUrl = creative.optString("videoUrl");
        imageUrl = creative.optString("imageUrl");
        closeTime = creative.optInt("closeTime");

        // optJSONObject gives null when downloadInfo is absent, and its constructor
        // dereferences the argument. A NullPointerException then reaches the catch in
        // AdMaterial.fromJson, which leaves material null. An absent endCard gives an unused one.
        downloadInfo = new WMNFADDownloadInfo(creative.optJSONObject("downloadInfo"));
        JSONObject endCardJson = creative.optJSONObject("endCard");
        // The end card shares this material's downloadInfo instance, so a change made through
        // either one is seen by both.
        endCard = new WMNFEndCardInfo(endCardJson != null ? endCardJson : new JSONObject(), downloadInfo);
    }

    @Override
    public boolean equals(Object other) {

        if (!(other instanceof WMNFADVideoMaterial)) {
            return false;
        }
        WMNFADVideoMaterial videoMaterial = (WMNFADVideoMaterial) other;

        // Only two non-empty, identical video URLs make materials equal, whatever their ids or
        // images are. Example: both "a.mp4" gives true; both empty gives false.
        if (!TextUtils.isEmpty(videoMaterial.videoUrl) &&
            !TextUtils.isEmpty(videoUrl)) {
            return videoUrl.equals(videoMaterial.videoUrl);
        }

        return false;
    }
}
