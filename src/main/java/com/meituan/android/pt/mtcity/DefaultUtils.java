/*
 * Static helpers for city data and error handling: they look up and index City objects by id, read
 * a city's nullable Boolean flags, convert dp to pixels, set accessibility text and read device
 * state. Failure helpers branch on isInternalTest: in the internal-test channel assertCondition,
 * failState and rethrowOrReport throw, and elsewhere they go through reportError and
 * reportException, which send a stack trace to SkyeyeSettings. Missing-city reports go through
 * reportCityNotInList, which fills a ReportData, turns it into JSON with Gson and sends it through
 * Sniffer. Every public method first offers its arguments to PatchProxy and, when a redirect is
 * supported, returns the dispatched result instead of running its own body.
 */
package com.meituan.android.pt.mtcity;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.util.GsonUtil;
import com.meituan.android.singleton.ApplicationProvider;
import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.meituan.model.dao.City;
import com.sankuai.meituan.skyeye.library.core.SkyeyeSettings;
import com.sankuai.model.CollectionUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DefaultUtils {
    /**
     * Shared by the PatchProxy.isSupport check at the top of every method; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Linear search that returns the first city whose id equals cityId by Long.equals, so a null
     * cityId never matches. It returns null for a null list, an empty list or no match, and it
     * skips null entries and entries without an id. For ids 1, 2, 2, a search for 2 returns the
     * first of the two.
     */
    public static City findCityById(Long cityId, CityList cityList) {
        Object[] objArr = {cityId, cityList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12413202)) {
            return (City) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12413202);
        }
        if (cityList == null) {
            return null;
        }
        List<City> cities = cityList.getCities();
        if (CollectionUtils.isEmpty(cities)) {
            return null;
        }
        for (City city : cities) {
            if (city != null && city.getId() != null && city.getId().equals(cityId)) {
                return city;
            }
        }
        return null;
    }

    /**
     * Does nothing when condition is true. Otherwise it throws AssertionError in internal-test
     * builds, or elsewhere reports message and returns normally to the caller.
     */
    public static void assertCondition(boolean condition, String message) {
        // The boolean is boxed as a Byte for PatchProxy, 1 for true and 0 for false.
        Object[] objArr = {new Byte(condition ? (byte) 1 : (byte) 0), message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14266948)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14266948);
        } else if (!condition) {
            if (isInternalTest()) {
                throw new AssertionError(message);
            } else {
                reportError(message);
            }
        }
    }

    /**
     * Indexes cities by id, sizing the array to the list. It returns null, not an empty array, for
     * a null or empty list. Null cities and cities with a null id are left out, so the index may
     * hold fewer entries than list.size().
     */
    public static LongSparseArray<City> buildCityIndex(List<City> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12945634)) {
            return (LongSparseArray<City>) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12945634);
        } else if (CollectionUtils.isEmpty(list)) {
            return null;
        } else {
            LongSparseArray<City> cityIndex = new LongSparseArray<>(list.size());
            for (City city : list) {
                if (city != null && city.getId() != null) {
                    cityIndex.j(city.getId(), city);
                }
            }
            return cityIndex;
        }
    }

    /**
     * Unconditional failure: throws IllegalStateException in internal-test builds, and otherwise
     * only reports the message and returns.
     */
    public static void failState(String message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16735778)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16735778);
        } else if (isInternalTest()) {
            throw new IllegalStateException(message);
        } else {
            reportError(message);
        }
    }

    /**
     * Same split as failState, but for a caught Throwable. Internal-test builds wrap it as the
     * cause of a new IllegalStateException; other builds pass the original to reportException
     * unchanged.
     */
    public static void rethrowOrReport(Throwable error) {
        Object[] objArr = {error};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2547403)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2547403);
        } else if (isInternalTest()) {
            throw new IllegalStateException(error);
        } else {
            reportException(error);
        }
    }

    /**
     * Multiplies dp by the display density and truncates toward zero by the int cast; at density
     * 2.75, 10dp gives 27.5 and returns 27.
     */
    public static int dpToPx(Context context, float dp) {
        Object[] objArr = {context, new Float(dp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14914373)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14914373)).intValue();
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Reads one of three Boolean fields chosen by flag name and returns true only when that field
     * is Boolean.TRUE. A null city, a null flag or an unknown name returns false without any
     * report. A known flag whose value is null is reported to SkyeyeSettings with the city id and
     * flag name, and then false is returned.
     */
    public static boolean getCityFlag(@Nullable City city, String flag) {
        Object[] objArr = {city, flag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11952675)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11952675)).booleanValue();
        } else if (city == null || flag == null) {
            return false;
        } else {
            Boolean b;
            switch (flag) {
                case "isForeign":
                    b = city.getIsForeign();
                    break;
                case "isOpen":
                    b = city.getIsOpen();
                    break;
                case "isDomestic":
                    b = city.getIsDomestic();
                    break;
                default:
                    return false;
            }
            if (b == null) {
                Map<String, Object> data = new HashMap<>(2);
                data.put("cityId", city.getId());
                data.put("var", flag);
                // The message is the flag name followed by " == null", for example "isOpen ==
                // null".
                SkyeyeSettings.report("biz_city", "city_assertion_monitor", "city_null_var", flag + " == null", data);
            }
            if (b == null || !b.booleanValue()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Formats the accessibility_button string with the view's current text and sets it as the
     * content description. Null views, Button instances and empty text are left unchanged. The
     * description holds the text as it is at call time, so call this after the text is set.
     */
    public static void setAccessibilityDescription(TextView textView) {
        Object[] objArr = {textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 168033)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 168033);
        } else if (textView != null && !(textView instanceof Button)) {
            CharSequence text = textView.getText();
            if (!TextUtils.isEmpty(text)) {
                textView.setContentDescription(textView.getResources().getString(CityStrings.accessibility_button, text));
            }
        }
    }

    /**
     * Wrapper over getCityFlag with "isDomestic", so a null field is reported and counts as false.
     */
    public static boolean isDomesticCity(@Nullable City city) {
        Object[] objArr = {city};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 18571)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 18571)).booleanValue();
        } else if (!getCityFlag(city, "isDomestic")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same as isDomesticCity but with the "isForeign" field.
     */
    public static boolean isForeignCity(@Nullable City city) {
        Object[] objArr = {city};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4481475)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4481475)).booleanValue();
        } else if (!getCityFlag(city, "isForeign")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same as isDomesticCity but with the "isOpen" field.
     */
    public static boolean isOpenCity(@Nullable City city) {
        Object[] objArr = {city};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 415514)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 415514)).booleanValue();
        } else if (!getCityFlag(city, "isOpen")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Takes its context from ApplicationProvider, so callers pass no Context.
     */
    public static String getUuid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6262954)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6262954);
        }
        return GetUUID.getInstance().getUUID(ApplicationProvider.getApplication());
    }

    /**
     * Reads the airplane_mode_on system setting with a default of 0, and counts only a value of
     * exactly 1 as on. Any exception from the lookup, including one from a null context, gives
     * false.
     */
    public static boolean isAirplaneModeOn(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8042397)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8042397)).booleanValue();
        }
        try {
            if (1 == Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    // Internal test builds fail fast instead of only reporting.
    public static boolean isInternalTest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13597092)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13597092)).booleanValue();
        }
        // The literal is the receiver of equals, so a null channel gives false instead of
        // throwing.
        return "meituaninternaltest".equals(AppBaseInfo.channel);
    }

    /**
     * Sends a Sniffer event for a city id that is not in the list. The payload is the Gson JSON of
     * a ReportData holding the address result, the match from findCityById (null when there is
     * none) and the whole city list.
     */
    public static void reportCityNotInList(Long cityId, String cityName, Double lat, Double lng, CityList cityList) {
        Object[] objArr = {cityId, cityName, lat, lng, cityList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7314523)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7314523);
            return;
        }
        ReportData reportData = new ReportData();
        reportData.addressResult_id = cityId;
        reportData.addressResult_name = cityName;
        reportData.addressResult_lat = lat;
        reportData.addressResult_lng = lng;
        reportData.cityFromCityList = findCityById(cityId, cityList);
        reportData.cityList = cityList.getCities();
        Sniffer.report("biz_city", "city_click_monitor", "getcity_exception", "设置的城市id不在城市列表的数据里", GsonUtil.getGson().toJson(reportData));
    }

    /**
     * Writes the full stack trace into a string and reports it under the "trace" key, with the
     * throwable's own message as the description.
     */
    public static void reportException(Throwable error) {
        Object[] objArr = {error};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9105318)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9105318);
            return;
        }
        StringWriter writer = new StringWriter();
        error.printStackTrace(new PrintWriter(writer));
        String trace = writer.getBuffer().toString();
        SkyeyeSettings.report("biz_city", "city_assertion_monitor", "city_assertion_failed", error.getMessage(), Collections.singletonMap("trace", trace));
    }

    /**
     * Uses the same Sniffer category, type and description as reportCityNotInList, with a fixed
     * detail string in place of the JSON payload.
     */
    public static void reportNullCity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9273767)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9273767);
            return;
        }
        Sniffer.report("biz_city", "city_click_monitor", "getcity_exception", "设置的城市id不在城市列表的数据里", "city为null");
    }

    /**
     * Delegates to reportCityNotInList with lat and lng passed as null, for callers that have no
     * coordinates.
     */
    public static void reportUnlistedCity(Long cityId, String cityName, CityList cityList) {
        Object[] objArr = {cityId, cityName, cityList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9886184)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9886184);
        } else {
            reportCityNotInList(cityId, cityName, null, null, cityList);
        }
    }

    /**
     * Wraps the message in an IllegalStateException so the report carries a stack trace that
     * starts at this call.
     */
    public static void reportError(String message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15156678)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15156678);
        } else {
            reportException(new IllegalStateException(message));
        }
    }

    /**
     * Payload that reportCityNotInList serializes with Gson, so the names of its public fields
     * become the JSON keys.
     */
    @JsonType
    @Keep
    public static class ReportData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public City cityFromCityList;
        public List<City> cityList;
        /**
         * The addressResult_ fields hold the id, name and coordinates passed to
         * reportCityNotInList; the coordinates are null when the call comes from
         * reportUnlistedCity.
         */
        public Long addressResult_id;
        public String addressResult_name;
        public Double addressResult_lat;
        public Double addressResult_lng;
    }
}
