/*
 * Gathers everything a React Native page needs at start-up into one map: debug settings, the
 * device fingerprint, the logged-in user, two views of the located city and any cached location
 * string. executeWithParams wraps getPageBaseInfo in a code 0 / "success" envelope, and any
 * exception along the way becomes a failMap result. getPageBaseInfo calls the three builders below
 * in turn and nests each map under its own key. getLocatedCityInfo picks its city source by build
 * type. getLocatedFrontCityInfo may also start a background refresh that writes a new located city
 * into the shared City2 manager, so the values returned now predate that refresh and only later
 * calls see it.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.titans.utils.StorageUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.android.phoenix.atom.repository.CityDataRepository;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.model.city.SimpleCityBean;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.city.CityController;
import com.sankuai.meituan.model.dao.City;

public class PageInitInfoModule extends SyncBridgeBase {

    public PageInitInfoModule(Context context) {
        super(context);
    }

    /**
     * The params are ignored. Any exception thrown while building the page info is logged, and its
     * message is passed to failMap, so the caller gets a failure map instead of a partial one.
     */
    @Override
    public WritableMap executeWithParams(ReadableMap params) {
        WritableMap response = Arguments.createMap();
        try {
            WritableMap pageInfo = getPageBaseInfo();
            response.putMap("data", pageInfo);
            response.putString("message", "success");
            response.putInt("code", 0);
            return response;
        } catch (Exception e) {
            LogUtils2.logError("GetPageInitInfoModule", "Failed to get init data: " + e.getMessage());
            return PHXSyncBridgeManagerModule.failMap(e.getMessage());
        }
    }

    public final WritableMap getPageBaseInfo() {
        WritableMap info = Arguments.createMap();
        // The first three values are read directly from static fields on DebugUtils at call time,
        // so they reflect whatever those fields hold at that moment.
        info.putString("swimlane", DebugUtils.swimlane);
        info.putString("mContext", DebugUtils.mContext);
        info.putString("urlHost", DebugUtils.urlHost);
        info.putString("fingerprint", PhoenixAtom.peekInstance().getDeviceFingerprint());

        WritableMap userInfo = getUserInfo();
        info.putMap("userInfo", userInfo);

        WritableMap locatedCityInfo = getLocatedCityInfo();
        info.putMap("locatedCityInfo", locatedCityInfo);

        WritableMap frontCityInfo = getLocatedFrontCityInfo();
        info.putMap("locatedFrontCityInfo", frontCityInfo);

        // The cached location string goes into the result only when it is non-empty, so a missing
        // or empty cache leaves out the "locationInfo" key entirely instead of sending an empty
        // value.
        String locationInfoData = StorageUtil.getSharedValue(context, "phx_location_info_cache");
        if(!TextUtils.isEmpty(locationInfoData)){
            info.putString("locationInfo", locationInfoData);
        }

        return info;
    }

    /**
     * Builds the located-city map from one of two sources chosen by build type, and the "type"
     * field records which one was used. In a publish build it reads the Phoenix City2 manager and
     * returns an empty map when that manager is null or its city name is empty. Otherwise it reads
     * the shared CityController, and "locCityName" is added only when getCityById finds a City for
     * the located id.
     */
    public final WritableMap getLocatedCityInfo() {
        WritableMap locCityInfo = Arguments.createMap();

        if (AppInitializer.isPublishBuild()) {
            City2 city = PhoenixAtom.peekInstance().getCityManager();
            if (city != null && !TextUtils.isEmpty(city.getCityName())) {
                locCityInfo.putString("type", "phoenix");
                locCityInfo.putString("cityId", String.valueOf(city.getCityId()));
                locCityInfo.putString("cityName", city.getCityName());
                locCityInfo.putString("locCityId", String.valueOf(city.getLocateCityId()));
                locCityInfo.putString("locCityName", city.getLocateCityName());
            }
        } else {
            CityController cityProvider = CityControllerSingleton.getInstance();
            if (cityProvider != null) {
                locCityInfo.putString("type", "mt");
                locCityInfo.putString("cityId", String.valueOf(cityProvider.getCityId()));
                locCityInfo.putString("cityName", cityProvider.getCurrentCityName());
                // The located id is kept in a local because it is both written out and used as the
                // lookup key for the city name.
                long locCityId = cityProvider.getLocatedCityId();
                locCityInfo.putString("locCityId", String.valueOf(locCityId));

                City cityInfo = cityProvider.getCityById(locCityId);
                if (cityInfo != null) {
                    locCityInfo.putString("locCityName", cityInfo.getName());
                }
            }
        }
        return locCityInfo;
    }

    /**
     * Builds a flat map of the located city from the City2 manager, or returns an empty map when
     * there is none. Numeric ids are cast from long to int, which keeps only the low 32 bits, and
     * booleans are sent as 1 or 0.
     */
    public final WritableMap getLocatedFrontCityInfo() {
        City2 cityManager = PhoenixAtom.peekInstance().getCityManager();
        if (cityManager == null) {
            return Arguments.createMap();
        }

        WritableMap locCitInfo = Arguments.createMap();
        locCitInfo.putInt("cityId", (int)cityManager.getLocateCityId());
        locCitInfo.putString("cityName", cityManager.getLocateCityName());
        locCitInfo.putString("cityEnName", cityManager.getLocateCityEnName());
        // getRawOffset() is divided by 1000 using integer division, so a raw offset of 28800000 is
        // sent as 28800.
        locCitInfo.putInt("rawOffset", cityManager.getLocateTimeZone().getRawOffset() / 1000);
        // dstOffset is always sent as 0 here, whatever the manager holds.
        locCitInfo.putInt("dstOffset", 0);
        locCitInfo.putInt("isForeign", cityManager.isLocateCityForeign() ? 1 : 0);
        locCitInfo.putInt("isOnSale", cityManager.isLocateCityOnSale() ? 1 : 0);
        locCitInfo.putInt("frontCityId", (int) cityManager.getLocateFrontCityId());
        locCitInfo.putString("frontCityName", cityManager.getLocateFrontCityName());
        locCitInfo.putInt("parentFrontCityId", (int) cityManager.getLocateParentFrontCityId());

        // In an internal build, a refresh runs only when the value from getUserId(), held in
        // cityId, is positive; otherwise the map is returned with no refresh. The map is already
        // complete before the task is queued, so the refresh cannot change this call's result.
        if (AppInitializer.isInternalBuild()) {
            final long cityId = PhoenixAtom.peekInstance().getUserId();
            if (cityId <= 0) {
                return locCitInfo;
            }

            // Refresh the located city in the background
            ThreadPools.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A null bean leaves the manager unchanged. Every exception is logged and
                        // swallowed inside the task, so a failed lookup does not escape the
                        // background thread.
                        SimpleCityBean bean = CityDataRepository.resolveCity(cityId, 2);
                        if (bean != null) {
                            CityManager.CityInfo cityInfo = new CityManager.CityInfo.CityInfoBuilder()
                                    .setCityId(bean.getId())
                                    .setCityName(bean.getChineseName())
                                    .setCityEnName(bean.getCityEnName())
                                    .setUtcOffset(bean.getRawOffset())
                                    .setDstOffset(bean.getDstOffset())
                                    .setOnSale(bean.isOnSale())
                                    .setForeign(bean.isForeign())
                                    .setFrontCityId(bean.getFrontCityId())
                                    .setFrontCityName(bean.getFrontCityName())
                                    .setParentFrontCityId(bean.getParentFrontCityId())
                                    .build();
                            // This writes into the shared City2 instance from a background thread.
                            // Later readers of the located city, including later calls here, see
                            // the new values.
                            cityManager.setLocateCity(cityInfo);
                        }
                    } catch (Exception e) {
                        LogUtils2.logError("getLocatedCity", e.getMessage());
                    }
                }
            });
        }
        return locCitInfo;
    }

    /**
     * Returns an empty map when there is no UserCenter or no logged-in user, so every key below,
     * including "uuid" and "type", is present only for a logged-in user. "userId" and "mtUserId"
     * both carry the passport user id. "phxUserId" and "isZhenguoUser" come from
     * UserDataRepository.getUserId(), which gives 1 when that id is positive.
     */
    public final WritableMap getUserInfo() {
        UserCenter userCenter = UserCenter.getInstance(context);
        WritableMap userInfo = Arguments.createMap();

        if (userCenter != null && userCenter.getUser() != null) {
            User user = userCenter.getUser();
            BaseUserInfo baseUserInfo = UserDataRepository.getCachedUserInfo();
            userInfo.putString("token", user.token);
            userInfo.putString("userId", String.valueOf(user.id));
            userInfo.putString("mtUserId", String.valueOf(user.id));
            userInfo.putString("phxUserId", String.valueOf(UserDataRepository.getUserId()));
            // "isNewUser" is true only when the passport newreg field equals 1.
            userInfo.putBoolean("isNewUser", user.newreg == 1);
            // The nickname comes from UserDataRepository when that is non-empty; otherwise it
            // falls back to the passport username.
            String nickName = TextUtils.isEmpty(UserDataRepository.getNickName()) ? userCenter.getUser().username : UserDataRepository.getNickName();
            userInfo.putString("nickName", nickName);
            // String.valueOf turns a null avatar URL or mobile into the literal text "null" rather
            // than leaving the key out.
            userInfo.putString("avatarUrl", String.valueOf(UserDataRepository.getAvatarUrl()));
            userInfo.putString("phoneNumber", String.valueOf(user.mobile));

            userInfo.putInt("isZhenguoUser", (UserDataRepository.getUserId() > 0 ? 1 : 0));
            // dxUid and pubId are added only when a cached BaseUserInfo exists.
            if (baseUserInfo != null) {
                userInfo.putString("dxUid", String.valueOf(baseUserInfo.getDxUid()));
                userInfo.putString("pubId", String.valueOf(baseUserInfo.getPubId()));
            }
            userInfo.putString("uuid", AppInfo.legacyToken);
            userInfo.putString("type", AppInitializer.isInternalBuild() ? "mt" : "phx");
        }

        return userInfo;
    }
}
