/*
 * Reads an ad's tracking info from JSON: the ad type, the charge info text, the event URLs in
 * TrackingEvent, and the click and impression monitor URL lists. The constructor fills
 * TrackingEvent first, then the scalar fields. It then copies each JSON array, element by element,
 * into a new list.
 */
package com.sankuai.waimai.niffler.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class WMNFExposeInfo implements Serializable {


    /**
     * 上报事件
     */
    public static class TrackingEvent implements Serializable {

        /**
         * 下载开始
         */
        @SerializedName("download_start")
        public String downloadStart;

        /**
         * 自动播放
         */
        @SerializedName("feed_auto_play")
        public String feedAutoPlay;

        /**
         * 播放中断
         */
        @SerializedName("feed_break")
        public String feedBreak;

        /**
         * 播放结束
         */
        @SerializedName("feed_over")
        public String feedOver;

        /**
         * 下载完成
         */
        @SerializedName("download_finish")
        public String downloadFinish;

        /**
         * 安装完成
         */
        @SerializedName("install_finish")
        public String installFinish;

        /**
         * Each event key missing from trackingObj becomes an empty string, so every field is
         * non-null after construction; a null trackingObj throws.
         */
        public TrackingEvent(JSONObject trackingObj) {
            downloadStart = trackingObj.optString("download_start");
            feedAutoPlay = trackingObj.optString("feed_auto_play");
            feedBreak = trackingObj.optString("feed_break");
            feedOver = trackingObj.optString("feed_over");
            downloadFinish = trackingObj.optString("download_finish");
            installFinish = trackingObj.optString("install_finish");
        }
    }

    @SerializedName("adType")
    public int adType;

    /**
     * 计费信息
     */
    @SerializedName("chargeInfo")
    public String chargeInfo;

    @SerializedName("trackingEvent")
    public TrackingEvent trackingEvent;

    /**
     * 点击监测上报链接
     */
    @SerializedName("monitorClickUrl")
    public List<String> monitorClickUrl;

    /**
     * 曝光监测上报链接
     */
    @SerializedName("monitorImpUrl")
    public List<String> monitorImpUrl;

    public WMNFExposeInfo(JSONObject exposeObj) {
        // Without a trackingEvent object in exposeObj, every event URL is left empty.
        JSONObject trackingObj = exposeObj.optJSONObject("trackingEvent");
        trackingEvent = new TrackingEvent(trackingObj != null ? trackingObj : new JSONObject());

        // adType reads 0 and chargeInfo reads empty text when absent; exposeObj itself must not be
        // null.
        adType = exposeObj.optInt("adType");
        chargeInfo = exposeObj.optString("chargeInfo");

        JSONArray clickArray = exposeObj.optJSONArray("monitorClickUrl");
        // An absent, non-array or empty monitorClickUrl leaves the list null rather than empty, so
        // readers must check for null. Example: ["u1","u2"] gives a list of size 2 in the same
        // order.
        if (clickArray != null && clickArray.length() > 0) {
            int count = clickArray.length();
            monitorClickUrl = new ArrayList<>(count);
            for (int position = 0; position < count; position++) {
                // optString turns each element into text, so a number in the array is stored as
                // its string form.
                monitorClickUrl.add(clickArray.optString(position));
            }
        }

        JSONArray impArray = exposeObj.optJSONArray("monitorImpUrl");
        // Same rule as the click list: no list is created unless the array has at least one
        // element.
        if (impArray != null && impArray.length() > 0) {
            int count = impArray.length();
            monitorImpUrl = new ArrayList<>(count);
            for (int position = 0; position < count; position++) {
                monitorImpUrl.add(impArray.optString(position));
            }
        }
    }
}
