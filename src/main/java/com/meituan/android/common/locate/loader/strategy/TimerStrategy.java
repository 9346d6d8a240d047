/*
 * Strategy tagged StrategyType.timer and built on InstantStrategy, so it gets a zero distance
 * filter and NormalStrategy's cache-age validity, and overrides only the name.
 */
package com.meituan.android.common.locate.loader.strategy;

import com.meituan.android.common.locate.strategy.StrategyType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TimerStrategy extends InstantStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TimerStrategy() {
        super(StrategyType.timer);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch is present, the call is dispatched to it; otherwise nothing more
        // happens.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7699636)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7699636);
        }
    }

    @Override // com.meituan.android.common.locate.loader.strategy.InstantStrategy, com.meituan.android.common.locate.loader.BaseStrategy
    public String getName() {
        return "Timer";
    }
}
