// Stand-in for the ride module's map type choice ("21", "20" or "1", the developer screen's three
// maps), kept per user in the module's settings; only the map SDK's stand-in renders here, whatever
// is chosen.
package com.meituan.android.qcsc.business.bizmodule.lbs.map;

import android.content.Context;

import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.singleton.ApplicationSingleton;

public final class MapTypeManager {
    private static final MapTypeManager INSTANCE = new MapTypeManager();

    private MapTypeManager() {
    }

    public static MapTypeManager getInstance() {
        return INSTANCE;
    }

    public String getMapType(Context context, long userId) {
        return BaseSdkHelper.getInstance(context).getString("map_type_" + userId, "1");
    }

    public void setMapType(String mapType, long userId) {
        BaseSdkHelper.getInstance(ApplicationSingleton.getInstance()).putString("map_type_" + userId, mapType);
    }
}
