/*
 * Holds two extension strings read from JSON, extSearchInfo and extSrcInfo, and has no behavior of
 * its own.
 */
package com.sankuai.meituan.search.model.home;

import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@JsonType
@NoProguard
public class SearchBaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String extSearchInfo;
    public String extSrcInfo;
}
