// Stand-in for the sign-in SDK's monitor module: reports go to the device log.
package com.meituan.passport.exception.skyeyemonitor.module;

import android.util.Log;

import com.meituan.passport.exception.ApiException;

import java.util.Map;

public class MonitorModule {
    protected final String name;

    public MonitorModule(String name) {
        this.name = name;
    }

    public void report(ApiException e) {
        Log.w("Skyeye", name + ": " + e.getMessage());
    }

    public void report(Map<String, Object> values) {
        Log.i("Skyeye", name + ": " + values);
    }
}
