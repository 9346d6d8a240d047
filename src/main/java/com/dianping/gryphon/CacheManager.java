/*
 * Keeps one strategy object per CacheType in a static map, creating a CacheStrategy the first time
 * a type is requested, and runs a one-time setup that passes every CacheType key to the cache
 * class. The map and the hasInitialed flag are static state shared by the whole process.
 */
package com.dianping.gryphon;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class CacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static HashMap<CacheType, BaseStrategy> strategies = new HashMap<>();
    public static boolean hasInitialed = false;

    public static BaseStrategy getStrategy(CacheType type) {
        Object[] args = {type};
        ChangeQuickRedirect redirect = CacheManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 3260434)) {
            return (BaseStrategy) PatchProxy.accessDispatch(args, null, redirect, 3260434);
        }
        // A null type is served from, and cached under, CacheType.DEFAULT.
        if (type == null) {
            type = CacheType.DEFAULT;
        }
        BaseStrategy strategy = strategies.get(type);
        if (strategy == null) {
            strategy = new CacheStrategy(type);
            strategies.put(type, strategy);
        }
        return strategy;
    }

    public static void init(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = CacheManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14672291)) {
            PatchProxy.accessDispatch(args, null, redirect, 14672291);
            return;
        }
        // Repeat calls return early; the flag is set only after the loop, so an exception during
        // setup leaves it false and the next call runs the setup again.
        if (hasInitialed) {
            return;
        }

        com.dianping.cache.a.s(context);
        for (CacheType type : CacheType.values()) {
            com.dianping.cache.a.o().f(type.key);
        }
        hasInitialed = true;
    }

}
