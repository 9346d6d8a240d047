/*
 * Connects a React Native JavaScript layer to the native city manager from
 * PhoenixAtom.peekInstance().getCityManager(), which holds a "located" city and a "selected" city.
 * The getters return the stored city as a map through a Callback; under set conditions they first
 * resolve a newer record from CityDataRepository on a background thread and store it. The setters
 * parse a JavaScript map, fall back to defaults for missing fields, and store a
 * CityManager.CityInfo. The lookup methods resolve a city by id on a background thread and settle
 * a Promise. The city manager is shared state, so setter calls change what later getter calls
 * report.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.mrn.utils.ReactJsonUtils;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.common.date.CheckInOutDateController;
import com.meituan.android.phoenix.atom.common.date.CheckInOutDateManager;
import com.meituan.android.phoenix.atom.PhxAtomStrings;
import com.meituan.android.phoenix.atom.repository.CityDataRepository;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.model.city.SimpleCityBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Numeric fields sent to JavaScript are ints, and booleans are sent as 1 or 0. Incoming booleans
 * are accepted either as booleans or as numbers.
 */
public class PHXRNRegionManagerModule extends ReactContextBaseJavaModule {
    /**
     * Static hook checked at the top of each method of this module. When PatchProxy.isSupport
     * accepts the method's arguments and numeric id, the call goes to PatchProxy.accessDispatch
     * and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    /**
     * super(reactContext) always runs first, because a Java constructor must call it before
     * anything else. Only the assignment of context can be replaced by the hook.
     */
    public PHXRNRegionManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 4497383)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 4497383);
            return;
        }
        this.context = reactContext;
    }

    /**
     * Returns the value that JavaScript uses as the module's key in NativeModules. Renaming it
     * breaks every script that looks the module up.
     */
    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5095579)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5095579);
        }
        return "PHXRNRegionManager";
    }

    /**
     * Builds the located-city map from the manager's current state, in the same form as
     * onGetLocatedCityResult but with a different log label. The manager is not null-checked here,
     * so a null argument throws.
     */
    private void onGetFrontLocatedCityResult(final Callback callback, City2 mCityManager) {
        if (PatchProxy.isSupport(new Object[]{callback, mCityManager}, this, changeQuickRedirect, 13305137)) {
            PatchProxy.accessDispatch(new Object[]{callback, mCityManager}, this, changeQuickRedirect, 13305137);
            return;
        }
        WritableMap cityInfo = Arguments.createMap();
        cityInfo.putInt("cityId", (int) mCityManager.getLocateCityId());
        cityInfo.putString("cityName", mCityManager.getLocateCityName());
        cityInfo.putString("cityEnName", mCityManager.getLocateCityEnName());
        // TimeZone.getRawOffset returns milliseconds, so dividing by 1000 gives seconds. For
        // example, a zone eight hours ahead gives 28800000 ms, which is sent as 28800. Integer
        // division drops any remainder below one second.
        cityInfo.putInt("rawOffset", mCityManager.getLocateTimeZone().getRawOffset() / 1000);
        // Reported as 0 whatever the city's daylight-saving rules are. JavaScript only gets the
        // standard offset.
        cityInfo.putInt("dstOffset", 0);
        cityInfo.putInt("isForeign", mCityManager.isLocateCityForeign() ? 1 : 0);
        cityInfo.putInt("isOnSale", mCityManager.isLocateCityOnSale() ? 1 : 0);
        cityInfo.putInt("frontCityId", (int) mCityManager.getLocateFrontCityId());
        cityInfo.putString("frontCityName", mCityManager.getLocateFrontCityName());
        cityInfo.putInt("parentFrontCityId", (int) mCityManager.getLocateParentFrontCityId());
        LogUtils2.logDebug("Phx-City", "2 getFrontLocatedCity：" + cityInfo.toString());
        // Runs on whatever thread called this method.
        callback.invoke(cityInfo);
    }

    /**
     * Same shape as the located-city map, but read from the selected-city accessors, plus
     * isDefaultCity. The fields that follow use the same conversions as above: seconds for
     * rawOffset, 0 for dstOffset, and 1/0 for flags.
     */
    private void onGetSelectedCityResult(final Callback callback, City2 mCityManager) {
        if (PatchProxy.isSupport(new Object[]{callback, mCityManager}, this, changeQuickRedirect, 12782083)) {
            PatchProxy.accessDispatch(new Object[]{callback, mCityManager}, this, changeQuickRedirect, 12782083);
            return;
        }
        WritableMap cityInfo = Arguments.createMap();
        cityInfo.putInt("cityId", (int) mCityManager.getCityId());
        cityInfo.putString("cityName", mCityManager.getCityName());
        cityInfo.putString("cityEnName", mCityManager.getSelectedCityEnName());
        cityInfo.putInt("rawOffset", mCityManager.getSelectedTimeZone().getRawOffset() / 1000);
        cityInfo.putInt("dstOffset", 0);
        cityInfo.putInt("isForeign", mCityManager.isSelectedCityForeign() ? 1 : 0);
        cityInfo.putInt("isOnSale", mCityManager.isSelectedCityOnSale() ? 1 : 0);
        // 1 when the manager reports it is still using its default city, 0 otherwise. Only the
        // selected-city map carries this field.
        cityInfo.putInt("isDefaultCity", mCityManager.isUsingDefaultCity() ? 1 : 0);
        cityInfo.putInt("frontCityId", (int) mCityManager.getSelectedFrontCityId());
        cityInfo.putString("frontCityName", mCityManager.getSelectedFrontCityName());
        cityInfo.putInt("parentFrontCityId", (int) mCityManager.getSelectedParentFrontCityId());
        LogUtils2.logDebug("Phx-City", "2 getSelectedCity：" + cityInfo.toString());
        callback.invoke(cityInfo);
    }

    /**
     * Reports the located city to JavaScript. Only on an internal build with a positive value from
     * getUserId does it first resolve that id with type 2 on a background thread and store the
     * result as the located city. Every other path answers synchronously with whatever the manager
     * already holds.
     */
    @ReactMethod
    public void getLocatedCity(final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 5106478)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 5106478);
            return;
        }
        // Captured as final so the background Runnable can use the same manager. Unlike the
        // setters, this method has no null check.
        final City2 mCityManager = PhoenixAtom.peekInstance().getCityManager();
        if (AppInitializer.isInternalBuild()) {
            final long mtCityId = PhoenixAtom.peekInstance().getUserId();
            // A zero or negative id skips the lookup and answers straight away in the else branch.
            if (mtCityId > 0) {
                ThreadPools.executeInBackground(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the pool thread. A null result leaves the stored located
                            // city unchanged.
                            SimpleCityBean mCityInfoBean = CityDataRepository.resolveCity(mtCityId, 2);
                            LogUtils2.logDebug("Phx-City", "1 getLocatedCity：" + new Gson().toJson(mCityInfoBean));
                            if (mCityInfoBean != null) {
                                // Each field of the resolved bean is copied into the builder. The
                                // manager's located city is replaced only when a bean was
                                // returned.
                                mCityManager.setLocateCity(new CityManager.CityInfo.CityInfoBuilder()
                                        .setCityId(mCityInfoBean.getId())
                                        .setCityName(mCityInfoBean.getChineseName())
                                        .setCityEnName(mCityInfoBean.getCityEnName())
                                        .setUtcOffset(mCityInfoBean.getRawOffset())
                                        .setDstOffset(mCityInfoBean.getDstOffset())
                                        .setOnSale(mCityInfoBean.isOnSale())
                                        .setForeign(mCityInfoBean.isForeign())
                                        .setFrontCityId(mCityInfoBean.getFrontCityId())
                                        .setFrontCityName(mCityInfoBean.getFrontCityName())
                                        .setParentFrontCityId(mCityInfoBean.getParentFrontCityId())
                                        .build()
                                );
                            }
                        } catch (Exception e) {
                            // Errors are only logged, and the callback still fires from the
                            // finally block. e.getMessage() can be null for some exceptions.
                            LogUtils2.logError("getLocatedCity", e.getMessage());
                        } finally {
                            // The finally block makes sure JavaScript gets exactly one answer on
                            // this path, even when resolveCity throws. The answer then holds the
                            // previous state, and it is invoked on the pool thread rather than the
                            // caller's thread.
                            onGetLocatedCityResult(callback, mCityManager);
                        }
                    }
                });
            } else {
                // Answers synchronously with the current located city, without any lookup.
                onGetLocatedCityResult(callback, mCityManager);
            }
        } else {
            // On other builds the stored located city is returned as is.
            onGetLocatedCityResult(callback, mCityManager);
        }
    }

    /**
     * Reports the selected city. A background refresh happens only when three things hold: the
     * manager is on its default city or its selected city came from location, the build is
     * internal, and PhoenixAtom.getCityId() is positive. A city the user picked some other way is
     * always returned unchanged.
     */
    @ReactMethod
    public void getSelectedCity(final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 4364614)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 4364614);
            return;
        }
        final City2 mCityManager = PhoenixAtom.peekInstance().getCityManager();
        mCityManager.getCityId();
        // Both sides must hold. When the condition is false, the else branch at the end answers
        // immediately.
        if ((mCityManager.isUsingDefaultCity() || mCityManager.isSelectedFromLocate()) && AppInitializer.isInternalBuild()) {
            final long finalPlatformCityId = PhoenixAtom.peekInstance().getCityId();
            if (finalPlatformCityId > 0) {
                ThreadPools.executeInBackground(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Uses lookup type 2, the same as getLocatedCity and getFrontCityInfo.
                            SimpleCityBean mCityInfoBean = CityDataRepository.resolveCity(finalPlatformCityId, 2);
                            LogUtils2.logDebug("Phx-City", "1 getSelectedCity：" + new Gson().toJson(mCityInfoBean));
                            if (mCityInfoBean != null) {
                                // A resolved city that is not on sale sends an analytics event
                                // with the source id and the resolved id and name. The city is
                                // still stored below.
                                if (!mCityInfoBean.isOnSale()) {
                                    AnalyticsHelper.sendClickByIdWithParams(
                                            PhoenixAtom.peekInstance().getContext(),
                                            PhxAtomStrings.phx_cid_custom_android_ios,
                                            PhxAtomStrings.phx_atom_bid_city_is_not_on_sale,
                                            "platformCityId", String.valueOf(finalPlatformCityId),
                                            "phxCityId", String.valueOf(mCityInfoBean.getId()),
                                            "phxCityName", mCityInfoBean.getChineseName()
                                    );
                                }
                                // Stored whether or not the city is on sale, so the next answer
                                // reflects the resolved record.
                                mCityManager.setSelectedCity(new CityManager.CityInfo.CityInfoBuilder()
                                        .setCityId(mCityInfoBean.getId())
                                        .setCityName(mCityInfoBean.getChineseName())
                                        .setCityEnName(mCityInfoBean.getCityEnName())
                                        .setUtcOffset(mCityInfoBean.getRawOffset())
                                        .setDstOffset(mCityInfoBean.getDstOffset())
                                        .setOnSale(mCityInfoBean.isOnSale())
                                        .setForeign(mCityInfoBean.isForeign())
                                        .setFrontCityId(mCityInfoBean.getFrontCityId())
                                        .setFrontCityName(mCityInfoBean.getFrontCityName())
                                        .setParentFrontCityId(mCityInfoBean.getParentFrontCityId())
                                        .build()
                                );
                            }
                        } catch (Exception e) {
                            // Failures are logged, and the callback below still reports the
                            // earlier selection.
                            LogUtils2.logError("getSelectedCity", e.getMessage());
                        } finally {
                            // The callback is invoked once, from the pool thread, whether or not
                            // the refresh succeeded.
                            onGetSelectedCityResult(callback, mCityManager);
                        }
                    }
                });
            } else {
                // A non-positive id from getCityId skips the lookup entirely.
                onGetSelectedCityResult(callback, mCityManager);
            }
        } else {
            onGetSelectedCityResult(callback, mCityManager);
        }
    }

    /**
     * Stores the located city from a JavaScript map. Missing keys take the defaults declared
     * below, and the store happens even if parsing fails partway.
     */
    @ReactMethod
    public void setLocatedCity(ReadableMap cityInfo) {
        if (PatchProxy.isSupport(new Object[]{cityInfo}, this, changeQuickRedirect, 16322622)) {
            PatchProxy.accessDispatch(new Object[]{cityInfo}, this, changeQuickRedirect, 16322622);
            return;
        }
        // These defaults are used for absent keys, and also for every field after the first getter
        // that throws.
        long cityId = -1;
        String cityName = "";
        String cityEnName = "";
        int rawOffset = 28800;
        int dstOffset = 0;
        boolean isForeign = false;
        boolean isOnSale = true;
        long frontCityId = -1;
        String frontCityName = "";
        long parentFrontCityId = 0;

        // Parsing runs in order inside one try block. If a getter throws, for example because
        // cityName is a number, cityId keeps its parsed value and every later field keeps its
        // default. A null map throws on the first hasKey, so all fields stay at their defaults.
        try {
            // getInt widens to long, so ids beyond the int range cannot arrive through this path.
            cityId = cityInfo.hasKey("cityId") ? cityInfo.getInt("cityId") : -1;
            cityName = cityInfo.hasKey("cityName") ? cityInfo.getString("cityName") : "";
            cityEnName = cityInfo.hasKey("cityEnName") ? cityInfo.getString("cityEnName") : "";
            rawOffset = cityInfo.hasKey("rawOffset") ? cityInfo.getInt("rawOffset") : 28800;
            dstOffset = cityInfo.hasKey("dstOffset") ? cityInfo.getInt("dstOffset") : 0;
            // When getBoolean throws, for example for a numeric value, the value is read again as
            // an int. With "isForeign": 1 the flag becomes true, and with 0 it becomes false.
            try {
                isForeign = cityInfo.hasKey("isForeign") && cityInfo.getBoolean("isForeign");
            } catch (Exception e) {
                isForeign = cityInfo.hasKey("isForeign") && cityInfo.getInt("isForeign") > 0;
            }
            try {
                // An absent isOnSale means true. A present key is taken as a boolean, or as a
                // number greater than 0.
                isOnSale = !cityInfo.hasKey("isOnSale") || cityInfo.getBoolean("isOnSale");
            } catch (Exception e) {
                isOnSale = !cityInfo.hasKey("isOnSale") || cityInfo.getInt("isOnSale") > 0;
            }
            frontCityId = cityInfo.hasKey("frontCityId") ? cityInfo.getInt("frontCityId") : -1;
            frontCityName = cityInfo.hasKey("frontCityName") ? cityInfo.getString("frontCityName") : "";
            parentFrontCityId = cityInfo.hasKey("parentFrontCityId") ? cityInfo.getInt("parentFrontCityId") : 0;
        } catch (Exception e) {
            PhoenixLogger.logThrowable("PHXRNRegionManagerModule#setLocatedCity", e);
        }

        City2 mCityManager = PhoenixAtom.peekInstance().getCityManager();
        // When there is no manager, the parsed values are dropped and nothing is stored.
        if (mCityManager != null) {
            CityManager.CityInfo locatedCity = new CityManager.CityInfo.CityInfoBuilder()
                    .setCityId(cityId)
                    .setCityName(cityName)
                    .setCityEnName(cityEnName)
                    .setUtcOffset(rawOffset)
                    .setDstOffset(dstOffset)
                    .setOnSale(isOnSale)
                    .setForeign(isForeign)
                    .setFrontCityId(frontCityId)
                    .setFrontCityName(frontCityName)
                    .setParentFrontCityId(parentFrontCityId)
                    .build();

            LogUtils2.logDebug("Phx-City", "setLocatedCity：" + new Gson().toJson(locatedCity));

            // Replaces the located city that onGetLocatedCityResult reads from.
            mCityManager.setLocateCity(locatedCity);
        }
    }

    /**
     * Parses with the same defaults and fallbacks as setLocatedCity, then stores the result as the
     * selected city and may clear stored dates.
     */
    @ReactMethod
    public void setSelectedCity(ReadableMap cityInfo) {
        if (PatchProxy.isSupport(new Object[]{cityInfo}, this, changeQuickRedirect, 14766162)) {
            PatchProxy.accessDispatch(new Object[]{cityInfo}, this, changeQuickRedirect, 14766162);
            return;
        }
        long cityId = -1;
        String cityName = "";
        String cityEnName = "";
        int rawOffset = 28800;
        int dstOffset = 0;
        boolean isForeign = false;
        boolean isOnSale = true;
        long frontCityId = -1;
        String frontCityName = "";
        long parentFrontCityId = 0;

        try {
            // A failing getter stops the rest of the parsing in this block. Values already read
            // are kept, and the rest keep the defaults above.
            cityId = cityInfo.hasKey("cityId") ? cityInfo.getInt("cityId") : -1;
            cityName = cityInfo.hasKey("cityName") ? cityInfo.getString("cityName") : "";
            cityEnName = cityInfo.hasKey("cityEnName") ? cityInfo.getString("cityEnName") : "";
            rawOffset = cityInfo.hasKey("rawOffset") ? cityInfo.getInt("rawOffset") : 28800;
            dstOffset = cityInfo.hasKey("dstOffset") ? cityInfo.getInt("dstOffset") : 0;
            try {
                // Boolean first, with an int fallback, so both true/false and 1/0 are accepted.
                isForeign = cityInfo.hasKey("isForeign") && cityInfo.getBoolean("isForeign");
            } catch (Exception e) {
                isForeign = cityInfo.hasKey("isForeign") && cityInfo.getInt("isForeign") > 0;
            }
            try {
                // An absent isOnSale defaults to true.
                isOnSale = !cityInfo.hasKey("isOnSale") || cityInfo.getBoolean("isOnSale");
            } catch (Exception e) {
                isOnSale = !cityInfo.hasKey("isOnSale") || cityInfo.getInt("isOnSale") > 0;
            }
            frontCityId = cityInfo.hasKey("frontCityId") ? cityInfo.getInt("frontCityId") : -1;
            frontCityName = cityInfo.hasKey("frontCityName") ? cityInfo.getString("frontCityName") : "";
            parentFrontCityId = cityInfo.hasKey("parentFrontCityId") ? cityInfo.getInt("parentFrontCityId") : 0;
        } catch (Exception e) {
            PhoenixLogger.logThrowable("PHXRNRegionManagerModule#setSelectedCity", e);
        }

        City2 mCityManager = PhoenixAtom.peekInstance().getCityManager();
        // When the manager is null, nothing is stored and the date check below is skipped too.
        if (mCityManager != null) {
            CityManager.CityInfo selectedCity = new CityManager.CityInfo.CityInfoBuilder()
                    .setCityId(cityId)
                    .setCityName(cityName)
                    .setCityEnName(cityEnName)
                    .setUtcOffset(rawOffset)
                    .setDstOffset(dstOffset)
                    .setForeign(isForeign)
                    .setOnSale(isOnSale)
                    .setFrontCityId(frontCityId)
                    .setFrontCityName(frontCityName)
                    .setParentFrontCityId(parentFrontCityId)
                    .build();

            // Stored before getSelectedTimeZone is read below, so that read sees the manager after
            // this update.
            mCityManager.setSelectedCity(selectedCity);

            LogUtils2.logDebug("Phx-City", "setSelectedCity：" + new Gson().toJson(selectedCity));

            // Drop the stored check-in/out dates when the check-in date lies before today in the city's time zone
            CheckInOutDateManager mDateManager = CheckInOutDateController.getInstance();
            TimeZone selectedTimeZone = mCityManager.getSelectedTimeZone();
            // Today's start in the selected zone, formatted with the same yyyyMMdd pattern that
            // compareDates parses. This way "today" is judged by the city's own calendar day, not
            // the device's.
            String todayFormat = DateUtils.formatTime(DateUtils.getStartOfToday(selectedTimeZone), "yyyyMMdd", selectedTimeZone);
            // Only a strictly earlier check-in date clears the dates. A check-in date of today
            // keeps them.
            if (DateUtils.compareDates(mDateManager.getCheckInDate(), todayFormat, "yyyyMMdd") < 0) {
                mDateManager.clear();
            }
        }
    }

    /**
     * Resolves any city by id and lookup type on a background thread. The Promise resolves with
     * the basic fields, or rejects on any exception.
     */
    @ReactMethod
    public void getCityInfo(final ReadableMap args, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{args, promise}, this, changeQuickRedirect, 13300123)) {
            PatchProxy.accessDispatch(new Object[]{args, promise}, this, changeQuickRedirect, 13300123);
            return;
        }
        ThreadPools.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // cityId and type both default to 0 when absent. getInt is widened to long for
                    // the id.
                    long cityId = args.hasKey("cityId") ? args.getInt("cityId") : 0;
                    int cityType = args.hasKey("type") ? args.getInt("type") : 0;
                    SimpleCityBean mCityInfoBean = CityDataRepository.resolveCity(cityId, cityType);
                    LogUtils2.logDebug("Phx-City", "getCityInfo：" + new Gson().toJson(mCityInfoBean));

                    WritableMap cityInfo = Arguments.createMap();
                    // A null lookup result still resolves the Promise, with an empty map rather
                    // than a rejection.
                    if (mCityInfoBean != null) {
                        cityInfo.putInt("id", mCityInfoBean.getId());
                        cityInfo.putString("chineseName", mCityInfoBean.getChineseName());
                        cityInfo.putString("cityEnName", mCityInfoBean.getCityEnName());
                        cityInfo.putInt("rawOffset", mCityInfoBean.getRawOffset());
                        cityInfo.putInt("dstOffset", mCityInfoBean.getDstOffset());
                        cityInfo.putInt("isForeign", mCityInfoBean.isForeign() ? 1 : 0);
                        cityInfo.putInt("isOnSale", mCityInfoBean.isOnSale() ? 1 : 0);
                    }

                    promise.resolve(cityInfo);
                } catch (Exception e) {
                    // Any failure, including a wrongly typed args value, rejects instead of
                    // resolving.
                    promise.reject(e);
                }
            }
        });
    }

    /**
     * Like getCityInfo, but the lookup type is fixed at 2 and the map adds the front-city, level,
     * location and areas fields.
     */
    @ReactMethod
    public void getFrontCityInfo(final ReadableMap args, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{args, promise}, this, changeQuickRedirect, 2964189)) {
            PatchProxy.accessDispatch(new Object[]{args, promise}, this, changeQuickRedirect, 2964189);
            return;
        }
        ThreadPools.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // An absent cityId defaults to 0 and is passed to resolveCity as is.
                    long cityId = args.hasKey("cityId") ? args.getInt("cityId") : 0;
                    SimpleCityBean mCityInfoBean = CityDataRepository.resolveCity(cityId, 2);
                    LogUtils2.logDebug("Phx-City", "getFrontCityInfo：" + new Gson().toJson(mCityInfoBean));

                    WritableMap cityInfo = Arguments.createMap();
                    if (mCityInfoBean != null) {
                        cityInfo.putInt("id", mCityInfoBean.getId());
                        cityInfo.putString("chineseName", mCityInfoBean.getChineseName());
                        cityInfo.putString("cityEnName", mCityInfoBean.getCityEnName());
                        cityInfo.putInt("rawOffset", mCityInfoBean.getRawOffset());
                        cityInfo.putInt("dstOffset", mCityInfoBean.getDstOffset());
                        cityInfo.putInt("isForeign", mCityInfoBean.isForeign() ? 1 : 0);
                        cityInfo.putInt("isOnSale", mCityInfoBean.isOnSale() ? 1 : 0);
                        cityInfo.putInt("frontCityId", mCityInfoBean.getFrontCityId());
                        cityInfo.putString("frontCityName", mCityInfoBean.getFrontCityName());
                        cityInfo.putInt("parentFrontCityId", mCityInfoBean.getParentFrontCityId());
                        cityInfo.putInt("level", mCityInfoBean.getLevel());
                        cityInfo.putString("locationId", mCityInfoBean.getLocationId());
                        cityInfo.putString("locationName", mCityInfoBean.getLocationName());
                        if (mCityInfoBean.getAreas() != null) {
                            // Areas go through Gson to a JSON string, then through JSONObject,
                            // then become a WritableMap. If the serialized areas are not a JSON
                            // object, the JSONObject constructor throws and the Promise is
                            // rejected.
                            cityInfo.putMap("areas", ReactJsonUtils.toWritableMap(new JSONObject(new Gson().toJson(mCityInfoBean.getAreas()))));
                        }
                    }

                    // When the bean has no areas, the map simply has no areas key.
                    promise.resolve(cityInfo);
                } catch (Exception e) {
                    promise.reject(e);
                }
            }
        });
    }

    /**
     * Delegates to getLocatedCity, so it follows the same refresh rules, callback thread and map
     * shape.
     */
    @ReactMethod
    public void getFrontLocatedCity(final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 994371)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 994371);
            return;
        }
        getLocatedCity(callback);
    }

    /**
     * Builds the located-city map that getLocatedCity sends, with rawOffset in seconds, dstOffset
     * fixed at 0, and flags as 1/0. It invokes the callback exactly once on the current thread.
     */
    private void onGetLocatedCityResult(final Callback callback, City2 mCityManager) {
        if (PatchProxy.isSupport(new Object[]{callback, mCityManager}, this, changeQuickRedirect, 8473467)) {
            PatchProxy.accessDispatch(new Object[]{callback, mCityManager}, this, changeQuickRedirect, 8473467);
            return;
        }
        WritableMap cityInfo = Arguments.createMap();
        cityInfo.putInt("cityId", (int) mCityManager.getLocateCityId());
        cityInfo.putString("cityName", mCityManager.getLocateCityName());
        cityInfo.putString("cityEnName", mCityManager.getLocateCityEnName());
        cityInfo.putInt("rawOffset", mCityManager.getLocateTimeZone().getRawOffset() / 1000);
        cityInfo.putInt("dstOffset", 0);
        cityInfo.putInt("isForeign", mCityManager.isLocateCityForeign() ? 1 : 0);
        cityInfo.putInt("isOnSale", mCityManager.isLocateCityOnSale() ? 1 : 0);
        cityInfo.putInt("frontCityId", (int) mCityManager.getLocateFrontCityId());
        cityInfo.putString("frontCityName", mCityManager.getLocateFrontCityName());
        cityInfo.putInt("parentFrontCityId", (int) mCityManager.getLocateParentFrontCityId());
        LogUtils2.logDebug("Phx-City", "2 onGetLocatedCityResult：" + cityInfo.toString());
        callback.invoke(cityInfo);
    }

    /**
     * Refetches the full city map with CachePolicy.NET_FIRST on a background thread. Only a status
     * code is resolved, never the cities themselves.
     */
    @ReactMethod
    public void refreshFrontCityInfoCache(final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 6648826)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 6648826);
            return;
        }
        ThreadPools.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // call() runs on the pool thread, so the fetch does not block the JavaScript
                    // caller.
                    HashMap<Long, SimpleCityBean> cityMap = CityDataRepository.fetchAllMtCityMap(false, CachePolicy.NET_FIRST).call();
                    WritableMap response = Arguments.createMap();
                    // 1 when the fetch returned null, 0 otherwise. An exception from the fetch
                    // rejects the Promise instead.
                    response.putInt("code", cityMap == null ? 1 : 0);
                    promise.resolve(response);
                } catch (Exception e) {
                    promise.reject(e);
                }
            }
        });
    }
}
