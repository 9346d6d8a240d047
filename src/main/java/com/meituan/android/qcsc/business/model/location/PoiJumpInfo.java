/*
 * Carries a jump target's id, channel, name and coordinates, and answers two questions about it:
 * whether the target is usable, through isValidate, and which FROM_TYPE code the jump reports,
 * through getJumpFrom.
 */
package com.meituan.android.qcsc.business.model.location;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.qcsc.business.util.GeoUtils;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class PoiJumpInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String POI_BIG_TRAFFIC_HOME_ICON = "129002";
    public static final String POI_BIG_TRAFFIC_HOME_BANNER = "128000";

    public static final String POI_FOOD_CHANNEL = "000014";

    public static final int FROM_TYPE_POI = 1000; // poi正常模式
    public static final int FROM_TYPE_POI_FOOD = 1001;
    public String poiId;
    public String channel;
    public String poiName;
    public double poiLat;
    public double poiLng;

    public boolean isValidate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3138369)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3138369);
        }
        // Needs a poiName that is neither null nor empty and a coordinate pair that
        // GeoUtils.isValidLatLng accepts; poiId and channel take no part in the check.
        if (!TextUtils.isEmpty(poiName) && GeoUtils.isValidLatLng(new LatLng(poiLat, poiLng))) {
            return true;
        }
        return false;
    }

    public int getJumpFrom() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12973844)) {
            return (int)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12973844);
        }
        // equals is called on the constant, so a null channel is handled: null or any other value,
        // such as "128000", gives FROM_TYPE_POI (1000), and only POI_FOOD_CHANNEL gives
        // FROM_TYPE_POI_FOOD (1001).
        if (POI_FOOD_CHANNEL.equals(channel)) {
            return FROM_TYPE_POI_FOOD;
        }
        return FROM_TYPE_POI;
    }
}
