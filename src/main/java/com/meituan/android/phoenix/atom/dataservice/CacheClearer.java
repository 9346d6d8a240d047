/*
 * Clears local caches according to a map of switches from the dynamic config, and keeps a stored
 * Phoenix-user tag in sync with the logged-in account. refreshAllRepositories is the main
 * worker-thread entry: it applies the configured clears first and then reloads the repositories.
 * The user check stores the account id under "mt_user_tag" in storage when the server confirms the
 * account, and stores 0 otherwise. The Retrofit cache directory is wiped separately on a
 * background thread.
 */
package com.meituan.android.phoenix.atom.dataservice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.google.gson.Gson;
import com.meituan.android.cipstorage.StorageScope;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.net.NetUtils;
import com.meituan.android.phoenix.atom.repository.CacheProvider;
import com.meituan.android.phoenix.atom.repository.CityDataRepository;
import com.meituan.android.phoenix.atom.repository.HolidayRepository;
import com.meituan.android.phoenix.atom.repository.HostTypeRepository;
import com.meituan.android.phoenix.atom.repository.MetaConfigRepository;
import com.meituan.android.phoenix.atom.repository.MetaDataRepository;
import com.meituan.android.phoenix.atom.repository.PhxAbTestRepository;
import com.meituan.android.phoenix.atom.repository.TypeDataRepository;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.model.user.service.UserService;
import com.meituan.passport.UserCenter;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

import rx.Notification;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 根据动态配置清除本地cache
 */
public final class CacheClearer {

    /**
     * Asks the server again only when no tag is stored or the stored tag belongs to another
     * account, and does nothing without a logged-in user.
     */
    public static void verifyPhoenixUser(Context context, boolean force) {
        if (context == null) {
            return;
        }
        final Context appCtx = context.getApplicationContext();
        UserCenter userCenter = PhoenixAtom.peekInstance().getUserCenter();
        if (null != userCenter && null != userCenter.getUser() && userCenter.isLogin()) {
            long oldUserId = PhxStorageUtils.getLongByConfig(appCtx, "mt_user_tag",
                    0L, StorageScope.DEFAULT);
            // For example, a stored 0 or a stored 123 with current user 456 triggers a request,
            // while a stored 456 with user 456 returns with no request.
            if (oldUserId == 0L || userCenter.getUser().id != oldUserId) {
                // The tag is reset before the request, so if the call cannot be made or never
                // answers, the next call checks again instead of trusting an old id.
                PhxStorageUtils.putLongByConfig(appCtx.getApplicationContext(), "mt_user_tag",
                        0L, StorageScope.DEFAULT);
                Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
                // Without Retrofit the method returns with the tag left at 0.
                if (retrofit == null) {
                    return;
                }
                UserService userService = retrofit.create(UserService.class);
                // materialize turns values and errors into Notification items so the two filters
                // below can split them, and share multicasts the sequence to both subscriptions.
                final Observable<Notification<Boolean>> observable = userService.checkIsPhoenixUser()
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).materialize()
                        .share();
                // A value from the server decides between storing the user id and storing 0.
                observable.filter(Notification::isOnNext).map(Notification::getValue).subscribe
                        (onNext -> storeUserTag(appCtx, userCenter, onNext));
                // A failed request leaves the tag at 0 through clearUserTagOnError.
                observable.filter(Notification::isOnError).map(Notification::getThrowable)
                        .subscribe(onError -> clearUserTagOnError(appCtx, onError));
            }
        }
    }

    /**
     * 根据服务端返回情况对user tag做处理
     *
     * @param onNext   是否为Phoenix用户
     */
    public static void storeUserTag(Context context, UserCenter userCenter,
                                    Boolean onNext) {
        // 服务端返回此user为Phoenix用户时记录user tag
        if (onNext != null && onNext) {
            // If the user has disappeared by the time the answer arrives, 0 is stored instead of
            // an id.
            PhxStorageUtils.putLongByConfig(context.getApplicationContext(), "mt_user_tag",
                    userCenter.getUser() != null ? userCenter.getUser().id : 0L,
                    StorageScope.DEFAULT);
        } else {
            // 返回不是Phoenix用户时清除user tag
            PhxStorageUtils.putLongByConfig(context.getApplicationContext(), "mt_user_tag",
                    0L, StorageScope.DEFAULT);
        }
    }

    /**
     * 接口请求错误时清除user tag
     *
     * @param onError  请求失败返回的异常
     */
    public static void clearUserTagOnError(Context context, Throwable onError) {
        PhxStorageUtils.putLongByConfig(context.getApplicationContext(), "mt_user_tag",
                0L, StorageScope.DEFAULT);
    }

    /**
     * 仅在内部包时校验Phoenix用户
     */
    public static void verifyPhoenixUserIfEnabled(Context context) {
        // In other builds the tag is neither checked nor changed here.
        if (AppInitializer.isInternalBuild()) {
            verifyPhoenixUser(context, false);
        }
    }


    @WorkerThread
    public static void clearCachesByDynamicConfig() {
        // The switch map comes straight from the current dynamic config, which may hold no map at
        // all.
        Map<String, Boolean> map = PhxDynamicCfgMgr.getConfig().getClearDiskCacheSwitch();
        clearCachesByConfigMap(map);
    }

    @WorkerThread
    public static void clearCachesByConfigMap(Map<String, Boolean> map) {
        // With a null map nothing is cleared and nothing is logged.
        if (map != null) {
            LogUtils2.logWarn("judgeClearDiskCache", new Gson().toJson(map));

            // Each key is checked on its own, so enabling AllDiskCache still lets the specific
            // clears below run as well.
            if (isConfigEnabled(map, "AllDiskCache")) {
                CacheProvider.getMemoryCache().clear();
                CacheProvider.getDiskCache().clear();
            }

            if (isConfigEnabled(map, "MetaData")) {
                new MetaDataRepository().clearMetaDataCache().executeQuietly();
            }

            if (isConfigEnabled(map, "HostMetaData")) {
                new MetaDataRepository().clearHostMetaDataCache().executeQuietly();
            }

            if (isConfigEnabled(map, "TypeData")) {
                TypeDataRepository.clearTypeDataCache().executeQuietly();
            }

            if (isConfigEnabled(map, "HostTypeData")) {
                HostTypeRepository.clearHostTypeCache().executeQuietly();
            }

            // This one switch runs two tasks, one for the Phoenix city map and one for the host
            // city data.
            if (isConfigEnabled(map, "PhxAllCityMap")) {
                CityDataRepository.createPhxCityMapTask().executeQuietly();
                CityDataRepository.createHostCityDataTask().executeQuietly();
            }

            if (isConfigEnabled(map, "AllMtToPhxCityIdMap")) {
                CityDataRepository.createMtCityIdMapTask().executeQuietly();
            }

            if (isConfigEnabled(map, "AllMtToPhxCityMap")) {
                CityDataRepository.createMtCityMapTask().executeQuietly();
            }

            if (isConfigEnabled(map, "MetaConfigData")) {
                MetaConfigRepository.clearCacheKeys().executeQuietly();
            }

            if (isConfigEnabled(map, "HolidayData")) {
                HolidayRepository.clearHolidayCache().executeQuietly();
            }

            if (isConfigEnabled(map, "PhxABTestData")) {
                PhxAbTestRepository.clearAbTestCache().executeQuietly();
            }
        }
    }

    /**
     * A missing key or a null value counts as disabled, for example {"MetaData": true} gives true
     * for "MetaData" and false for "HolidayData".
     */
    public static boolean isConfigEnabled(Map<String, Boolean> map, String key) {
        boolean enable = false;
        if (map != null) {
            Boolean value = map.get(key);
            if (value != null) {
                enable = value;
            }
        }
        return enable;
    }

    @WorkerThread
    public static void refreshAllRepositories(@NonNull final Context context) {
        // The configured clears run before any loading, so the loads below follow whatever
        // clearing the config asked for.
        clearCachesByDynamicConfig();

        // Guest mode loads the host type data and local metadata, while a logged-in session goes
        // through the user check on internal builds only.
        if (UserDataRepository.isGuestMode()) {
            HostTypeRepository.getHostTypeData().executeQuietly();
            MetaDataRepository.getLocalMetaData();
        } else {
            verifyPhoenixUserIfEnabled(context);
        }
        TypeDataRepository.getTypeData().executeQuietly();

        CityDataRepository.getPhxCityMap().executeQuietly();
        // The year comes from the calendar for the city manager's selected time zone and is passed
        // to the holiday lookup as a decimal string.
        final Calendar calendar = DateUtils.getCurrentCalendar(PhoenixAtom.peekInstance()
                .getCityManager().getSelectedTimeZone());
        final int year = calendar.get(Calendar.YEAR);
        HolidayRepository.getHolidays(String.valueOf(year)).executeQuietly();

        PhxAbTestRepository.fetchStrategies().executeQuietly();
    }

    public static void clearRetrofitCache() {
        // The method returns at once, and the directory is cleared later on a pool thread.
        ThreadPools.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception while clearing the "phx_retrofit_cache" directory under the
                    // app cache directory is discarded.
                    NetUtils.clearCacheDir(new File(PhoenixAtom.peekInstance().getContext().getCacheDir(),
                            "phx_retrofit_cache"));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Only builds the path under the context's cache directory and creates nothing on disk.
     */
    public static File getCacheFile(Context context, String cacheName) {
        return new File(context.getCacheDir(), cacheName);
    }

}
