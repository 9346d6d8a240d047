// Stand-in for the ride module's airport-ride preview page, as its React Native bridge calls it.
package com.meituan.android.qcsc.business.bizmodule.home.preview.plane;

import com.facebook.react.bridge.Promise;

public interface PlanePreviewCallback {
    void onClickedBack(String params);

    void onSwitchToServerNow(String data);

    void onSubmitOrderError(String message);

    void onSubmitOrderSuccess(String orderInfo);

    void showPlaneTimePicker(long minTime, int timeType, Promise promise);

    void showChangeAirportPicker(String type, String depStationLat, String depStationLng, Promise promise);
}
