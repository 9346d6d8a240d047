/*
 * Returns the City2 manager's selected and located city ids and names as strings, nested under
 * "data" in a code 0 / "success" envelope. When no manager exists, only "type" is set inside the
 * data map, and the call still reports success.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;

public class PhxCityInfoModule extends SyncBridgeBase {

    public PhxCityInfoModule(Context context) {
        super(context);
    }

    @Override
    public WritableMap execute() {
        WritableMap response = Arguments.createMap();
        WritableMap cityInfo = Arguments.createMap();
        City2 cityManager = PhoenixAtom.peekInstance().getCityManager();

        if (cityManager != null) {
            cityInfo.putString("cityId", String.valueOf(cityManager.getCityId()));
            cityInfo.putString("cityName", cityManager.getCityName());
            cityInfo.putString("locCityId", String.valueOf(cityManager.getLocateCityId()));
            cityInfo.putString("locCityName", cityManager.getLocateCityName());
        }
        // "type" is always "phx", even when no city fields were written.
        cityInfo.putString("type", "phx");

        response.putMap("data", cityInfo);
        response.putString("message", "success");
        response.putInt("code", 0);
        return response;
    }
}
