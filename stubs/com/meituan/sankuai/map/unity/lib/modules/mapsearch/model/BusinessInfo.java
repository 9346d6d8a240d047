// Stand-in for the place behind a map search result: its id and where it is ("longitude,latitude").
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

public class BusinessInfo {
    public String id;
    public String location;

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }
}
