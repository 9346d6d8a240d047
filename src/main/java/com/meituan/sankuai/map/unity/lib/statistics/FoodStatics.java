/*
 * Holds analytics context in static fields and sends page and module events to the "ditu" channel
 * of the Statistics library. Callers first store the source, page name, A/B tag, query and search
 * context through the setters. sendModelView and sendClick then read those fields to build their
 * parameters, while sendPageView and sendPageDisappear take the source from their arguments. Every
 * event is tagged with the same fixed string that getPageBid returns, and any exception from the
 * library is caught and printed rather than thrown.
 */
package com.meituan.sankuai.map.unity.lib.statistics;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.SearchContext;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class FoodStatics {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String mapSource = "";
    /**
     * Shared buffer reused by sendModelView and sendClick. Each call clears it before filling, so
     * after a call it holds the parameters of the last event sent.
     */
    public static HashMap<String, Object> params = new HashMap<>();
    public static String pageName = "";
    public static String searchAbtest = "";
    /**
     * Null until setSearchContext is called. While it is null, the globalid, searchid and queryid
     * keys are left out even when ids are requested.
     */
    public static SearchContext searchContext;
    public static String searchQuery = "";

    /**
     * Has source retention and no members, so it exists only in source and carries nothing at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface searchType {
    }

    public static void setSearchContext(SearchContext searchContext) {
        FoodStatics.searchContext = searchContext;
    }

    public static void setSearchQuery(String query) {
        searchQuery = query;
    }

    /**
     * Overwrites all four stored values at once. A null query is kept as is and later omitted,
     * since TextUtils.isEmpty treats null as empty.
     */
    public static void setStatisticsInfo(String source, String page, String abtest, String query) {
        mapSource = source;
        pageName = page;
        searchAbtest = abtest;
        searchQuery = query;
    }

    public static void sendPageView(String cid, String source, String query) {
        if (PatchProxy.isSupport(new Object[]{cid, source, query}, null, changeQuickRedirect, 4720022)) {
            PatchProxy.accessDispatch(new Object[]{cid, source, query}, null, changeQuickRedirect, 4720022);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mapsource", source);
        hashMap.put("search_abtest", searchAbtest);
        // The query argument is used here rather than the stored searchQuery, while the A/B tag
        // comes from the stored field.
        if (!TextUtils.isEmpty(query)) {
            hashMap.put("mapsearchquery", query);
        }
        try {
            Statistics.getChannel("ditu").writePageView(cid, "c_ditu_pzm22nsg", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendModelView(String bid, HashMap<String, Object> extras, boolean withSearchIds) {
        if (PatchProxy.isSupport(new Object[]{bid, extras, new Byte(withSearchIds ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 1800585)) {
            PatchProxy.accessDispatch(new Object[]{bid, extras, new Byte(withSearchIds ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 1800585);
            return;
        }
        params.clear();
        params.put("mapsource", mapSource);
        params.put("search_abtest", searchAbtest);
        if (!TextUtils.isEmpty(searchQuery)) {
            params.put("mapsearchquery", searchQuery);
        }
        if (withSearchIds && searchContext != null) {
            params.put("globalid", searchContext.getGlobalId());
            params.put("searchid", searchContext.getSearchId());
            params.put("queryid", searchContext.getQueryId());
        }
        try {
            // Extras are copied after the base keys, so they win on a clash: extras
            // {"mapsource":"list"} replaces the stored mapSource in the map that is sent.
            if (extras != null && extras.size() > 0) {
                for (String key : extras.keySet()) {
                    params.put(key, extras.get(key));
                }
            }
            // pageName is the first argument here and stays "" if setStatisticsInfo was never
            // called.
            Statistics.getChannel("ditu").writeModelView(pageName, bid, params, "c_ditu_pzm22nsg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendClick(String bid, HashMap<String, Object> extras, boolean withSearchIds) {
        if (PatchProxy.isSupport(new Object[]{bid, extras, new Byte(withSearchIds ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 11905585)) {
            PatchProxy.accessDispatch(new Object[]{bid, extras, new Byte(withSearchIds ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 11905585);
            return;
        }
        params.clear();
        params.put("mapsource", mapSource);
        params.put("search_abtest", searchAbtest);
        if (!TextUtils.isEmpty(searchQuery)) {
            params.put("mapsearchquery", searchQuery);
        }
        if (withSearchIds && searchContext != null) {
            params.put("globalid", searchContext.getGlobalId());
            params.put("searchid", searchContext.getSearchId());
            params.put("queryid", searchContext.getQueryId());
        }
        try {
            if (extras != null && extras.size() > 0) {
                for (String key : extras.keySet()) {
                    params.put(key, extras.get(key));
                }
            }
            // Builds its parameters the same way as sendModelView; only the event written differs.
            Statistics.getChannel("ditu").writeModelClick(pageName, bid, params, "c_ditu_pzm22nsg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendPageDisappear(String cid, String source) {
        if (PatchProxy.isSupport(new Object[]{cid, source}, null, changeQuickRedirect, 9025850)) {
            PatchProxy.accessDispatch(new Object[]{cid, source}, null, changeQuickRedirect, 9025850);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // Only mapsource is sent on disappear; the stored A/B tag and query are not included.
        hashMap.put("mapsource", source);
        try {
            Statistics.getChannel("ditu").writePageDisappear(cid, "c_ditu_pzm22nsg", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPageBid() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8027121)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8027121);
        }
        return "c_ditu_pzm22nsg";
    }
}
