/*
 * Keeps two cities, the one the user chose and the one the device located. Each is cached in
 * memory and saved field by field through PhxStorageUtils under selected_* and locate_* keys.
 * loadSelectedCity and loadLocateCity rebuild the cache from storage when it is empty or invalid.
 * The selected city then falls back to the located city and finally to a built-in default with id
 * 310100, so it is never null. setSelectedCity and setLocateCity check their input, save it and
 * announce changes through broadcastCityChange. The usingDefaultCity flag lets a later located
 * city replace the built-in default.
 */
package com.meituan.android.phoenix.atom.common.city;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerFactory;
import com.google.gson.Gson;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.common.date.CheckInOutDateController;
import com.meituan.android.phoenix.atom.net.cat.report.NativeErrorReporter;
import com.meituan.android.phoenix.atom.net.cat.report.NativeReportParam;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.RandomSampler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

public class CityManager implements City2 {
	public static final String TAG = "com.meituan.android.phoenix.atom.common.city.a";
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
	 */
	public static volatile CityManager instance;
	/**
	 * In-memory cache of the selected city, filled by setSelectedCity, setLocateCity or
	 * loadSelectedCity. clearSelectedCity sets it to null, which makes loadSelectedCity read
	 * storage again.
	 */
	public CityInfo selectedCity;
	public CityInfo locateCity;
	/**
	 * Platform city ids already seen by reportCityEvent. An event repeating one of them is
	 * dropped. The list only grows for the life of the singleton.
	 */
	public List<Long> platformCityIds = new ArrayList<>();
	/**
	 * Set when loadSelectedCity had to use the built-in default. While it is set, setSelectedCity
	 * skips its same-city shortcut and setLocateCity replaces the selection.
	 */
	public boolean usingDefaultCity = false;
	/**
	 * True when the current selection was copied from the located city rather than set by the
	 * user.
	 */
	public boolean selectedFromLocate = false;
	/**
	 * Makes sure the LOCATE_ERROR event is reported at most once per instance.
	 */
	public boolean locateErrorReported = false;
	public Context context;

	/**
	 * A null context falls back to the PhoenixAtom context. Otherwise the application context is
	 * kept, so a passed Activity is not held by the singleton.
	 */
	public CityManager(Context context) {
		if (context == null) {
			this.context = PhoenixAtom.peekInstance().getContext();
		} else {
			this.context = context.getApplicationContext();
		}
	}

	/**
	 * Only the context from the first call is used. Contexts passed on later calls are ignored
	 * once the instance exists.
	 */
	public static CityManager getInstance(Context context) {
		if (instance == null) {
			synchronized (CityManager.class) {
				if (instance == null) {
					instance = new CityManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Something changed, broadcast city change
	 */
	public void broadcastCityChange(@Nullable CityInfo cityInfo) {
		// A null argument means the current selection is sent. After clearSelectedCity, that is
		// the located city or the default, since storage has been emptied.
		if (cityInfo == null) {
			cityInfo = loadSelectedCity();
		}
		try {
			JSONObject messageJsonObj = new JSONObject();
			messageJsonObj.put("action", "com.zhenguo.select.city.change.action");
			JSONObject data = new JSONObject();
			data.put("cityId", cityInfo.cityId);
			data.put("cityName", cityInfo.cityName);
			data.put("cityEnName", TextUtils.isEmpty(cityInfo.cityEnName) ? "" : cityInfo.cityEnName);
			// The offset is sent in seconds. For example, 28800000 ms becomes 28800. dstOffset is
			// always sent as 0.
			data.put("rawOffset", cityInfo.timeZone.getRawOffset() / 1000);
			data.put("dstOffset", 0);
			data.put("isForeign", cityInfo.isForeign ? 1 : 0);
			data.put("isOnSale", cityInfo.isOnSale ? 1 : 0);
			data.put("frontCityId", cityInfo.frontCityId);
			data.put("frontCityName", cityInfo.frontCityName);
			data.put("parentFrontCityId", cityInfo.parentFrontCityId);

			messageJsonObj.put("data", data);
			// The same payload goes first to the JS bridge, then as an Android broadcast. If
			// publishing throws, the broadcast is skipped and the exception is only printed.
			JsHandlerFactory.publish(messageJsonObj);

			// 广播
			Intent intent = new Intent("com.zhenguo.select.city.change.action");
			// Restricting the Intent to this package keeps other apps from receiving it.
			intent.setPackage(context.getPackageName());
			intent.putExtra("data", data.toString());
			context.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void clearSelectedCity() {
		selectedCity = null;
		// Every selected_* key written by setSelectedCity is removed here. This keeps
		// loadSelectedCity from rebuilding the cleared city from leftover values.
		PhxStorageUtils.remove2(context, "selected_city_id");
		PhxStorageUtils.remove2(context, "selected_city_name");
		PhxStorageUtils.remove2(context, "selected_city_en_name");
		PhxStorageUtils.remove2(context, "selected_city_time_zone_id");
		PhxStorageUtils.remove2(context, "selected_city_is_foreign");
		PhxStorageUtils.remove2(context, "selected_city_is_on_sale");
		PhxStorageUtils.remove2(context, "selected_front_city_id");
		PhxStorageUtils.remove2(context, "selected_front_city_name");
		PhxStorageUtils.remove2(context, "selected_parent_front_city_id");

		// call to broadcast city change event
		broadcastCityChange(selectedCity);
	}

	@Override
	public void reportCityEvent(EventType eventType, HashMap<String, Object> params) {
		// Interval handed to RandomSampler when TAG is first registered.
		int INTERVAL = 10;
		// The de-duplication step runs before sampling. An id whose event is sampled out is still
		// recorded, so it is never reported later. Values that are not Long skip this step.
		if (params != null && params.get("platformCityId") != null && params.get("platformCityId") instanceof Long) {
			long platformCityId = (long) params.get("platformCityId");
			if (platformCityIds.contains(platformCityId)) {
				return;
			} else {
				platformCityIds.add(platformCityId);
			}
		}

		if (RandomSampler.isRegistered(TAG) == false) {
			RandomSampler.register(TAG, INTERVAL);
		}

		if (RandomSampler.shouldSample(TAG) == false) {
			return;
		}

		NativeReportParam.ReportRequest request = new NativeReportParam.ReportRequest();
		request.setTitle(eventType.code); // 事件唯一id
		request.setLevel(NativeReportParam.ReportExtra.Info);    // 上报类型
		HashMap<String, Object> common = new HashMap<>();
		HashMap<String, Object> custom = new HashMap<>();
		common.put("appName", AppInitializer.appTag);
		common.put("appVersion", AppInfo.versionName);
		common.put("platform", "android");

		// DEFAULT_CITY events always carry the built-in default city. Caller params are added
		// after it, so they can overwrite these keys.
		if (eventType == EventType.DEFAULT_CITY) {
			custom.put("cityId", 310100L);
			custom.put("cityName", "上海");
		} else if (eventType == EventType.LOCATE_ERROR) {
			custom.put("message", "无定位城市");
		}

		if (params != null) {
			custom.putAll(params);
		}

		request.setCommonParams(new Gson().toJson(common));
		request.setCustomParams(custom);

		NativeErrorReporter
				.getInstance(PhoenixAtom.peekInstance().getContext())
				.reportNativeError2(request);
	}

	@Override
	public boolean isLocateCityForeign() {
		boolean result = false;
		// Locate-city getters use loadLocateCity, which may return null. Each one then returns its
		// own fallback: false, "" or -1.
		CityInfo localeCityInfo = loadLocateCity();
		if (isValidCity(localeCityInfo)) {
			result = localeCityInfo.isForeign;
		}
		return result;
	}

	@Override
	public boolean isLocateCityOnSale() {
		boolean result = false;
		CityInfo localeCityInfo = loadLocateCity();
		if (isValidCity(localeCityInfo)) {
			result = localeCityInfo.isOnSale;
		}
		return result;
	}

	@Override
	public String getSelectedFrontCityName() {
		// The selected city is never null and is always valid. Reading it may itself switch to the
		// default city and report that.
		CityInfo selectedCityInfo = loadSelectedCity();
		String result = "";
		if (isValidCity(selectedCityInfo)) {
			result = selectedCityInfo.frontCityName;
		}
		return result;
	}

	@Override
	public synchronized TimeZone getLocateTimeZone() {
		CityInfo cityInfo = loadLocateCity();
		// loadLocateCity returns null when no valid located city exists in memory or storage. The
		// system time zone is used then.
		if (cityInfo != null) {
			return cityInfo.timeZone;
		} else {
			return DateUtils.getSystemTimeZone();
		}
	}

	@Override
	public long getLocateFrontCityId() {
		CityInfo localeCityInfo = loadLocateCity();
		long result = -1L;
		if (isValidCity(localeCityInfo)) {
			result = localeCityInfo.frontCityId;
		}
		return result;
	}

	@Override
	public synchronized long getCityId() {
		CityInfo selectedCityInfo = loadSelectedCity();
		// 310100 matches the id of the built-in default city in loadSelectedCity.
		long result = 310100L;
		if (isValidCity(selectedCityInfo)) {
			result = selectedCityInfo.cityId;
		}
		return result;
	}

	@Override
	public synchronized String getCityName() {
		CityInfo selectedCityInfo = loadSelectedCity();
		String result = "上海";
		if (isValidCity(selectedCityInfo)) {
			result = selectedCityInfo.cityName;
		}
		return result;
	}

	@Override
	public synchronized long getLocateCityId() {
		CityInfo localeCityInfo = loadLocateCity();
		long result = -1;
		if (isValidCity(localeCityInfo)) {
			result = localeCityInfo.cityId;
		}
		return result;
	}

	@Override
	public synchronized String getLocateCityName() {
		CityInfo localeCityInfo = loadLocateCity();
		String result = "";
		if (isValidCity(localeCityInfo)) {
			result = localeCityInfo.cityName;
		}
		return result;
	}

	@Override
	@Deprecated
	public void setSelectedCityFields(long id, String name, String enName, int rawOffset, int dstOffset, boolean isForeign, boolean isOnSale) {
		// Front-city fields are not set here, so the builder leaves them at 0 and null.
		// setSelectedCity saves them that way.
		CityInfo selectedCityInfo = new CityInfo.CityInfoBuilder()
				.setCityId(id)
				.setCityName(name)
				.setCityEnName(enName)
				.setUtcOffset(rawOffset)
				.setDstOffset(dstOffset)
				.setForeign(isForeign)
				.setOnSale(isOnSale).build();
		setSelectedCity(selectedCityInfo);
	}

	@Override
	public void setSelectedCity(CityInfo cityInfo) {
		// Zero, negative or null input is ignored. No state, storage or broadcast changes.
		if (cityInfo == null || cityInfo.cityId <= 0) {
			return;
		}
		CityInfo oldSelectedCity = loadSelectedCity();
		// oldSelectedCity is never null, because loadSelectedCity falls back to the located or
		// default city. A city with the same id and name causes no store, broadcast or refresh,
		// unless the built-in default city is in use.
		if (!usingDefaultCity && oldSelectedCity.cityId == cityInfo.cityId && TextUtils.equals(oldSelectedCity.cityName, cityInfo.cityName)) {
			return;
		}
		// A positive id with an empty name still gets here, so the name is checked separately.
		if (!(cityInfo.cityId > 0 && !TextUtils.isEmpty(cityInfo.cityName))) {
			return;
		}
		// This offset in seconds is used only for the saved time-zone id. Missing or non-positive
		// offsets become 28800 (eight hours), matching the GMT+08:00 storage default.
		int rawOffset = cityInfo.utcOffset > 0 ? cityInfo.utcOffset : 28800;
		int dstOffset = cityInfo.dstOffset > 0 ? cityInfo.dstOffset : 0;
		TimeZone timeZone = DateUtils.getTimeZoneFromOffset(rawOffset, dstOffset);
		selectedCity = new CityInfo.CityInfoBuilder()
				.setCityId(cityInfo.cityId)
				.setCityName(cityInfo.cityName)
				.setCityEnName(cityInfo.cityEnName)
				.setUtcOffset(cityInfo.utcOffset)
				.setDstOffset(cityInfo.dstOffset)
				.setOnSale(cityInfo.isOnSale)
				.setForeign(cityInfo.isForeign)
				.setFrontCityId(cityInfo.frontCityId)
				.setFrontCityName(cityInfo.frontCityName)
				.setParentFrontCityId(cityInfo.parentFrontCityId).build();

		// The network service is updated before storage, so requests made afterwards use the new
		// city even before the broadcast.
		PhoenixAtom.peekInstance().getNetService().cityName = cityInfo.cityName;
		PhoenixAtom.peekInstance().getNetService().cityId = cityInfo.cityId;

		// Each field goes under its own key. loadSelectedCity reads the same keys, and
		// clearSelectedCity removes them.
		PhxStorageUtils.putLong(context, "selected_city_id", selectedCity.cityId);
		PhxStorageUtils.putString(context, "selected_city_name", selectedCity.cityName);
		PhxStorageUtils.putString(context, "selected_city_en_name", selectedCity.cityEnName);
		PhxStorageUtils.putString(context, "selected_city_time_zone_id", timeZone.getID());
		PhxStorageUtils.putBoolean(context, "selected_city_is_foreign", selectedCity.isForeign);
		PhxStorageUtils.putBoolean(context, "selected_city_is_on_sale", selectedCity.isOnSale);
		PhxStorageUtils.putLong(context, "selected_front_city_id", selectedCity.frontCityId);
		PhxStorageUtils.putString(context, "selected_front_city_name", selectedCity.frontCityName);
		PhxStorageUtils.putLong(context, "selected_parent_front_city_id", selectedCity.parentFrontCityId);

		// The city is now the user's own choice. A later setLocateCity will no longer overwrite
		// it.
		usingDefaultCity = false;
		selectedFromLocate = false;

		// call to broadcast city change event
		broadcastCityChange(selectedCity);

		// Check-in and check-out dates are refreshed only when the time-zone id really changes.
		// For example, changing from a city at 28800 to one at 32400 refreshes them. Changing
		// between two cities at 28800 does not.
		if (selectedCity.timeZone != null && oldSelectedCity.timeZone != null
				&& TextUtils.equals(selectedCity.timeZone.getID(), oldSelectedCity.timeZone.getID()) == false) {
			CheckInOutDateController.getInstance().refreshDates();
		}
	}

	@Override
	@Deprecated
	public void setLocateCityFields(long cityId, String cityName, String cityEnName, int rawOffset, int dstOffset, boolean isForeign, boolean isOnSale) {
		CityInfo locateCityInfo = new CityInfo.CityInfoBuilder()
				.setCityId(cityId)
				.setCityName(cityName)
				.setCityEnName(cityEnName)
				.setUtcOffset(rawOffset)
				.setDstOffset(dstOffset)
				.setForeign(isForeign)
				.setOnSale(isOnSale).build();
		setLocateCity(locateCityInfo);
	}

	@Override
	public void setLocateCity(CityInfo cityInfo) {
		if (cityInfo == null || cityInfo.cityId <= 0) {
			return;
		}
		// loadLocateCity may report LOCATE_ERROR here the first time no located city exists.
		CityInfo oldLocateCity = loadLocateCity();
		if (oldLocateCity != null && oldLocateCity.cityId == cityInfo.cityId && TextUtils.equals(cityInfo.cityName, oldLocateCity.cityName)) {
			return;
		}
		// getLocateCityId returns -1 when no valid located city exists, so this only matches an
		// existing located city with the same id. A new name for the same id is therefore also
		// ignored.
		if (getLocateCityId() == cityInfo.cityId || TextUtils.isEmpty(cityInfo.cityName)) {
			return;
		}

		int rawOffset = cityInfo.utcOffset > 0 ? cityInfo.utcOffset : 28800;
		int dstOffset = cityInfo.dstOffset > 0 ? cityInfo.dstOffset : 0;
		TimeZone timeZone = DateUtils.getTimeZoneFromOffset(rawOffset, dstOffset);

		// Unlike setSelectedCity, this neither updates the network service nor broadcasts, unless
		// the default city is being replaced.
		this.locateCity = new CityInfo.CityInfoBuilder()
				.setCityId(cityInfo.cityId)
				.setCityName(cityInfo.cityName)
				.setCityEnName(cityInfo.cityEnName)
				.setUtcOffset(cityInfo.utcOffset)
				.setDstOffset(cityInfo.dstOffset)
				.setOnSale(cityInfo.isOnSale)
				.setForeign(cityInfo.isForeign)
				.setFrontCityId(cityInfo.frontCityId)
				.setFrontCityName(cityInfo.frontCityName)
				.setParentFrontCityId(cityInfo.parentFrontCityId).build();

		PhxStorageUtils.putLong(context, "locate_city_id", this.locateCity.cityId);
		PhxStorageUtils.putString(context, "locate_city_name", this.locateCity.cityName);
		PhxStorageUtils.putString(context, "locate_city_en_name", this.locateCity.cityEnName);
		PhxStorageUtils.putString(context, "locate_city_time_zone_id", timeZone.getID());
		PhxStorageUtils.putBoolean(context, "locate_city_is_foreign", this.locateCity.isForeign);
		PhxStorageUtils.putBoolean(context, "locate_city_is_on_sale", this.locateCity.isOnSale);
		PhxStorageUtils.putLong(context, "locate_front_city_id", this.locateCity.frontCityId);
		PhxStorageUtils.putString(context, "locate_front_city_name", this.locateCity.frontCityName);
		PhxStorageUtils.putLong(context, "locate_parent_front_city_id", this.locateCity.parentFrontCityId);

		// defaultCity情况下, 更新selectedCity
		if (usingDefaultCity == true) {
			// The located city replaces the built-in default as the selection in memory only.
			// Nothing is written to the selected_* keys, so after a restart the selection comes
			// from the located city again.
			this.selectedCity = new CityInfo.CityInfoBuilder()
					.setCityId(cityInfo.cityId)
					.setCityName(cityInfo.cityName)
					.setCityEnName(cityInfo.cityEnName)
					.setUtcOffset(cityInfo.utcOffset)
					.setDstOffset(cityInfo.dstOffset)
					.setOnSale(cityInfo.isOnSale)
					.setForeign(cityInfo.isForeign)
					.setFrontCityId(cityInfo.frontCityId)
					.setFrontCityName(cityInfo.frontCityName)
					.setParentFrontCityId(cityInfo.parentFrontCityId).build();
			usingDefaultCity = false;
			selectedFromLocate = true;
			// call to broadcast city change event
			broadcastCityChange(this.selectedCity);
		}
	}

	@Override
	public boolean isSelectedCityForeign() {
		boolean result = false;
		CityInfo selectedCityInfo = loadSelectedCity();
		if (isValidCity(selectedCityInfo)) {
			result = selectedCityInfo.isForeign;
		}
		return result;
	}

	@Override
	public String getLocateFrontCityName() {
		CityInfo localeCityInfo = loadLocateCity();
		String result = "";
		if (isValidCity(localeCityInfo)) {
			result = localeCityInfo.frontCityName;
		}
		return result;
	}

	@Override
	public long getSelectedFrontCityId() {
		CityInfo selectedCityInfo = loadSelectedCity();
		// Same value as the default city's front city id in loadSelectedCity.
		long result = 10L;
		if (isValidCity(selectedCityInfo)) {
			result = selectedCityInfo.frontCityId;
		}
		return result;
	}

	@Override
	public long getLocateParentFrontCityId() {
		CityInfo localeCityInfo = loadLocateCity();
		long result = -1L;
		if (isValidCity(localeCityInfo)) {
			result = localeCityInfo.parentFrontCityId;
		}
		return result;
	}

	@Override
	public long getSelectedParentFrontCityId() {
		CityInfo selectedCityInfo = loadSelectedCity();
		long result = 0;
		if (isValidCity(selectedCityInfo)) {
			result = selectedCityInfo.parentFrontCityId;
		}
		return result;
	}

	@Override
	public String getSelectedCityEnName() {
		CityInfo selectedCityInfo = loadSelectedCity();
		String result = "";
		if (isValidCity(selectedCityInfo)) {
			result = selectedCityInfo.cityEnName;
		}
		return result;
	}

	@Override
	public synchronized TimeZone getSelectedTimeZone() {
		CityInfo selectedCityInfo = loadSelectedCity();
		// The CityInfo constructor always sets timeZone from the offsets. The China time zone
		// covers the case where DateUtils returns null.
		TimeZone timeZone = selectedCityInfo.timeZone;
		if (timeZone == null) {
			timeZone = DateUtils.getChinaTimeZone();
		}
		return timeZone;
	}

	@Override
	public String getLocateCityEnName() {
		CityInfo localeCityInfo = loadLocateCity();
		String result = "";
		if (isValidCity(localeCityInfo)) {
			result = localeCityInfo.cityEnName;
		}
		return result;
	}

	@Override
	public boolean isSelectedCityOnSale() {
		boolean result = false;
		CityInfo selectedCityInfo = loadSelectedCity();
		if (isValidCity(selectedCityInfo)) {
			result = selectedCityInfo.isOnSale;
		}
		return result;
	}

	@Nullable
	public final synchronized CityInfo loadLocateCity() { // 锁粒度,简单Synchronized
		// A valid cached city skips storage. An invalid one is read again on every call.
		if (isValidCity(locateCity) == true) {
			return locateCity;
		}

		long cityId = PhxStorageUtils.getLongWithDefault(context, "locate_city_id", -1);
		String cityName = PhxStorageUtils.getStringWithDefault(context, "locate_city_name", "");
		String cityEnName = PhxStorageUtils.getStringWithDefault(context, "locate_city_en_name", "");
		// The stored time-zone id is turned back into a raw offset. For example, GMT+08:00 gives
		// 28800000 ms, which becomes 28800 s. DST is always restored as 0.
		String timezoneId = PhxStorageUtils.getStringWithDefault(context, "locate_city_time_zone_id", "GMT+08:00");
		boolean isForeign = PhxStorageUtils.getBooleanWithDefault(context, "locate_city_is_foreign", false);
		// The on-sale default is true here but false for the selected city.
		boolean isOnSale = PhxStorageUtils.getBooleanWithDefault(context, "locate_city_is_on_sale", true);
		long frontCityId = PhxStorageUtils.getLongWithDefault(context, "locate_front_city_id", -1);
		String frontCityName = PhxStorageUtils.getStringWithDefault(context, "locate_front_city_name", "");
		long parentFrontCityId = PhxStorageUtils.getLongWithDefault(context, "locate_parent_front_city_id", 0);

		if (cityId > 0 && !TextUtils.isEmpty(cityName)) {
			TimeZone timeZone = DateUtils.parseTimeZone(timezoneId);
			locateCity = new CityInfo.CityInfoBuilder()
					.setCityId(cityId)
					.setCityName(cityName)
					.setCityEnName(cityEnName)
					.setUtcOffset(timeZone.getRawOffset() / 1000)
					.setDstOffset(0)
					.setOnSale(isOnSale)
					.setForeign(isForeign)
					.setFrontCityId(frontCityId)
					.setFrontCityName(frontCityName)
					.setParentFrontCityId(parentFrontCityId).build();
		}
		// The cache may still hold an invalid city from before, so validity is checked, not just
		// null.
		if (!isValidCity(locateCity) && locateErrorReported == false) {
			locateErrorReported = true;
			reportCityEvent(EventType.LOCATE_ERROR, null);
		}
		return locateCity;
	}

	@NonNull
	public final synchronized CityInfo loadSelectedCity() {  // 锁粒度,简单Synchronized
		if (isValidCity(selectedCity) == true) {
			return selectedCity;
		}

		long cityId = PhxStorageUtils.getLongWithDefault(context, "selected_city_id", -1);
		String cityName = PhxStorageUtils.getStringWithDefault(context, "selected_city_name", "");
		String cityEnName = PhxStorageUtils.getStringWithDefault(context, "selected_city_en_name", "");
		String timezoneId = PhxStorageUtils.getStringWithDefault(context, "selected_city_time_zone_id", "GMT+08:00");
		boolean isForeign = PhxStorageUtils.getBooleanWithDefault(context, "selected_city_is_foreign", false);
		boolean isOnSale = PhxStorageUtils.getBooleanWithDefault(context, "selected_city_is_on_sale", false);
		long frontCityId = PhxStorageUtils.getLongWithDefault(context, "selected_front_city_id", -1);
		String frontCityName = PhxStorageUtils.getStringWithDefault(context, "selected_front_city_name", "");
		long parentFrontCityId = PhxStorageUtils.getLongWithDefault(context, "selected_parent_front_city_id", 0);

		if (cityId > 0 && !TextUtils.isEmpty(cityName)) {
			TimeZone timeZone = DateUtils.parseTimeZone(timezoneId);
			selectedCity = new CityInfo.CityInfoBuilder()
					.setCityId(cityId)
					.setCityName(cityName)
					.setCityEnName(cityEnName)
					.setUtcOffset(timeZone.getRawOffset() / 1000)
					.setDstOffset(0)
					.setOnSale(isOnSale)
					.setForeign(isForeign)
					.setFrontCityId(frontCityId)
					.setFrontCityName(frontCityName)
					.setParentFrontCityId(parentFrontCityId).build();
		}
		if (isValidCity(selectedCity)) {
			return selectedCity;
		}

		// loadLocateCity is also synchronized on this instance. The lock is re-entrant, so the
		// nested call does not block.
		CityInfo locateCityInfo = loadLocateCity();
		if (isValidCity(locateCityInfo)) {
			CityInfo.CityInfoBuilder builder = new CityInfo.CityInfoBuilder()
					.setCityId(locateCityInfo.cityId)
					.setCityName(locateCityInfo.cityName)
					.setCityEnName(locateCityInfo.cityEnName)
					.setOnSale(locateCityInfo.isOnSale)
					.setForeign(locateCityInfo.isForeign)
					.setFrontCityId(locateCityInfo.frontCityId)
					.setFrontCityName(locateCityInfo.frontCityName)
					.setParentFrontCityId(locateCityInfo.parentFrontCityId);
			// The selection copies only the located city's raw offset in seconds. 28800 is used
			// when no time zone is present.
			if (locateCityInfo.timeZone != null) {
				builder.setUtcOffset(locateCityInfo.timeZone.getRawOffset() / 1000).setDstOffset(0);
			} else {
				builder.setUtcOffset(28800).setDstOffset(0);
			}
			selectedCity = builder.build();
			// This copy is kept only in memory and never saved under selected_* keys.
			selectedFromLocate = true;
		} else {
			// Last resort when neither storage nor the located city gives a valid city. Because
			// usingDefaultCity is set, the next valid setLocateCity replaces this choice.
			selectedCity = new CityInfo.CityInfoBuilder()
					.setCityId(310100L)
					.setCityName("上海")
					.setCityEnName("")
					.setUtcOffset(DateUtils.getChinaTimeZone().getRawOffset() / 1000)
					.setDstOffset(0)
					.setOnSale(true)
					.setForeign(false)
					.setFrontCityId(10L)
					.setFrontCityName("上海")
					.setParentFrontCityId(0L).build();
			usingDefaultCity = true;
			// Reported each time the default is built, still subject to the sampler in
			// reportCityEvent.
			reportCityEvent(EventType.DEFAULT_CITY, null);
		}
		return selectedCity;
	}

	@Override
	public boolean isSelectedFromLocate() {
		return selectedFromLocate;
	}

	@Override
	public boolean isUsingDefaultCity() {
		return usingDefaultCity;
	}

	/**
	 * A city is valid when it is not null, its id is positive and its name is not empty. Every
	 * cache and fallback decision in this class uses this test.
	 */
	public final boolean isValidCity(CityInfo cityInfo) {
		return cityInfo == null ? false : (cityInfo.cityId > 0 && !TextUtils.isEmpty(cityInfo.cityName)) ? true : false;
	}

	/**
	 * Plain value holder. Its timeZone is always derived from utcOffset and dstOffset, both in
	 * seconds.
	 */
	public static class CityInfo {
		public int utcOffset;
		public int dstOffset;
		public long cityId;
		public String cityName;
		public String cityEnName;
		public boolean isForeign;
		public boolean isOnSale;
		public TimeZone timeZone;
		public long frontCityId;
		public String frontCityName;
		public long parentFrontCityId;

		/**
		 * Only positive builder offsets replace the defaults of 28800 and 0. The offsets are
		 * applied before timeZone is computed from them.
		 */
		public CityInfo(CityInfoBuilder builder) {
			utcOffset = 28800;
			dstOffset = 0;
			cityId = builder.cityId;
			cityName = builder.cityName;
			cityEnName = builder.cityEnName;
			isForeign = builder.isForeign;
			isOnSale = builder.isOnSale;
			if (builder.utcOffset > 0) {
				utcOffset = builder.utcOffset;
			}
			if (builder.dstOffset > 0) {
				dstOffset = builder.dstOffset;
			}
			timeZone = DateUtils.getTimeZoneFromOffset(utcOffset, dstOffset);
			frontCityId = builder.frontCityId;
			frontCityName = builder.frontCityName;
			parentFrontCityId = builder.parentFrontCityId;
		}

		public static class CityInfoBuilder {
			public long cityId;
			public String cityName;
			public String cityEnName;
			public boolean isForeign;
			public boolean isOnSale;
			public long frontCityId;
			public String frontCityName;
			public long parentFrontCityId;
			public int utcOffset;
			public int dstOffset;

			/**
			 * Starts at 28800 seconds and 0 DST. The offset setters then keep these when given
			 * zero or negative values.
			 */
			public CityInfoBuilder() {
				utcOffset = 28800;
				dstOffset = 0;
			}

			public CityInfo build() {
				return new CityInfo(this);
			}

			public CityInfoBuilder setCityEnName(String cityEnName) {
				this.cityEnName = cityEnName;
				return this;
			}

			public CityInfoBuilder setCityId(long cityId) {
				this.cityId = cityId;
				return this;
			}

			public CityInfoBuilder setCityName(String cityName) {
				this.cityName = cityName;
				return this;
			}

			/**
			 * Values of zero or below are ignored, so the offset set earlier, or the default,
			 * stays.
			 */
			public CityInfoBuilder setDstOffset(int dstOffset) {
				if (dstOffset > 0) {
					this.dstOffset = dstOffset;
				}
				return this;
			}

			public CityInfoBuilder setFrontCityId(long frontCityId) {
				this.frontCityId = frontCityId;
				return this;
			}

			public CityInfoBuilder setFrontCityName(String frontCityName) {
				this.frontCityName = frontCityName;
				return this;
			}

			public CityInfoBuilder setForeign(boolean foreign) {
				isForeign = foreign;
				return this;
			}

			public CityInfoBuilder setOnSale(boolean onSale) {
				isOnSale = onSale;
				return this;
			}

			public CityInfoBuilder setParentFrontCityId(long parentFrontCityId) {
				this.parentFrontCityId = parentFrontCityId;
				return this;
			}

			/**
			 * Only positive offsets are accepted. For example, setUtcOffset(-18000) leaves the
			 * earlier value or 28800.
			 */
			public CityInfoBuilder setUtcOffset(int utcOffset) {
				if (utcOffset > 0) {
					this.utcOffset = utcOffset;
				}
				return this;
			}
		}
	}
}
