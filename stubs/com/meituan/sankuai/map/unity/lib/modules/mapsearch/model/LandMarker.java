// Stand-in for the map search's landmark: a named place and where it is ("longitude,latitude").
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

public class LandMarker {
    public String id;
    public String name;
    public String location;
}
