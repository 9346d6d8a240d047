/*
 * Maps a recommendation response through Gson: the status code and msg, the requestId,
 * response-level Ext settings and the list of AdItem entries, keyed by their SerializedName names.
 */
package com.dianping.ad.commonsdk.model.models.cross;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class RecommendAdResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("adItemList")
    public List<AdItem> adItemList;

    @SerializedName("code")
    public int code;

    @SerializedName("ext")
    public Ext ext;

    @SerializedName("msg")
    public String msg;

    @SerializedName("requestId")
    public String requestId;

}
