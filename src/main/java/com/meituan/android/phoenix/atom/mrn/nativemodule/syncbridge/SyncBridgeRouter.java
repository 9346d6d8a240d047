/*
 * Maps a bridge method name to a new SyncBridgeBase implementation built with the router's
 * context. Every getModule call constructs a fresh instance, so lookups made through this router
 * never share a bridge object.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

/**
 * 功能描述：同步Bridge SyncBridge路由 <br>
 * 功能详细描述：根据key值 返回不同的SyncBridge 实现类 <br>
 */

public class SyncBridgeRouter implements SyncBridgeModuleProvider {
    /**
     * Handed to every bridge that getModule constructs.
     */
    public Context context;

    public SyncBridgeRouter(Context con) {
        this.context = con;
    }

    @Override
    public SyncBridgeBase getModule(String methodName) {
        // A switch on a String throws NullPointerException when methodName is null, so callers
        // must pass a non-null name.
        switch (methodName) {
            case "getSelectedCity":
                return new SelectCityInfoModule(context);
            case "getDeviceLevelInfo":
                return new DeviceInfoBridge(context);
            case "getCacheCheckDate":
                return new DateInfoSyncBridge(context);
            case "setCacheCheckDate":
                return new DateRangeBridge(context);
            case "getEnv":
                return new EnvInfoBridge(context);
            case "getLocatedCity":
                return new LocateCityBridge(context);
            case "getCityInfoByCityId":
                return new CityInfoBridge(context);
            case "getCityInfo":
                return new PhxCityInfoModule(context);
            case "getStorage":
                return new SharedStorageModule(context);
            case "setStorage":
                return new StorageBridge(context);
            case "removeStorage":
                return new ClearStorageSyncBridge(context);
            case "getABStrategy":
                return new AbTestSyncBridge(context);
            case "getBundleVersion":
                return new BundleVersionSyncBridge(context);
            case "getCacheLocation":
                return new LocationBridge(context);
            case "getGuestConstData":
                return new TypeDataBridge(context);
            case "getCProdMetaData":
                return new MetaDataSyncBridge(context);
            case "getMode":
                return new UserTypeBridge(context);
            case "getUserInfo":
                return new UserInfoModule(context);
            case "getNetworkTime":
                return new ServerTimeBridge(context);
            case "preloadABTests":
                return new AbTestListSyncBridge(context);
            case "getPageInitInfo":
                return new PageInitInfoModule(context);
            case "executePrefetch":
                return new PrefetchSyncBridge(context);
            case "getPrefetchResult":
                return new PrefetchResultModule(context);
            // "prefetchBFF" resolves to PrefetchBFFMethod, which checks its own url parameter.
            case "prefetchBFF":
                return new PrefetchBFFMethod(context);
            // Unknown names fall through to a null return, and PhxPrefetchBusinessParams checks
            // for null before executing.
            default:
                break;
        }
        return null;
    }
}
