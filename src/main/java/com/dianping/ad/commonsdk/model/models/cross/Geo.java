/*
 * Collects location data for a request when constructed: the device's last known coordinates
 * through PrivacyLocationManager, the selected city's id and coordinates through
 * CityProviderSingleton, and a fixed cityType.
 */
package com.dianping.ad.commonsdk.model.models.cross;

import android.support.annotation.Keep;

import com.meituan.android.base.CityProvider;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.locate.PrivacyLocationManager;
import com.meituan.android.singleton.CityProviderSingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class Geo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Double actualLat;
    public Double actualLng;
    public String cityType;
    public int geoCityId;
    public int geoDistrictId;
    public boolean isOversea;
    public Double lat;
    public Double lng;
    public int pageCityId;

    public Geo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2851889)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2851889);
            return;
        }
        MtLocation location = PrivacyLocationManager.getInstance().getLastLocation("dd-52c777aebeef98ec");
        // A zero longitude or latitude counts as no fix, so both actual values become 0.0; for
        // example, a reading of longitude 121.5 with latitude 0.0 still yields 0.0 for both.
        if (location == null || location.getLongitude() == 0.0d || location.getLatitude() == 0.0d) {
            this.actualLng = Double.valueOf(0.0d);
            this.actualLat = Double.valueOf(0.0d);
        } else {
            this.actualLng = Double.valueOf(location.getLongitude());
            this.actualLat = Double.valueOf(location.getLatitude());
        }
        CityProvider cityProvider = CityProviderSingleton.getInstance();
        // Without a city provider, pageCityId stays 0 and lat and lng stay null, since the boxed
        // Double fields have no default value.
        if (cityProvider != null) {
            // The city id is narrowed to int by this cast.
            this.pageCityId = (int) cityProvider.getCityId();
            this.lat = cityProvider.getCity().getLatitude();
            this.lng = cityProvider.getCity().getLongitude();
        }
        this.cityType = "mt_front";
    }
}
