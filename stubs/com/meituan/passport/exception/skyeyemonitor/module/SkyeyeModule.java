// Stand-in for one of the sign-in SDK's monitor modules: reports go to the device log.
package com.meituan.passport.exception.skyeyemonitor.module;

import android.util.Log;

import com.meituan.passport.exception.ApiException;

import java.util.Map;

/**
 * Reports only go to the device log; success reports log no values.
 */
public class SkyeyeModule extends MonitorModule {
    public SkyeyeModule(String name) {
        super(name);
    }

    public String getBusinessName() {
        return "passport";
    }

    public String getModuleName() {
        return name;
    }

    public void reportException(ApiException e) {
        Log.w("Skyeye", name + ": " + e.getMessage());
    }

    public void reportPassportException(ApiException e) {
        Log.w("Skyeye", name + ": " + e.getMessage());
    }

    public void reportSuccessEvent(Map<String, Object> values) {
        Log.i("Skyeye", name + ": success");
    }
}
