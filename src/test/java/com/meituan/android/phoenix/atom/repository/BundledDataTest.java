package com.meituan.android.phoenix.atom.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meituan.android.phoenix.atom.common.model.Holiday;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.phoenix.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BundledDataTest {
    /** With the backend out of reach the app falls back to its bundled cities (both id kinds) and holidays, as the backend would answer them. */
    @Test
    public void startWithTheBackendUnreachableStillHasCitiesAndHolidays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer gone = BackendServer.start();
        gone.stop();
        PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
        PhxStorageUtils.putString(app, "dev_config_host", gone.url());
        // a new process: nothing kept in memory from earlier answers
        CacheProvider.getMemoryCache().clear();
        PhoenixAtom.instance = null;
        app.onCreate();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("上海", CityDataRepository.getPhxCityMap().executeQuietly().get(10L).getChineseName());
        assertEquals(310100, CityDataRepository.getMtCityMap().executeQuietly().get(10L).getId());
        assertEquals("丽江", CityDataRepository.getCityBean(143L, 2).getChineseName());
        // each year's holidays are kept under that year's key: the calendar asks for the bundled year afresh
        HolidayRepository.clearHolidayCache().call();
        ArrayList<Holiday> holidays = HolidayRepository.getHolidays("2021").executeQuietly();
        assertEquals(3, holidays.size());
        assertEquals(20211001, holidays.get(2).getDate());
        assertEquals("国庆节", holidays.get(2).getName());
    }

    /** Each bundled map is unpacked from its own zip, whichever id kind is looked up first. */
    @Test
    public void bundledCityMapsAreReadWhicheverKindIsAskedFirst() {
        PhoenixAtom.getInstance(RuntimeEnvironment.getApplication());
        CacheProvider.getMemoryCache().clear();
        assertEquals("上海", CityDataRepository.getCityBean(10L, 1).getChineseName());
        assertEquals("丽江", CityDataRepository.getCityBean(143L, 2).getChineseName());
    }
}
