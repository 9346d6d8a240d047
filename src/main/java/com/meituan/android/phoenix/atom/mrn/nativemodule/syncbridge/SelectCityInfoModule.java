/*
 * Returns the user's selected city from the City2 manager as a code 0 / "success" map. Before
 * reading it, internal builds re-check a default or location-picked city against
 * CityDataRepository and overwrite the manager's selected-city fields with what the repository
 * returns. Any exception in that check is swallowed, and the response is then built from whatever
 * the manager holds. A selected city id that is zero or negative turns into a failMap result.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.PhxAtomStrings;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.android.phoenix.atom.repository.CityDataRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.model.city.SimpleCityBean;

public class SelectCityInfoModule extends SyncBridgeBase {

    public SelectCityInfoModule(Context context) {
        super(context);
    }

    @Override
    public WritableMap execute() {
        WritableMap response = Arguments.createMap();
        WritableMap data = Arguments.createMap();
        City2 cityManager = PhoenixAtom.peekInstance().getCityManager();

        try {
            cityManager.getCityId();
            // 检验选中的城市是不是可售城市(包括从定位选择的)
            if ((cityManager.isUsingDefaultCity() || cityManager.isSelectedFromLocate()) && AppInitializer.isInternalBuild()) {
                // The id to check is read from PhoenixAtom.getCityId(), not from the manager, and
                // the repository is consulted only when it is positive.
                long cityId = PhoenixAtom.peekInstance().getCityId();
                if (cityId > 0) {
                    SimpleCityBean bean = CityDataRepository.getCityBean(cityId, 2);
                    if (bean != null) {
                        if (!bean.isOnSale()) {
                            // A city that is not on sale is only reported to analytics. Its fields
                            // are still written into the manager on the next line.
                            AnalyticsHelper.sendClickByIdWithParams(PhoenixAtom.peekInstance().getContext(), PhxAtomStrings.phx_cid_custom_android_ios, PhxAtomStrings.phx_atom_bid_city_is_not_on_sale,
                                    "platformCityId", String.valueOf(cityId),
                                    "phxCityId", String.valueOf(bean.getId()),
                                    "phxCityName", bean.getChineseName());
                        }
                        cityManager.setSelectedCityFields(bean.getId(), bean.getChineseName(), bean.getCityEnName(), bean.getRawOffset(), bean.getDstOffset(), bean.isForeign(), bean.isOnSale());
                    }
                }
            }
        } catch (Exception e) {
        }

        // After the long id is cast to int, only a positive value counts as a selected city. Zero
        // or a negative value returns failMap instead of a response with an empty data map.
        int cityId = (int) cityManager.getCityId();
        if (cityId > 0) {
            data.putInt("cityId", cityId);
            data.putString("cityName", cityManager.getCityName());
            data.putString("cityEnName", cityManager.getSelectedCityEnName());
            // Integer division by 1000, so 28800000 is sent as 28800. dstOffset is always sent as
            // 0, and booleans are sent as 1 or 0.
            data.putInt("rawOffset", cityManager.getSelectedTimeZone().getRawOffset() / 1000);
            data.putInt("dstOffset", 0);
            data.putInt("isForeign", cityManager.isSelectedCityForeign() ? 1 : 0);
            data.putInt("isOnSale", cityManager.isSelectedCityOnSale() ? 1 : 0);
            data.putInt("isDefaultCity", cityManager.isUsingDefaultCity() ? 1 : 0);

            data.putInt("frontCityId", (int) cityManager.getSelectedFrontCityId());
            data.putString("frontCityName", cityManager.getSelectedFrontCityName());
            data.putInt("parentFrontCityId", (int) cityManager.getSelectedParentFrontCityId());

            response.putMap("data", data);
            response.putString("message", "success");
            response.putInt("code", 0);
        } else {
            return PHXSyncBridgeManagerModule.failMap("local cannot found select city");
        }

        return response;
    }
}
