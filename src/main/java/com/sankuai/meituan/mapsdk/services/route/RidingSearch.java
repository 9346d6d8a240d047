/*
 * Runs a riding route query whose result type is a list of RidingRoute. The caller's Query is
 * turned into a map of string parameters and handed to SearchManager. The call it returns is kept
 * in innerCall for the inherited search class.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.services.base.SearchManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 骑行查询接口类
 */
public class RidingSearch extends AbstractRoutingSearch<List<RidingRoute>, RidingSearch.Query> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RidingSearch(@NonNull Context context, @NonNull Query query) {
        // Java requires super to run first, so the base class already holds context and query
        // before PatchProxy is consulted here.
        super(context, query);
        Object[] args = {context, query};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14035854)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14035854);
        }
    }

    @Override
    public void generateCall() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8370795)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8370795);
            return;
        }
        // Each query field is copied as is, so an unset field becomes a null value in the map.
        // mode is always RIDING whatever the query holds.
        Map<String, String> params = new HashMap<>();
        params.put("origin", query.origin);
        params.put("destination", query.destination);
        params.put("mode", "RIDING");
        params.put("strategy", query.strategy);
        params.put("wayPoints", query.wayPoints);
        params.put("extensions", query.extensions);
        // The call is only created and stored here; it is not executed.
        innerCall = SearchManager.ridingSearch(context, params);
    }

    /**
     * Adds a strategy string to the inherited query fields, and generateCall sends it under the
     * key strategy.
     */
    public static class Query extends AbstractRoutingSearch.Query {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String strategy;

        public String getStrategy() {
            return strategy;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }
    }
}
