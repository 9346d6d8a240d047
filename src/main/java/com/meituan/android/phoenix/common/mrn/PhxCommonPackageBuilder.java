/*
 * Supplies the React Native packages for this module through the IMRNPackageBuilder contract.
 * getPackages builds a one-element list holding an anonymous ReactPackage. That package's two
 * factory methods create two view managers and five native modules, using the
 * ReactApplicationContext passed in. Every method first asks PatchProxy.isSupport whether a
 * redirect is registered on its changeQuickRedirect field. If one is, the method returns
 * PatchProxy.accessDispatch's result in place of running its own body.
 */
package com.meituan.android.phoenix.common.mrn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PhxAtomNativeModuleA;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PhxAtomNativeModuleB;
import com.meituan.android.phoenix.atom.mrn.viewmanager.imageloader.ImageLoaderManager;
import com.meituan.android.phoenix.atom.mrn.viewmanager.loadingview.LoadingViewManager;
import com.meituan.android.phoenix.common.mrn.nativemodule.PhxCommonNativeModuleA;
import com.meituan.android.phoenix.common.mrn.nativemodule.PhxCommonNativeModuleB;
import com.meituan.android.phoenix.common.mrn.nativemodule.PhxCommonNativeModuleG;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhxCommonPackageBuilder implements IMRNPackageBuilder {
    /**
     * Static hook shared by all instances. The anonymous package below declares its own field of
     * the same name, which shadows this one inside its methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PhxCommonPackageBuilder() {
        // Without a redirect the constructor does nothing beyond Object initialisation, so
        // instances hold no state.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33c4716b28f45853efed2ed0279a187f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33c4716b28f45853efed2ed0279a187f", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.mrn.IMRNPackageBuilder
    public final List<ReactPackage> getPackages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "34b642d4a4ea26a8f24d0753824c8f3c", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "34b642d4a4ea26a8f24d0753824c8f3c", new Class[0], List.class);
        }
        // Each call builds a new mutable list and a new package instance, so two callers never
        // share the same list or package.
        ArrayList arrayList = new ArrayList();
        // The view managers and native modules are created anew on every factory call, using the
        // context the caller passes in.
        arrayList.add(new ReactPackage() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.facebook.react.ReactPackage
            public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                // Arrays.asList returns a fixed-size list in the order LoadingViewManager,
                // ImageLoaderManager. Adding to it or removing from it throws
                // UnsupportedOperationException.
                return PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "696774f97a8270261463c519745bfb1f", 4611686018427387904L, new Class[]{ReactApplicationContext.class}, List.class) ? (List) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "696774f97a8270261463c519745bfb1f", new Class[]{ReactApplicationContext.class}, List.class) : Arrays.asList(new ViewManager[]{new LoadingViewManager(), new ImageLoaderManager()});
            }

            @Override // com.facebook.react.ReactPackage
            public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                // All five native modules receive the same reactContext. The list order matches
                // the array order, starting with the two atom modules and then the three common
                // ones.
                return PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "b0b417c139f9a0450711855641840eb5", 4611686018427387904L, new Class[]{ReactApplicationContext.class}, List.class) ? (List) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "b0b417c139f9a0450711855641840eb5", new Class[]{ReactApplicationContext.class}, List.class) : Arrays.asList(new NativeModule[]{new PhxAtomNativeModuleB(reactContext), new PhxAtomNativeModuleA(reactContext), new PhxCommonNativeModuleA(reactContext), new PhxCommonNativeModuleB(reactContext), new PhxCommonNativeModuleG(reactContext)});
            }
        });
        return arrayList;
    }
}
