/*
 * Strategy tagged StrategyType.navi_instant. It behaves like InstantStrategy, with a zero distance
 * filter and the inherited cache-age check, and differs only in the name it reports.
 */
package com.meituan.android.common.locate.loader.strategy;

import com.meituan.android.common.locate.strategy.StrategyType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NaviInstantStrategy extends InstantStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NaviInstantStrategy() {
        super(StrategyType.navi_instant);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A Robust patch, if one supports this call, runs after the superclass setup; the
        // unpatched path has nothing more to do.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15431047)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15431047);
        }
    }

    @Override // com.meituan.android.common.locate.loader.strategy.InstantStrategy, com.meituan.android.common.locate.loader.BaseStrategy
    public String getName() {
        return "NaviInstant";
    }
}
