/*
 * Location-loading strategy tagged StrategyType.accurate. It goes through InstantStrategy's type
 * constructor, so it keeps the zero distance filter and NormalStrategy's cache-age check, and only
 * its reported name differs.
 */
package com.meituan.android.common.locate.loader.strategy;

import com.meituan.android.common.locate.strategy.StrategyType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class AccurateStrategy extends InstantStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AccurateStrategy() {
        super(StrategyType.accurate);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported Robust patch is dispatched here, after the superclass setup in super has
        // already run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6037812)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6037812);
        }
    }

    @Override // com.meituan.android.common.locate.loader.strategy.InstantStrategy, com.meituan.android.common.locate.loader.BaseStrategy
    public String getName() {
        return "Accurate";
    }
}
