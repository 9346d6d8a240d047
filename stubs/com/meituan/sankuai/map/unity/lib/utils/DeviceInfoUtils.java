// Stand-in for the map module's device helper: the device's id (the UUID SDK's) and the city
// that the app located the device in.
package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;

import com.meituan.android.singleton.CitySingleton;
import com.meituan.sankuai.map.unity.lib.modules.route.model.CityModel;

public class DeviceInfoUtils {
    public static String getDeviceId(Context context) {
        return AppInfoManager.getInstance().getUuid(context);
    }

    /** The located city, its id 0 when the app has located none. */
    public static CityModel getLocateCity() {
        CitySingleton city = CitySingleton.getInstance();
        long id = city == null ? 0 : city.getLocateCityId();
        return new CityModel(null, (int) Math.max(0, id), null);
    }

    /** What the taxi services know the device by: its id. */
    public static String getDeviceInfo(Context context) {
        return getDeviceId(context);
    }
}
