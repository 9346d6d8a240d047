/*
 * Keeps the most recent GPS location with its timestamp, plus the last Wi-Fi scan results and cell
 * list, in static fields so any caller can store a result and read it back later. The location and
 * its time are written and read together under the class lock. Readers get them as one
 * CachelocationWrapper snapshot. The Wi-Fi and cell lists sit in volatile fields and are swapped
 * without locking. Each method and the static initializer of the outer class first asks PatchProxy
 * whether changeQuickRedirect supplies a replacement, and if so hands the call to it instead of
 * running its own body.
 */
package com.meituan.android.common.locate.provider;

import android.location.Location;
import android.net.wifi.ScanResult;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * CacheLocationInfoProvider
 * 用来缓存上一次的location数据
 *
 */
public class CacheLocationInfoProvider {
    /**
     * Passed to every PatchProxy check in the outer class; a replacement for a method is looked up
     * through this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Location gpsCachedLocation;//上次定位的位置
    /**
     * -1 marks that no location has been stored yet, and readers then see it paired with a null
     * location.
     */
    private static long gpsCachedLocationGotTime;//位置得到的时间
    /**
     * Volatile so a list set on one thread is seen by readers on other threads without taking the
     * class lock.
     */
    private static volatile List<ScanResult> loaderWifiInfo;//上次获取的wifi的信息
    private static volatile List<CellInfo> loaderCellInfo;//上次获取到的小区信息

    static {
        // If a patch takes over the initializer, the -1 below is never set and the time keeps the
        // Java default of 0.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c3ab2af0d63f41fa161c40781f4fa6ec",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "c3ab2af0d63f41fa161c40781f4fa6ec", new Class[0], void.class);
        } else {
            gpsCachedLocationGotTime = -1;
        }
    }

    /**
     * Does nothing beyond the patch check; all state is static, so instances carry none.
     */
    public CacheLocationInfoProvider() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe7270c50ecad3ce0033200480539138",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "fe7270c50ecad3ce0033200480539138", new Class[0], void.class);
        }
    }

    //获取上次得到的位置信息
    public static synchronized CacheLocationInfoProvider.CachelocationWrapper getGpsCachedLocationWrapper() {
        // Synchronized with setLastGpsCachedLocation, so the returned location and time always
        // come from the same store call.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7497ad2075f057eb22d9347fb92616a8",
                4611686018427387904L, new Class[0], CachelocationWrapper.class)) {
            return (CachelocationWrapper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "7497ad2075f057eb22d9347fb92616a8", new Class[0], CachelocationWrapper.class);
        }
        // A new wrapper is built on each call, so changing its public fields leaves the cache
        // alone, though the Location object itself is shared.
        return new CacheLocationInfoProvider.CachelocationWrapper(gpsCachedLocation, gpsCachedLocationGotTime);
    }

    //存储位置信息
    public static synchronized void setLastGpsCachedLocation(Location loc, long locationTime) {
        if (PatchProxy.isSupport(new Object[]{loc, Long.valueOf(locationTime)}, null,
                changeQuickRedirect, true, "fd7a29fd4be2da1a7e8639c30f680703", 4611686018427387904L,
                new Class[]{Location.class, long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{loc, Long.valueOf(locationTime)}, null,
                    changeQuickRedirect, true, "fd7a29fd4be2da1a7e8639c30f680703",
                    new Class[]{Location.class, long.class}, void.class);
            return;
        }
        // Both fields change under one lock, so a reader never pairs the new location with the old
        // time or the reverse; a null location is stored as given.
        gpsCachedLocation = loc;
        gpsCachedLocationGotTime = locationTime;
    }

    //存储小区信息
    public static void setLastLoaderCellInfo(List<CellInfo> cells) {
        if (PatchProxy.isSupport(new Object[]{cells}, null, changeQuickRedirect, true,
                "0e7aa12b6faeb8e5a8c514ce77e38fbf", 4611686018427387904L, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cells}, null, changeQuickRedirect, true,
                    "0e7aa12b6faeb8e5a8c514ce77e38fbf", new Class[]{List.class}, void.class);
            return;
        }
        // A plain reference swap with no lock; the volatile field makes it visible to
        // getLastLoaderCellInfo on other threads.
        loaderCellInfo = cells;
    }

    //存储wifi信息
    public static void setLastLoaderWifiInfo(List<ScanResult> wifis) {
        if (PatchProxy.isSupport(new Object[]{wifis}, null, changeQuickRedirect, true,
                "11838f320bffe6ea34734f61ba52b6fb", 4611686018427387904L, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{wifis}, null, changeQuickRedirect, true,
                    "11838f320bffe6ea34734f61ba52b6fb", new Class[]{List.class}, void.class);
            return;
        }
        // Keeps the caller's list itself, so later changes to that list show up in what
        // getLastLoaderWifiInfo returns.
        loaderWifiInfo = wifis;
    }

    //获取上次缓存wifi的信息
    public static List<ScanResult> getLastLoaderWifiInfo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4681b32c6b8aba3308eef5185d2e2865",
                4611686018427387904L, new Class[0], List.class)) {
            return (List<ScanResult>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "4681b32c6b8aba3308eef5185d2e2865", new Class[0], List.class);
        }
        // Returns null until a list has been stored.
        return loaderWifiInfo;
    }

    //获取上次缓存的小区信息
    public static List<CellInfo> getLastLoaderCellInfo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cddaa13da64e9064ca93de4170f5edd0",
                4611686018427387904L, new Class[0], List.class)) {
            return (List<CellInfo>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "cddaa13da64e9064ca93de4170f5edd0", new Class[0], List.class);
        }
        return loaderCellInfo;
    }

    /**
     * Holds one location and its time as read together by getGpsCachedLocationWrapper.
     */
    public static class CachelocationWrapper {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Location cacheLocation;
        /**
         * Same value as the time given to setLastGpsCachedLocation, or -1 when nothing was stored.
         */
        public long time;

        public CachelocationWrapper(Location cacheLocation, long time) {
            this.cacheLocation = cacheLocation;
            this.time = time;
        }
    }

}
