/*
 * Looks up A/B test strategy strings by key. The constructor reads JSON stored under
 * "abtest_client" in the "status" shared preferences and parses it with Gson into a map of tests,
 * or starts an empty map. getAbTestStrategy first reads the switcher from AbTestPrefs: when it is
 * 1, answers come from the developer config, otherwise from the loaded tests. Both lookups
 * synchronize on the client instance.
 */
package com.meituan.android.base.abtestsupport;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.model.datarequest.abtest.ABTest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AbTestClient implements ABTestManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, ABTest> abTests;
    public String clientKey;
    public Context context;
    public Gson gson;
    public Type abTestMapType;
    public List<Object> objectList;
    public SharedPreferences prefs;

    public AbTestClient(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7180619)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7180619);
            return;
        }
        // The TypeToken keeps the full generic type, so Gson builds ABTest values rather than
        // plain maps.
        this.abTestMapType = new TypeToken<Map<String, ABTest>>() {
        }.getType();
        this.clientKey = "abtest_client";
        this.objectList = new ArrayList<>();
        this.prefs = context.getSharedPreferences("status", 0);
        this.gson = new Gson();
        String str = this.prefs.getString("abtest_client", "");
        // With nothing stored, the default empty string makes Gson return null, which the next
        // check replaces with an empty HashMap.
        this.abTests = (Map) this.gson.fromJson(str, this.abTestMapType);
        if (this.abTests == null) {
            this.abTests = new HashMap<>();
        }
        this.context = context;
    }

    @Override
    public synchronized String getAbTestStrategy(String key) {
        String str;
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 1614245)) {
            str = (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 1614245);
        } else if (AbTestPrefs.getSwitcher(this.context) == 1) {
            str = getDevStrategy(key);
        } else if (this.abTests == null || !this.abTests.containsKey(key)) {
            str = null;
        } else {
            ABTest abTest = this.abTests.get(key);
            str = abTest != null ? abTest.getStrategy() : null;
        }
        return str;
    }

    public synchronized String getDevStrategy(String key) {
        String str = null;
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 7916855)) {
            str = (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 7916855);
        } else {
            // The developer config is read again from preferences on each call, and it is null
            // when none has been saved.
            Map<String, String> devConfig = AbTestPrefs.getDevConfig(this.context);
            if (devConfig != null) {
                str = devConfig.get(key);
            }
        }
        return str;
    }
}
