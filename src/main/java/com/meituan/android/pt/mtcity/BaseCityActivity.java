/*
 * Hosts the city-selection screen in a single fragment container. onCreate reads boolean flags
 * from the intent extras and reads a mode and city payload from the launch URI's query. It packs
 * these with buildCityArguments and attaches a new CityFragment, or reuses one already registered
 * under the tag BaseCityFragment. If the fragment implements BackPressHandler, it is kept as the
 * handler that onBackPressed consults before falling back to the default back behaviour.
 */
package com.meituan.android.pt.mtcity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.base.BaseActivity2;

public class BaseCityActivity extends BaseActivity2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set on every onCreate from the attached fragment; null when that fragment does not implement
     * BackPressHandler.
     */
    public BackPressHandler backPressHandler;

    /**
     * The five flag keys match the intent extra names onCreate reads, so each flag passes through
     * unchanged; extra_cur_mode carries the filtered mode, and extra_city_data carries the raw URI
     * parameter, which may be null.
     */
    public final Bundle buildCityArguments(boolean fromLocatingFailed,
            boolean fromAdminSetting, boolean hideCityArea, boolean hiddenLookingCity,
            String cityMode, String cityData, boolean fromHome) {

        // Booleans are boxed as bytes 1 or 0 only for the patch argument array; the Bundle below
        // still stores real booleans.
        Object[] objArr = {Byte.valueOf(fromLocatingFailed ? (byte) 1 : (byte) 0), Byte.valueOf(fromAdminSetting ? (byte) 1 : (byte) 0), Byte.valueOf(hideCityArea ? (byte) 1 : (byte) 0), Byte.valueOf(hiddenLookingCity ? (byte) 1 : (byte) 0), cityMode, cityData, Byte.valueOf(fromHome ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4443356)) {
            return (Bundle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4443356);
        }

        Bundle args = new Bundle();
        args.putBoolean("extra_from_locating_failed", fromLocatingFailed);
        args.putBoolean("extra_from_admin_setting", fromAdminSetting);
        args.putBoolean("extra_hide_city_area", hideCityArea);
        args.putBoolean("extra_hidden_looking_city", hiddenLookingCity);
        args.putString("extra_cur_mode", cityMode);
        args.putString("extra_city_data", cityData);
        args.putBoolean("extra_from_home", fromHome);
        return args;
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11571529)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11571529);
        } else if (backPressHandler == null || !backPressHandler.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10359915)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10359915);
            return;
        }

        // Automatic page-view reporting is disabled for this page's key before super.onCreate
        // runs.
        Statistics.disableAutoPV(AppUtil.generatePageInfoKey(this));
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        boolean fromLocatingFailed = intent.getBooleanExtra("extra_from_locating_failed", false);
        boolean fromAdminSetting = intent.getBooleanExtra("extra_from_admin_setting", false);
        boolean hideCityArea = intent.getBooleanExtra("extra_hide_city_area", false);
        boolean hiddenLookingCity = intent.getBooleanExtra("extra_hidden_looking_city", false);
        boolean fromHome = intent.getBooleanExtra("extra_from_home", false);
        String mode = "both";
        String cityData = null;
        Uri uri = intent.getData();
        if (uri != null) {
            String modeParam = uri.getQueryParameter("mode");
            // The mode stays "both" unless the parameter is exactly oversea_only or domestic_only:
            // mode=oversea_only gives oversea_only, while mode=abc or no mode parameter keeps
            // both.
            if (TextUtils.equals(modeParam, "oversea_only") || TextUtils.equals(modeParam, "domestic_only")) {
                mode = modeParam;
            }
            // Read whenever a URI is present, whatever the mode; a missing parameter leaves null.
            cityData = uri.getQueryParameter("extra_city_data");
        }

        setContentView(R.layout.city_fragment_container_layout);
        // After recreation the fragment registered under this tag is found again, so the values
        // computed above go unused and its original arguments stay in force.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("BaseCityFragment");
        if (fragment == null) {
            fragment = new CityFragment();
            Log.d("BaseCityActivity", "new fragment created:" + fragment);
            Bundle args = buildCityArguments(fromLocatingFailed, fromAdminSetting, hideCityArea, hiddenLookingCity, mode, cityData, fromHome);
            fragment.setArguments(args);
            getSupportFragmentManager().b().c(R.id.fragment_container, fragment, "BaseCityFragment").h();
        } else Log.d("BaseCityActivity", "reusing existing fragment: " + fragment);

        // Checked for both new and reused fragments, so the handler always points at the fragment
        // currently attached.
        if (fragment instanceof BackPressHandler) {
            backPressHandler = (BackPressHandler) fragment;
        } else {
            backPressHandler = null;
        }
    }

    public interface BackPressHandler {

        boolean onBackPressed();
    }
}
