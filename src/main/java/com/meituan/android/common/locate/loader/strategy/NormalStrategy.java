/*
 * Base strategy for location loading that decides whether a location can still be used. Fresh
 * fixes always pass. Cached fixes pass only while their age, measured with
 * SystemClock.elapsedRealtime, stays below a limit inherited from BaseStrategy, and fixes from the
 * "mark" provider use a separate limit. Subclasses pass their own StrategyType through the type
 * constructor, while the no-argument constructor uses StrategyType.normal.
 */
package com.meituan.android.common.locate.loader.strategy;

import android.os.SystemClock;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.MtLocationInfo;
import com.meituan.android.common.locate.loader.BaseStrategy;
import com.meituan.android.common.locate.strategy.StrategyType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NormalStrategy extends BaseStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NormalStrategy(StrategyType type) {
        super(type);
        Object[] objArr = {type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 860097)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 860097);
        }
    }

    public NormalStrategy() {
        super(StrategyType.normal);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10731474)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10731474);
        }
    }

    @Override // com.meituan.android.common.locate.loader.BaseStrategy
    public boolean isLocationValid(MtLocationInfo mtLocationInfo) {
        Object[] objArr = {mtLocationInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch supports this call, its result replaces the whole check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14866918)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14866918);
        }
        // A fix that is not cached skips the age test and falls through to return true.
        if (mtLocationInfo.isCachedLocation) {
            MtLocation mtLocation = mtLocationInfo.location;
            // A null location skips the mark branch and is judged by the general cacheValidTime.
            if (mtLocation != null && "mark".equals(mtLocation.getProvider())) {
                // An age equal to the limit already counts as stale. If markCacheValidTime were
                // 60000, a fix got 60000 ms ago would return false and one got 59999 ms ago would
                // return true; the cacheValidTime branch has the same bound.
                if (SystemClock.elapsedRealtime() - mtLocationInfo.locationGotTime >= markCacheValidTime) {
                    return false;
                }
                return true;
            } else if (SystemClock.elapsedRealtime() - mtLocationInfo.locationGotTime < cacheValidTime) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override // com.meituan.android.common.locate.loader.BaseStrategy
    public String getName() {
        return "normal";
    }
}
