/*
 * Strategy tagged StrategyType.useCache. It changes nothing in NormalStrategy except the reported
 * name, so cached fixes are still accepted only within the inherited age limits.
 */
package com.meituan.android.common.locate.loader.strategy;

import com.meituan.android.common.locate.strategy.StrategyType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class UseCacheStrategy extends NormalStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UseCacheStrategy() {
        super(StrategyType.useCache);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported Robust patch is dispatched here; the unpatched constructor needs no further
        // setup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15996671)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15996671);
        }
    }

    @Override // com.meituan.android.common.locate.loader.strategy.NormalStrategy, com.meituan.android.common.locate.loader.BaseStrategy
    public String getName() {
        return "UseCache";
    }
}
