/*
 * Answers a synchronous JavaScript query for the map type by delegating to a lazily created util
 * provider, passing it the React application context captured at construction. JavaScript sees the
 * module as QcscLBSConfig. As with the other bridge modules, each method first lets PatchProxy run
 * an installed patch for its id instead of the body.
 */
package com.sankuai.rn.qcsc.fast.map;

import android.content.Context;
import android.support.annotation.Keep;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.qcsc.business.mrn.utils.DefaultMrnUtilProvider;
import com.meituan.android.qcsc.business.mrn.utils.MrnUtilProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class QcscLBSConfigJavaModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;
    public MrnUtilProvider mIMrnUtilProvider;

    public QcscLBSConfigJavaModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6980299)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6980299);
            return;
        }
        // Keeps the application context so getMapType can pass it to the provider on each call.
        this.mContext = reactContext;
    }

    /**
     * Returns the cached provider, or builds a DefaultMrnUtilProvider on the first call and stores
     * it, so later calls reuse the same instance.
     */
    public MrnUtilProvider getMrnUtilProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9164468)) {
            return (MrnUtilProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9164468);
        } else if (this.mIMrnUtilProvider != null) {
            return this.mIMrnUtilProvider;
        } else {
            DefaultMrnUtilProvider defaultMrnUtilProvider = new DefaultMrnUtilProvider();
            this.mIMrnUtilProvider = defaultMrnUtilProvider;
            return defaultMrnUtilProvider;
        }
    }

    /**
     * Blocking synchronous: the JavaScript caller receives the int as a direct return value and
     * waits until the provider answers, so the provider's getMapType should stay quick.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getMapType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16517278)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16517278)).intValue();
        }
        return getMrnUtilProvider().getMapType(this.mContext);
    }

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16679179)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16679179);
        }
        return "QcscLBSConfig";
    }
}
