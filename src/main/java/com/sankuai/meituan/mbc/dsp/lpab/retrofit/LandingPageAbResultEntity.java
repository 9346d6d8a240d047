/*
 * Holds the target landing page of an A/B result, read from and written to JSON under the key
 * target_lp.
 */
package com.sankuai.meituan.mbc.dsp.lpab.retrofit;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

/**
 * 落地页AB测试返回结果实体
 */
@JsonType
@NoProguard
public class LandingPageAbResultEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("target_lp")
    public String targetLp;

}
