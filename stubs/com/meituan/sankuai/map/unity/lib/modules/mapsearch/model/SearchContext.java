// Stand-in for the map search's context of one search: the ids its events are logged under.
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

public class SearchContext {
    public String globalId;
    public String searchId;
    public String queryId;

    public String getGlobalId() {
        return globalId;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getQueryId() {
        return queryId;
    }
}
