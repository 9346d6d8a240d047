// Stand-in for the A/B test SDK's manager, which loads the strategies of an app, user and city from
// the A/B backend. That backend is not rebuilt: loading asks nothing, and each key keeps the group
// that the SDK's client (`ABTestClient`) holds for it.
package com.sankuai.meituan.abtestv2;

import android.content.Context;

import com.sankuai.meituan.retrofit2.raw.RawCall;

public class AbTestManager {
    private static volatile AbTestManager instance;
    private RawCall.Factory callFactory;
    private Context context;

    public static AbTestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AbTestManager.class) {
                if (instance == null) {
                    instance = new AbTestManager();
                }
            }
        }
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public AbTestManager setCallFactory(RawCall.Factory callFactory) {
        this.callFactory = callFactory;
        return this;
    }

    public void loadStrategies(String app, String token, String cityId) {
    }

    /** The strategy of the group that the SDK's client holds for the key, or null. */
    public String getStrategy(String key) {
        com.sankuai.meituan.abtestv2.mode.ABTestGroup group = ABTestClient.getInstance(context).getGroup(key);
        return group == null ? null : group.strategy;
    }
}
