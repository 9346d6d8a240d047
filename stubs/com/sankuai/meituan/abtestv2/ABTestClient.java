// Stand-in for the A/B test SDK's client: it answers the group that the
// SDK's backend assigned to a key; that backend is not rebuilt and assigns none, so no key has one.
package com.sankuai.meituan.abtestv2;

import android.content.Context;

import com.sankuai.meituan.abtestv2.mode.ABTestGroup;

public class ABTestClient {
    private static volatile ABTestClient instance;

    public static ABTestClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ABTestClient.class) {
                if (instance == null) {
                    instance = new ABTestClient();
                }
            }
        }
        return instance;
    }

    public ABTestGroup getGroup(String key) {
        return null;
    }
}
