/*
 * Gson model of a default-word response. The "data" array lands in defaultWordList as untyped
 * Objects, so its elements keep the generic shape Gson gives untyped JSON. A globalId string sits
 * beside the list.
 */
package com.sankuai.meituan.search.model.home;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class SearchDefaultWordResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("data")
    public List<Object> defaultWordList;
    public String globalId;

}
