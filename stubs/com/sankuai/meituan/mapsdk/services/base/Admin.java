// Stand-in for the map SDK's administrative area of a place (the SDK's services are not rebuilt):
// its level, name and code.
package com.sankuai.meituan.mapsdk.services.base;

public class Admin {
    public String level;
    public String name;
    public String adcode;
    public int cityId;

    public String getName() {
        return name;
    }

    public int getCityId() {
        return cityId;
    }
}
