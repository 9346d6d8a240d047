/*
 * Builds one row of a POI search result list, either a real POI with its name turned into HTML
 * markup or, when the POI is null, an empty placeholder row. Placeholder rows carry an empty
 * matchedName and a null poi, and callers set loadingFooter or noMoreFooter on them to mark the
 * end of a page.
 */
package com.meituan.sankuai.map.unity.lib.modules.search.model;

import android.support.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;

@Keep
public class POISearchResultModel extends BaseModel{
    public String matchedName;
    public boolean loadingFooter;
    public boolean noMoreFooter;
    public POI poi;

    public POISearchResultModel(String keyword, POI poi, int highlightType) {
        super();
        if (poi == null) {
            this.matchedName = "";
            return;
        }

        if (keyword != null && keyword.length() > 0) {
            char[] keys = keyword.toCharArray();
            char[] name = poi.getName().toCharArray();

            StringBuilder stringBuilder = new StringBuilder();
            // Characters are matched one by one against the keyword's characters in any order, not
            // as a substring. With keyword "ab" and name "cab", "c" is kept plain while "a" and
            // "b" are each wrapped in their own font tag. Any highlightType other than 0 gets the
            // second color.
            for (char n : name) {
                boolean match = false;
                for (char k : keys) {
                    match = (n == k);
                    if (match) {
                        break;
                    }
                }

                if (match) {
                    if (highlightType == 0) {
                        stringBuilder.append("<font color=\"#FE8C00\">" + n + "</font>");
                    } else {
                        stringBuilder.append("<font color=\"#035ADE\">" + n + "</font>");
                    }
                } else {
                    stringBuilder.append(n);
                }
            }
            this.matchedName = stringBuilder.toString();
        } else {
            this.matchedName = poi.getName();
        }
        this.poi = poi;
    }

}
