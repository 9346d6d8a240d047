/*
 * Lets React Native JavaScript, through the module name QcscCommonModule, start a phone call: the
 * number and the current activity are handed to NavigationUtils.callPhone.
 */
package com.sankuai.rn.qcsc.fast.common;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonModule extends ReactContextBaseJavaModule {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 15434284)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 15434284);
        }
    }

    @ReactMethod
    public void callPhone(String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{phoneNumber}, this, changeQuickRedirect, 16332927)) {
            PatchProxy.accessDispatch(new Object[]{phoneNumber}, this, changeQuickRedirect, 16332927);
            return;
        }
        // React Native returns null here when no activity is attached; the value is passed on as
        // is, with no check in this method.
        Activity activity = getCurrentActivity();
        NavigationUtils.callPhone(activity, phoneNumber);
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11967803)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11967803);
        }
        // Name that JavaScript uses to find this module.
        return "QcscCommonModule";
    }
}
