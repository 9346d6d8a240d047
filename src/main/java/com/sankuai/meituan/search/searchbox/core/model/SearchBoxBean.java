/*
 * Gson model that pairs the raw hot-word response, kept as an unparsed JsonElement, with the
 * parsed search-box flipper data. The JSON keys differ from the field names.
 */
package com.sankuai.meituan.search.searchbox.core.model;

import android.support.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.search.model.home.HPSearchHotWordBean;

@Keep
public class SearchBoxBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 保存 Search Home 的信息
     */
    @SerializedName("rHotWordResponse")
    public JsonElement searchHomeData;

    /**
     * 保存 SearchBox 部分的数据
     */
    @SerializedName("searchIntroduceResponse")
    public HPSearchHotWordBean searchBoxFlipperData;
}
