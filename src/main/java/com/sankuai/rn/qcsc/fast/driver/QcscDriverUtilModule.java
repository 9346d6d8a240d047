/*
 * Exposes one React Native bridge method that hands a phone number and alert title, together with
 * the current activity, to a util provider so it can place a call to a driver. JavaScript reaches
 * the module under the name returned by getName. Every method first offers its arguments to
 * PatchProxy: when a patch is installed for that method's id, the patched body runs and the code
 * below it is skipped.
 */
package com.sankuai.rn.qcsc.fast.driver;

import android.support.annotation.Keep;
import android.support.v4.app.FragmentActivity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.qcsc.business.mrn.utils.DefaultMrnUtilProvider;
import com.meituan.android.qcsc.business.mrn.utils.MrnUtilProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class QcscDriverUtilModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MrnUtilProvider mIMrnUtilProvider;

    public QcscDriverUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10294031)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10294031);
            return;
        }
        // The provider is created once per module instance and reused by every handleCallDriver
        // call.
        this.mIMrnUtilProvider = new DefaultMrnUtilProvider();
    }

    @ReactMethod
    public void handleCallDriver(String phone, String alertTitle) {
        Object[] objArr = {phone, alertTitle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1291057)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1291057);
            return;
        }
        // The cast requires the current activity to be a FragmentActivity; a null activity passes
        // the cast unchanged and reaches the provider as null.
        this.mIMrnUtilProvider.callDriver((FragmentActivity) getCurrentActivity(), phone, alertTitle);
    }

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6113626)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6113626);
        }
        return "QcscDriverUtil";
    }
}
