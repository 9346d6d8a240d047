/*
 * Supplies the React Native packages an MRN container registers. These are a local package with
 * this app's view managers and native modules, a debug package when DebugUtils reports a debug
 * build, and the MRN map package configured with PhxMapConfig. Every call to getPackages builds
 * new package objects. Each package's create methods then build fresh manager and module instances
 * tied to the ReactApplicationContext they are given. Each method first lets PatchProxy take over
 * the call when isSupport reports a patch, and returns the patched result in place of its own.
 */
package com.meituan.phoenix.mrn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.meituan.android.mrn.component.map.MRNMapPackage;
import com.meituan.android.phoenix.atom.mrn.nativemodule.EnvManagerModule;
import com.meituan.android.phoenix.atom.mrn.nativemodule.KnbPublishTransferModule;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXRNABTestManagerModule;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXRNDataManagerModule;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXRNDownImageManagerModule;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXRNFileManagerModule;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXRNIMManagerModule;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXRNNetQualityManagerModule;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXRNPaletteManagerModule;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXRNRegionManagerModule;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXRNUserManagerModule;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.android.phoenix.atom.mrn.nativemodule.RNModeManager;
import com.meituan.android.phoenix.atom.mrn.nativemodule.VectorIconsModule;
import com.meituan.android.phoenix.atom.mrn.viewmanager.imageloader.ImageLoaderManager;
import com.meituan.android.phoenix.atom.mrn.viewmanager.loadingview.LoadingViewManager;
import com.meituan.android.phoenix.atom.mrn.viewmanager.lottie.LottieViewManager;
import com.meituan.android.phoenix.atom.mrn.viewmanager.pullslidepage.PullSlidePageManager;
import com.meituan.android.phoenix.atom.mrn.viewmanager.video.PhxVideoPlayerViewManager;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.common.mrn.nativemodule.PHXRNCalendarManagerModule;
import com.meituan.android.phoenix.common.mrn.nativemodule.PHXRNCheckDateManagerModule;
import com.meituan.android.phoenix.common.mrn.nativemodule.PHXRNInitParamsManagerModule;
import com.meituan.android.phoenix.common.mrn.nativemodule.PHXRNSwitchManager;
import com.meituan.android.phoenix.common.mrn.nativemodule.PHXRNYodaManager;
import com.meituan.android.phoenix.common.mrn.view.map.PhxMapManager;
import com.meituan.hotel.android.debug.library.qrcodebridge.DebugMRNReactPackage;
import com.meituan.phoenix.mrn.module.DataManagerModule;
import com.meituan.phoenix.mrn.module.NativeEventModule;
import com.meituan.phoenix.mrn.module.PHXRNImageManagerModule;
import com.meituan.phoenix.mrn.module.PHXRNTabBarManagerModule;
import com.meituan.phoenix.mrn.module.PHXRNUserInfoManager;
import com.meituan.phoenix.mrn.module.PHXRNVideoManagerModule;
import com.meituan.phoenix.mrn.module.PHXRNWXUtilManagerModule;
import com.meituan.phoenix.mrn.picker.PickerViewModule;
import com.meituan.phoenix.mrn.video.record.PhxCameraViewManager;
import com.meituan.phoenix.mrn.wheel.ReactWheelViewManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.reactnativecommunity.viewpager.ReactViewPagerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no state apart from the static redirect field, so repeated calls return independent lists.
 */
public class PhxPackageBuilder implements IMRNPackageBuilder {

    /**
     * Static hook that PatchProxy.isSupport consults. It is shared by every instance of this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 返回容器使用的 ReactPackage 列表，调试环境下额外加入调试包
     */
    @Override
    public List<ReactPackage> getPackages() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7099488)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7099488);
        }
        // An ArrayList is used so the conditional debug package can be added. The order is
        // PhxReactPackage, then the debug package if present, then the map package, which gives
        // two or three entries.
        List<ReactPackage> mrnPackages = new ArrayList<>();
        mrnPackages.add(new PhxReactPackage());
        // Checked on every call rather than cached, so the result follows DebugUtils at the moment
        // the list is requested.
        if (DebugUtils.isDebug()) {
            mrnPackages.add(new DebugMRNReactPackage());
        }
        // Each call hands the map package a new PhxMapConfig.
        mrnPackages.add(new MRNMapPackage(new PhxMapConfig()));
        return mrnPackages;
    }

    /**
     * Static nested, so it holds no reference to the builder and can be created on its own.
     */
    public static class PhxReactPackage implements ReactPackage {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
            Object[] objArr = {reactApplicationContext};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2591737)) {
                return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2591737);
            }
            // Arrays.asList returns a fixed-size list: entries can be read or replaced, but adding
            // or removing throws UnsupportedOperationException. The list holds nine view managers,
            // and only ImageLoaderManager receives the context.
            return Arrays.asList(new PhxMapManager(), new LoadingViewManager(), new ImageLoaderManager(reactApplicationContext), new PullSlidePageManager(), new ReactWheelViewManager(), new LottieViewManager(), new PhxVideoPlayerViewManager(), new ReactViewPagerManager(), new PhxCameraViewManager());
        }

        @Override
        public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
            Object[] objArr = {reactContext};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8882732)) {
                return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8882732);
            }
            // Twenty-eight modules, each built with the same reactContext and created anew on
            // every call. The list is fixed-size like the view manager list. React Native
            // registers native modules by name, so a module added here must not share a name with
            // one already registered by this or another package.
            return Arrays.asList(new DataManagerModule(reactContext), new PickerViewModule(reactContext)
                    , new NativeEventModule(reactContext)
                    , new VectorIconsModule(reactContext)
                    , new EnvManagerModule(reactContext)
                    , new PHXRNCalendarManagerModule(reactContext)
                    , new PHXRNCheckDateManagerModule(reactContext)
                    , new PHXRNDataManagerModule(reactContext)
                    , new RNModeManager(reactContext)
                    , new PHXRNUserManagerModule(reactContext)
                    , new KnbPublishTransferModule(reactContext)
                    , new PHXRNRegionManagerModule(reactContext)
                    , new PHXRNABTestManagerModule(reactContext)
                    , new PHXRNDownImageManagerModule(reactContext)
                    , new PHXRNIMManagerModule(reactContext)
                    , new PHXRNInitParamsManagerModule(reactContext)
                    , new PHXRNYodaManager(reactContext)
                    , new PHXRNVideoManagerModule(reactContext)
                    , new PHXRNImageManagerModule(reactContext)
                    , new PHXRNNetQualityManagerModule(reactContext)
                    , new PHXRNPaletteManagerModule(reactContext)
                    , new PHXRNUserInfoManager(reactContext)
                    , new PHXRNSwitchManager(reactContext)
                    , new PHXRNFileManagerModule(reactContext)
                    , new PHXRNWXUtilManagerModule(reactContext)
                    , new PHXRNTabBarManagerModule(reactContext)
                    , new PHXSyncBridgeManagerModule(reactContext)
                    , new RNViewShotModule(reactContext));
        }
    }

}
