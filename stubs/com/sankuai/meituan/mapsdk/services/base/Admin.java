// Stand-in for the map SDK's administrative area of a place (the SDK's services are not rebuilt):
// its level (5 a city), name and code.
package com.sankuai.meituan.mapsdk.services.base;

public class Admin {
    public String admin_level;
    public String name;
    public String adcode;

    public String getAdminLevel() {
        return admin_level;
    }

    public String getName() {
        return name;
    }
}
