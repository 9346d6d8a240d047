/*
 * Lets JavaScript store a list of client-side render operations in the CsrOperationManager
 * singleton and, in debug builds with that manager enabled, have them checked. setCSROperation is
 * its only bridge method; it resolves its promise with null and has no reject path.
 */
package com.dianping.gcmrn.ssr.bridge;

import com.dianping.gcmrn.ssr.tools.CsrOperationManager;
import com.dianping.gcmrn.tools.AppInfo;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import javax.annotation.Nonnull;

@ReactModule(name = MRNCSROperationModule.MODULE_NAME)
public class MRNCSROperationModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNCSROperationModule";
    public static ChangeQuickRedirect changeQuickRedirect;


    @ReactMethod
    public void setCSROperation(ReadableMap map, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 7856174)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 7856174);
            return;
        }

        // A missing or null csrArr skips storing, but execution still falls through to the debug
        // check, which then runs against operations stored earlier.
        if (map.hasKey("csrArr") && map.getArray("csrArr") != null) {
            ArrayList<Object> operations = map.getArray("csrArr").toArrayList();
            // An empty array resolves at once and returns before the debug check, so operations
            // stored earlier stay as they were and are not checked.
            if (operations.size() <= 0) {
                promise.resolve(null);
                return;
            }
            // Replaces the stored raw operations with the list converted from the JavaScript
            // array.
            CsrOperationManager.getInstance().setRawOperations(operations);
        }
        // Runs only in debug mode with the manager enabled, including when no new array was
        // supplied. The promise is resolved once the call completes.
        if (AppInfo.isDebugMode() && CsrOperationManager.getInstance().isEnabled()) {
            CsrOperationManager.getInstance().checkOperations(1);
        }
        promise.resolve(null);
    }

    /**
     * When the PatchProxy check succeeds, the rest of construction is dispatched through
     * PatchProxy instead.
     */
    public MRNCSROperationModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 4497508)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 4497508);
            return;
        }
    }

    @Override
    @Nonnull
    public String getName() {
        // Outside the dispatched case, returns MODULE_NAME, the name that the @ReactModule
        // annotation also uses.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16580298)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16580298);
        }
        return MODULE_NAME;
    }
}
