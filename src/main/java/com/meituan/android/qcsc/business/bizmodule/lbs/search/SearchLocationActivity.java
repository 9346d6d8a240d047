/*
 * Hosts the address search screen and switches between a point-of-interest search fragment and a
 * city search fragment, each in its own container. onCreate works out a search type, a hint
 * string, a city and a location, taken either from a deep-link URI or from intent extras;
 * initFragments then reuses restored fragments or adds the POI fragment. The activity is the
 * callback of both fragments. Opening city search hides the POI fragment. Choosing a city, or
 * going back, hides the city fragment and updates or creates the POI fragment. Callers start it
 * for a result through startWithCity or startWithLocation.
 */
package com.meituan.android.qcsc.business.bizmodule.lbs.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.AnimRes;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes;
import com.meituan.android.qcsc.business.StringRes;
import com.meituan.android.qcsc.business.base.BaseActivity;
import com.meituan.android.qcsc.business.base.TitleBarConfig;
import com.meituan.android.qcsc.business.bizmodule.lbs.location.CityLocator;
import com.meituan.android.qcsc.business.bizmodule.lbs.location.LocationHelper;
import com.meituan.android.qcsc.business.bizmodule.lbs.search.choosepoi.ChoosePoiFragment;
import com.meituan.android.qcsc.business.bizmodule.lbs.search.searchcitty.CitySearchFragment;
import com.meituan.android.qcsc.business.bizmodule.lbs.search.searchcitty.CitySearchFragment.CitySearchListener;
import com.meituan.android.qcsc.business.bizmodule.lbs.search.settingpoi.SettingPoiFragment;
import com.meituan.android.qcsc.business.config.ConfigManager;
import com.meituan.android.qcsc.business.im.common.CityIdConverter;
import com.meituan.android.qcsc.business.model.config.AppConfig;
import com.meituan.android.qcsc.business.model.location.City;
import com.meituan.android.qcsc.business.model.location.LocationInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.HashMap;

public class SearchLocationActivity extends BaseActivity implements SearchContract, CitySearchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * City handed to the POI fragment; it is replaced when a city is picked in city search, and
     * stays null if no source supplied one.
     */
    public City city;
    public CitySearchFragment cityFragment;
    /**
     * True when the screen was opened from a URI; passed on to a newly created POI fragment.
     */
    public boolean fromUri;
    /**
     * Starting location for the search: the last device fix for types 2 and 3, the URI coordinates
     * for deep links, otherwise the extra.
     */
    public LocationInfo geoLocation;
    public int hintResId;
    public PoiSearchFragment poiFragment;
    /**
     * 0 and 1 come from the selectPOI values departure and destination, 2 and 3 from the address
     * values home and company; an extra may carry any int, and -1 is used when it is absent.
     */
    public int searchType;

    /**
     * Has no members and no retention annotation, so it gets the default class-file retention and
     * constrains nothing at runtime.
     */
    public @interface SearchPoiResultStrategy {
    }

    /**
     * Used by the title bar back button: it logs the back event, then goes through this class's
     * onBackPressed, so a visible city search closes first.
     */
    public static void goBack(SearchLocationActivity searchLocationActivity, View view) {
        Object[] objArr = {searchLocationActivity, view};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1710563)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1710563);
            return;
        }
        EventReporter.reportBack(searchLocationActivity, "");
        searchLocationActivity.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5490912)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5490912);
            return;
        }
        super.onCreate(bundle);
        setContentView(LayoutRes.qcsc_activity_search_location);
        EventReporter.attachPage(this);
        EventReporter.trackPage(this);
        // With no intent the method stops before initFragments, which leaves both containers
        // empty.
        if (getIntent() == null) {
            return;
        }
        Uri data = getIntent().getData();
        if (data != null) {
            // selectPOI is read after address, so when both are present selectPOI decides the
            // type; for example address=home&selectPOI=destination gives 1. An unknown value of
            // either gives 0, and a URI with neither keeps the field default of 0.
            this.fromUri = true;
            String queryParameter = data.getQueryParameter("address");
            if (!TextUtils.isEmpty(queryParameter)) {
                if (TextUtils.equals("home", queryParameter)) {
                    this.searchType = 2;
                } else if (TextUtils.equals("company", queryParameter)) {
                    this.searchType = 3;
                } else {
                    this.searchType = 0;
                }
            }
            queryParameter = data.getQueryParameter("selectPOI");
            if (!TextUtils.isEmpty(queryParameter)) {
                if (TextUtils.equals("departure", queryParameter)) {
                    this.searchType = 0;
                } else if (TextUtils.equals("destination", queryParameter)) {
                    this.searchType = 1;
                } else {
                    this.searchType = 0;
                }
            }
        } else {
            this.fromUri = false;
            // A missing extra gives -1, which then gets the departure hint and the
            // ChoosePoiFragment flow.
            this.searchType = getIntent().getIntExtra("extra_skip_code", -1);
        }
        // Every type except 1, 2 and 3 falls to the departure hint.
        switch (this.searchType) {
            case 0:
                this.hintResId = StringRes.qcsc_search_hint_start;
                break;
            case 1:
                this.hintResId = StringRes.qcsc_search_hint_end;
                break;
            case 2:
                this.hintResId = StringRes.qcsc_setting_search_edit_home;
                break;
            case 3:
                this.hintResId = StringRes.qcsc_setting_search_edit_work;
                break;
            default:
                this.hintResId = StringRes.qcsc_search_hint_start;
                break;
        }
        // Home and company settings ignore any passed location and always start from the current
        // city and the last device location.
        if (this.searchType == 2 || this.searchType == 3) {
            this.city = CityLocator.getInstance().getCurrentCity();
            Location location = LocationHelper.getInstance().getLastLocation();
            if (location != null) {
                // LocationInfo.create takes longitude before latitude; with no fix, an empty
                // LocationInfo is used instead of null.
                this.geoLocation = LocationInfo.create(location.getLongitude(), location.getLatitude(), "");
            } else {
                this.geoLocation = new LocationInfo();
            }
        } else if (this.fromUri) {
            this.city = new City();
            this.city.setCityId(data.getQueryParameter("cityId"));
            this.city.setCityName(data.getQueryParameter("cityName"));
            this.geoLocation = new LocationInfo();
            this.geoLocation.setLatitude(CityIdConverter.toDouble(data.getQueryParameter("lat")));
            this.geoLocation.setLongitude(CityIdConverter.toDouble(data.getQueryParameter("lng")));
        } else {
            // A missing extra leaves city or geoLocation null, and that null is passed on to the
            // fragments.
            if (getIntent().hasExtra("extra_city")) {
                this.city = (City) getIntent().getSerializableExtra("extra_city");
            }
            if (getIntent().hasExtra("extra_geo_location")) {
                this.geoLocation = (LocationInfo) getIntent().getSerializableExtra("extra_geo_location");
            }
        }
        initFragments();
    }

    @Override
    @SuppressLint({"PrivateApi"})
    public void onDestroy() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12635426)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12635426);
            return;
        }
        // super.onDestroy runs first. The cleanup below runs only when the config flag
        // hwWindowLeakFix is 1 and the device brand or manufacturer matches the listed values. Any
        // exception, from the config cast or from reflection, is caught and printed, so
        // destruction still completes.
        super.onDestroy();
        try {
            if (ConfigManager.getInstance().getConfig() != null && ((AppConfig) ConfigManager.getInstance().getConfig()).hwWindowLeakFix == 1) {
                String str = Build.BRAND;
                if (str.equals("") || str.equals("honor") || "".equalsIgnoreCase(Build.MANUFACTURER)) {
                    removeHwWindowRef();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Drops this activity from the instance map of HwChangeButtonWindowCtrl.
    @SuppressLint({"PrivateApi"})
    public final void removeHwWindowRef() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15645056)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15645056);
            return;
        }
        // get(null) reads a static field. This throws if the class or field does not exist on the
        // device, and onDestroy catches that.
        Field declaredField = Class.forName("android.app.HwChangeButtonWindowCtrl").getDeclaredField("mInstanceMap");
        declaredField.setAccessible(true);
        Object obj = null;
        HashMap hashMap = (HashMap) declaredField.get(null);
        if (hashMap != null && hashMap.size() > 0) {
            // Only the first entry whose mActivity is this activity is handled. Its mActivity is
            // nulled, and its key is removed after the loop.
            for (Object key : hashMap.keySet()) {
                Object obj3 = hashMap.get(key);
                Field declaredField2 = obj3.getClass().getDeclaredField("mActivity");
                declaredField2.setAccessible(true);
                if (declaredField2.get(obj3) == this) {
                    declaredField2.set(obj3, null);
                    obj = key;
                    break;
                }
            }
            if (obj != null) {
                hashMap.remove(obj);
            }
        }
    }

    @Override
    public void configureTitleBar(TitleBarConfig titleBarConfig) {
        Object[] objArr = new Object[]{titleBarConfig};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6115034)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6115034);
            return;
        }
        // The back arrow goes through goBack, so the back event is reported before the screen
        // closes.
        titleBarConfig.setBackVisible(true);
        titleBarConfig.setOnBackClickListener(view -> goBack(this, view));
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1062388)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1062388);
        } else if (this.cityFragment == null || !this.cityFragment.isVisible()) {
            super.onBackPressed();
        } else {
            showDefaultPoi();
        }
    }

    @Override
    public void finish() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8270423)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8270423);
            return;
        }
        super.finish();
        // Types 0 and 1 slide out to the bottom; types 2, 3 and any other value keep the default
        // exit. overridePendingTransition has to follow finish to apply to this exit.
        if (this.searchType == 1 || this.searchType == 0) {
            overridePendingTransition(AnimRes.qcsc_empty, AnimRes.qcsc_slide_out_to_bottom);
        }
    }

    @Override
    public void exitWithReport() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4044474)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4044474);
            return;
        }
        // Calls super.onBackPressed directly, skipping this class's visible-city-fragment check,
        // so the screen closes even from city search.
        EventReporter.reportBack(this, "");
        super.onBackPressed();
    }

    /**
     * After the activity is recreated, the fragment manager may already hold fragments in the two
     * containers; those are picked up and bound to this instance as callback. A fresh POI fragment
     * is added only when neither container has one, so a restore never adds a second copy.
     */
    public final void initFragments() {
        Fragment fragment;
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2340643)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2340643);
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        fragment = supportFragmentManager.findFragmentById(IdRes.fl_search_location_container);
        if (fragment instanceof PoiSearchFragment) {
            this.poiFragment = (PoiSearchFragment) fragment;
            this.poiFragment.setSearchCallback(this);
        }
        fragment = supportFragmentManager.findFragmentById(IdRes.fl_search_city);
        if (fragment instanceof CitySearchFragment) {
            this.cityFragment = (CitySearchFragment) fragment;
            this.cityFragment.setCitySearchCallback(this);
        }
        if (this.poiFragment == null && this.cityFragment == null) {
            showPoiFragment(false);
        }
    }

    @Override
    public void openCitySearch() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2495633)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2495633);
        } else {
            // Hides the POI fragment and shows city search, creating it on first use.
            showCityFragment();
        }
    }

    @Override
    public void onCitySelected(City city, boolean z) {
        Object[] objArr = new Object[]{city, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3351222)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3351222);
        } else if (city != null) {
            this.city = city;
            showPoiFragment(z);
        }
    }

    @Override
    public void showDefaultPoi() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4683756)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4683756);
        } else {
            showPoiFragment(false);
        }
    }

    /**
     * The city fragment is created only on first use, with the same search type and hint; later
     * calls just show it again. Hiding the POI fragment and showing the city fragment are
     * committed in one transaction.
     */
    public final void showCityFragment() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15929118)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15929118);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (this.poiFragment != null) {
            transaction.hide(this.poiFragment);
        }
        if (this.cityFragment != null) {
            this.cityFragment.setCitySearchCallback(this);
            transaction.show(this.cityFragment);
        } else {
            this.cityFragment = CitySearchFragment.newInstance(this.searchType, this.hintResId);
            transaction.add(IdRes.fl_search_city, this.cityFragment);
            this.cityFragment.setCitySearchCallback(this);
        }
        transaction.commit();
    }

    public final void showPoiFragment(boolean z) {
        Object[] objArr = new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9820090)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9820090);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (this.cityFragment != null) {
            transaction.hide(this.cityFragment);
        }
        LocationInfo locationInfo;
        // With the flag set, the location is the last device fix, or an empty LocationInfo when
        // there is none; otherwise it is the stored geoLocation. For example, type 1 with the flag
        // and a fix at (31.2, 121.4) hands those coordinates to the POI fragment.
        if (z) {
            locationInfo = new LocationInfo();
            Location location = LocationHelper.getInstance().getLastLocation();
            if (location != null) {
                locationInfo.setLatitude(location.getLatitude());
                locationInfo.setLongitude(location.getLongitude());
            }
        } else {
            locationInfo = this.geoLocation;
        }
        if (this.poiFragment != null) {
            // Types 2 and 3 always get the stored geoLocation, so the flag has no effect on them.
            if (this.searchType == 2 || this.searchType == 3) {
                this.poiFragment.updateLocation(this.city, this.geoLocation);
            } else {
                this.poiFragment.updateLocation(this.city, locationInfo);
            }
            this.poiFragment.setSearchCallback(this);
            transaction.show(this.poiFragment);
        } else {
            // Departure, destination and unknown types get a ChoosePoiFragment, while home and
            // company get a SettingPoiFragment. The choice is made once, when the fragment is
            // first created.
            if (this.searchType != 2 && this.searchType != 3) {
                this.poiFragment = ChoosePoiFragment.newInstance(this.city, this.fromUri, this.hintResId, this.searchType, locationInfo);
            } else {
                this.poiFragment = SettingPoiFragment.newInstance(this.city, this.fromUri, this.hintResId, this.searchType, this.geoLocation);
            }
            this.poiFragment.setSearchCallback(this);
            transaction.add(IdRes.fl_search_location_container, this.poiFragment);
        }
        transaction.commit();
    }

    /**
     * Does nothing when fragment or city is null. i becomes extra_skip_code and is read back as
     * searchType; i2 is the request code, so the result goes to the fragment's onActivityResult.
     */
    public static void startWithCity(Fragment fragment, City city, int i, int i2) {
        Object[] objArr = new Object[]{fragment, city, Integer.valueOf(i), Integer.valueOf(i2)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1232964)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1232964);
        } else if (fragment != null && city != null) {
            Intent intent = new Intent(fragment.getActivity(), SearchLocationActivity.class);
            intent.putExtra("extra_city", city);
            intent.putExtra("extra_skip_code", i);
            fragment.startActivityForResult(intent, i2);
        }
    }

    /**
     * Works like startWithCity but also passes a starting location, and also skips the launch when
     * the fragment has no activity.
     */
    public static void startWithLocation(Fragment fragment, City city, LocationInfo locationInfo, int i, int i2) {
        Object[] objArr = new Object[]{fragment, city, locationInfo, Integer.valueOf(i), Integer.valueOf(i2)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5842358)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5842358);
        } else if (fragment != null && city != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, SearchLocationActivity.class);
                intent.putExtra("extra_city", city);
                intent.putExtra("extra_geo_location", locationInfo);
                intent.putExtra("extra_skip_code", i);
                fragment.startActivityForResult(intent, i2);
            }
        }
    }
}
