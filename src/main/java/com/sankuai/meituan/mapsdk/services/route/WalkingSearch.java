/*
 * Builds a walking-route request from a Query and sets innerCall to the call that
 * SearchManager.walkingSearch returns. It reads the inherited context, query and innerCall fields
 * from AbstractRoutingSearch. The nested Query adds only a strategy string to the base routing
 * query.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.services.base.SearchManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalkingSearch extends AbstractRoutingSearch<List<WalkingRoute>, WalkingSearch.Query> {

    public WalkingSearch(@NonNull Context context, @NonNull Query query) {
        super(context, query);
    }

    @Override
    public void generateCall() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("origin", query.origin);
        parameters.put("destination", query.destination);
        // The mode is fixed here and never taken from the query, so every call made by this class
        // is a walking search.
        parameters.put("mode", "WALKING");
        // Strategy is the only value read from the subclass Query; the others come from the
        // inherited Query. A HashMap accepts null values, so unset fields go in as null entries.
        parameters.put("strategy", query.strategy);
        parameters.put("wayPoints", query.wayPoints);
        parameters.put("extensions", query.extensions);
        innerCall = SearchManager.walkingSearch(context, parameters);
    }

    public static class Query extends AbstractRoutingSearch.Query {
        public String strategy;

        public String getStrategy() {
            return strategy;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }
    }
}
