// Stand-in for the A/B test SDK's client under its shipped name: it answers the group that the
// SDK's backend assigned to a key; that backend is not rebuilt and assigns none, so no key has one.
package com.sankuai.meituan.abtestv2;

import android.content.Context;

import com.sankuai.meituan.abtestv2.mode.ABTestGroup;

public class i {
    private static volatile i instance;

    public static i b(Context context) {
        if (instance == null) {
            synchronized (i.class) {
                if (instance == null) {
                    instance = new i();
                }
            }
        }
        return instance;
    }

    public ABTestGroup b(String key) {
        return null;
    }
}
