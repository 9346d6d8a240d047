/*
 * Carries the original landing-page URL, written to and read from JSON under the key
 * original_lp_url.
 */
package com.sankuai.meituan.mbc.dsp.lpab.retrofit;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

/**
 * 落地页AB测试请求实体
 */
@JsonType
@NoProguard
public class LandingPageAbRequestEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("original_lp_url")
    public String originalLpUrl;

}
