// Stand-in for the map module's preference store: its settings, history and map state kept in one
// SharedPreferences file.
package com.meituan.sankuai.map.unity.lib.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final Context application;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context application) {
        this.application = application;
        preferences = application.getSharedPreferences("map_unity", Context.MODE_PRIVATE);
    }

    /** The store of the context's application. */
    public static synchronized PreferenceHelper getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new PreferenceHelper(application);
        }
        return instance;
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    private String getString(String key) {
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getTaxiStrategy() {
        return getInt("taxi_strategy");
    }

    public void saveTaxiStrategy(int strategy) {
        putInt("taxi_strategy", strategy);
    }

    public int getSearchStrategy() {
        return getInt("search_strategy");
    }

    public void saveSearchStrategy(int strategy) {
        putInt("search_strategy", strategy);
    }

    public String getOnOffJson() {
        return getString("on_off_json");
    }

    public void saveOnOffJson(String json) {
        putString("on_off_json", json);
    }

    public int getMapType() {
        return preferences.getInt("map_type", -1);
    }

    public void saveMapType(int mapType) {
        putInt("map_type", mapType);
    }

    public String getBikeType() {
        return getString("bike_text");
    }

    public void saveBikeType(String text) {
        putString("bike_text", text);
    }

    public String getTaxiType() {
        return getString("taxi_text");
    }

    public void saveTaxiType(String text) {
        putString("taxi_text", text);
    }

    public int getShowRoute() {
        return preferences.getInt("show_route", 1);
    }

    public void saveShowRoute(int showRoute) {
        putInt("show_route", showRoute);
    }

    public String getSearchHistory() {
        return getString("search_history");
    }

    public void setSearchHistory(String json) {
        putString("search_history", json);
    }

    public String getFacadeSearchHistory() {
        return getString("facade_search_history");
    }

    public void setFacadeSearchHistory(String json) {
        putString("facade_search_history", json);
    }

    public String getMapCenter() {
        return getString("map_center");
    }

    public void setMapCenter(String center) {
        putString("map_center", center);
    }

    public float getZoomLevel() {
        return preferences.getFloat("zoom_level", 0f);
    }

    public void setZoomLevel(float zoomLevel) {
        preferences.edit().putFloat("zoom_level", zoomLevel).apply();
    }

    public boolean isOverseas() {
        return preferences.getBoolean("overseas", false);
    }

    public void setOverseasChannel(boolean overseas) {
        preferences.edit().putBoolean("overseas", overseas).apply();
    }

    public int getThemeColor() {
        return getInt("theme_color");
    }

    public void setCurrentUseColor(int color) {
        putInt("theme_color", color);
    }

    public int getMapTheme() {
        return getInt("map_theme");
    }

    public int getThemeType() {
        return getInt("theme_type");
    }

    public int getPermissionRequestCount() {
        return getInt("permission_request_count");
    }

    public void setPermissionRequestCount(int count) {
        putInt("permission_request_count", count);
    }

    /** 1 once the taxi tab's guide tip was shown. */
    public int getTaxiGuideTipState() {
        return getInt("taxi_guide_tip");
    }

    /** 1 once the route screen opened on the taxi tab by itself. */
    public int getTaxiStateTipState() {
        return getInt("taxi_state_tip");
    }

    public void setTaxiStateTipShown() {
        putInt("taxi_state_tip", 1);
    }
}
