// Stand-in for the map module's tab of the recommendations on the POI screen: its name and the
// category it lists.
package com.meituan.sankuai.map.unity.lib.network.response;

import android.support.annotation.Keep;

@Keep
public class PoiTabItem {
    public String name;
    public String tab;
    public String type;

    public String getTabName() {
        return name;
    }

    public String getTabId() {
        return tab;
    }

    public String getType() {
        return type;
    }
}
