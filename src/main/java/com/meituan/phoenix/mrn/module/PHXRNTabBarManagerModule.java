/*
 * Exposes two React Native methods, under the name PHXRNTabBarManager, that show or hide native
 * views. Each reads an optional boolean "hidden" from the JS map and posts a
 * Messenger.setViewVisible call onto the main thread with a fixed token; the two methods differ
 * only in that token. Every method, the constructor included, first asks PatchProxy whether a
 * redirect is installed on changeQuickRedirect, and if so dispatches there and skips its own body.
 */
package com.meituan.phoenix.mrn.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PHXRNTabBarManagerModule extends ReactContextBaseJavaModule {

    /**
     * Assigned only in the constructor's normal branch, so it stays null when the constructor call
     * is redirected.
     */
    public ReactApplicationContext mContext;

    public static ChangeQuickRedirect changeQuickRedirect;

    public PHXRNTabBarManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 15995580)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 15995580);
        } else {
            mContext = reactContext;
        }
    }

    @ReactMethod
    public void setTabBarHidden(ReadableMap readableMap, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{readableMap, promise}, this, changeQuickRedirect, 5864765)) {
            PatchProxy.accessDispatch(new Object[]{readableMap, promise}, this, changeQuickRedirect, 5864765);
            return;
        }
        // A map without "hidden" is ignored and no visibility call is made.
        if (readableMap.hasKey("hidden")) {
            final boolean hidden = readableMap.getBoolean("hidden");
            // React methods run on the native modules thread, so the view change is posted to the
            // main thread; the flag is final so the Runnable can capture it.
            ThreadPools.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // The token selects which view Messenger changes; here it is the bottom tab
                    // bar.
                    Messenger.getInstance().setViewVisible(hidden, "token_bottom_tab_bar_visible");
                }
            });
        }
    }

    @ReactMethod
    public void setHostDragHidden(ReadableMap readableMap, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{readableMap, promise}, this, changeQuickRedirect, 14228722)) {
            PatchProxy.accessDispatch(new Object[]{readableMap, promise}, this, changeQuickRedirect, 14228722);
            return;
        }
        if (readableMap.hasKey("hidden")) {
            final boolean hidden = readableMap.getBoolean("hidden");
            ThreadPools.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // Same flow as setTabBarHidden, differing only in the token passed.
                    Messenger.getInstance().setViewVisible(hidden, "token_float_image_visible");
                }
            });
        }
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1268745)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1268745);
        }
        // The name JS uses to look up this module among the native modules.
        return "PHXRNTabBarManager";
    }
}
