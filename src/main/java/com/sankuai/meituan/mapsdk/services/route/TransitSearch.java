/*
 * Runs a transit route search. Query adds a strategy to the routing parameters it inherits, and
 * generateCall copies them into a string map. SearchManager.transitSearch turns that map into the
 * call stored in innerCall. The search declares a list of TransitRoute as its result type.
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

public class TransitSearch extends AbstractRoutingSearch<List<TransitRoute>, TransitSearch.Query> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Query extends AbstractRoutingSearch.Query{
        public static ChangeQuickRedirect changeQuickRedirect;
        public String strategy;

        public String getStrategy() {
            return this.strategy;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }
    }

    /**
     * The patch check comes after super(context, query), so the superclass constructor always
     * runs, even when a patch takes this constructor.
     */
    public TransitSearch(@NonNull Context context, @NonNull Query query) {
        super(context, query);
        if (PatchProxy.isSupport(new Object[]{context, query}, this, changeQuickRedirect, 12800786)) {
            PatchProxy.accessDispatch(new Object[]{context, query}, this, changeQuickRedirect, 12800786);
        }
    }

    @Override
    public void generateCall() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11777619)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11777619);
        } else {
            // Each value is copied from the query as it stands. HashMap accepts null, so an unset
            // field becomes a null entry rather than a missing key. Mode is always the fixed
            // string TRANSIT.
            Map<String, String> queryMap = new HashMap<>();
            queryMap.put("origin", query.origin);
            queryMap.put("destination", query.destination);
            queryMap.put("mode", "TRANSIT");
            queryMap.put("strategy", query.strategy);
            queryMap.put("wayPoints", query.wayPoints);
            queryMap.put("extensions", query.extensions);
            // Each call replaces any earlier innerCall with one built from the query's current
            // values.
            this.innerCall = SearchManager.transitSearch(this.context, queryMap);
        }
    }
}
