// Stand-in for the A/B test SDK's client under its shipped name: answers the group that the
// backend assigned to a key; no backend is reached, so a key has a group only once one is set.
package com.sankuai.meituan.abtestv2;

import android.content.Context;

import com.sankuai.meituan.abtestv2.mode.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class i {
    private static volatile i instance;
    private final Map<String, a> groups = new ConcurrentHashMap<>();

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

    public a b(String key) {
        return key == null ? null : groups.get(key);
    }
}
