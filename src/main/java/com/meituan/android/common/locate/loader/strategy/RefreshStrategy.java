/*
 * Strategy tagged StrategyType.refresh that adds nothing to NormalStrategy except its reported
 * name, so validity follows the same cached-location age limits.
 */
package com.meituan.android.common.locate.loader.strategy;

import com.meituan.android.common.locate.strategy.StrategyType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class RefreshStrategy extends NormalStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RefreshStrategy() {
        super(StrategyType.refresh);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported Robust patch runs here, after the superclass constructor; the unpatched path
        // needs no extra setup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16394702)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16394702);
        }
    }

    @Override // com.meituan.android.common.locate.loader.strategy.NormalStrategy, com.meituan.android.common.locate.loader.BaseStrategy
    public String getName() {
        return "Refresh";
    }
}
