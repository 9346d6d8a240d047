/*
 * Strategy tagged StrategyType.newest that keeps NormalStrategy's behaviour, including its
 * cache-age check. It adds its own name and a prepare() method with an empty body.
 */
package com.meituan.android.common.locate.loader.strategy;

import com.meituan.android.common.locate.strategy.StrategyType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class NewestStrategy extends NormalStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NewestStrategy() {
        super(StrategyType.newest);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1636335)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1636335);
        }
    }

    @Override // com.meituan.android.common.locate.loader.strategy.NormalStrategy, com.meituan.android.common.locate.loader.BaseStrategy
    public String getName() {
        return "Newest";
    }

    /**
     * Has an empty body, so calling it changes no state.
     */
    public void prepare() {
    }
}
