/*
 * Returns the current located city to JS from the shared City2 held by PhoenixAtom. On internal
 * builds, a positive debug city id first overwrites the located city's fields in that shared
 * City2, so the change persists for every other reader too. The fields are then copied into a data
 * map with message "success" and code 0, or a failMap is returned when no located city id is set.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.android.phoenix.atom.repository.CityDataRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.model.city.SimpleCityBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocateCityBridge extends SyncBridgeBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LocateCityBridge(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7560929)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7560929);
        }
    }

    @Override
    public WritableMap execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5059322)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5059322);
        }
        WritableMap result = Arguments.createMap();
        WritableMap data = Arguments.createMap();
        City2 cityMap = PhoenixAtom.peekInstance().getCityManager();

        try {
            //get debug cityBean
            if (AppInitializer.isInternalBuild()) {
                long debugCityId = PhoenixAtom.peekInstance().getDebugCityId();
                // The overwrite is skipped when the debug id is 0 or less, or when its mapped id
                // already equals the current locate city id, so repeated calls do not reset the
                // fields each time.
                if (debugCityId > 0 && CityDataRepository.getMtCityId(debugCityId, 2) != cityMap.getLocateCityId()) {
                    SimpleCityBean cityBean = CityDataRepository.getCityBean(debugCityId, 2);
                    // A null bean leaves the located city unchanged.
                    if (cityBean != null) {
                        cityMap.setLocateCityFields(cityBean.getId(), cityBean.getChineseName(), cityBean.getCityEnName(), cityBean.getRawOffset(), cityBean.getDstOffset(), cityBean.isForeign(), cityBean.isOnSale());
                    }
                }
            }
        } catch (Exception e) {
        }
        // Any exception from the debug override is swallowed, so the response falls back to
        // whatever located city was already set.
        int cityId = (int) cityMap.getLocateCityId();

        // The long id is narrowed to int before this check; 0 or a negative id means there is no
        // located city and yields the failure map.
        if (cityId <= 0) {
            return PHXSyncBridgeManagerModule.failMap("local cannot found locate city");
        }
        data.putInt("cityId", cityId);
        data.putString("cityName", cityMap.getLocateCityName());
        data.putString("cityEnName", cityMap.getLocateCityEnName());
        // The raw offset is divided by 1000, so 28800000 becomes 28800, while dstOffset is always
        // sent as 0 here.
        data.putInt("rawOffset", cityMap.getLocateTimeZone().getRawOffset() / 1000);
        data.putInt("dstOffset", 0);
        data.putInt("isForeign", cityMap.isLocateCityForeign() ? 1 : 0);
        data.putInt("isOnSale", cityMap.isLocateCityOnSale() ? 1 : 0);
        // Front-city ids are narrowed from long to int the same way as cityId.
        data.putInt("frontCityId", (int) cityMap.getLocateFrontCityId());
        data.putString("frontCityName", cityMap.getLocateFrontCityName());
        data.putInt("parentFrontCityId", (int) cityMap.getLocateParentFrontCityId());
        result.putMap("data", data);
        result.putString("message", "success");
        result.putInt("code", 0);
        return result;
    }
}
