package com.sankuai.waimai.niffler.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What every ad creative has: its id, its landing link and how a tap opens it (0 opens the landing
 * page, any other value downloads it).
 */
@Keep
public class WMNFADBaseMaterial implements Serializable {
    @SerializedName("id")
    public long id;

    @SerializedName("landingUrl")
    public String landingUrl;

    @SerializedName("jumpType")
    public int jumpType;
}
