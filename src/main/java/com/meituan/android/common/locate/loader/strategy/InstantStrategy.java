/*
 * Strategy that keeps NormalStrategy's cache-age validity check and sets the inherited
 * distanceFilter to 0, so updates need no minimum movement. The type-taking constructor lets
 * subclasses such as TimerStrategy, NaviInstantStrategy and AccurateStrategy keep that zero filter
 * under their own StrategyType.
 */
package com.meituan.android.common.locate.loader.strategy;

import com.meituan.android.common.locate.strategy.StrategyType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class InstantStrategy extends NormalStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InstantStrategy() {
        super(StrategyType.instant);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch handles this constructor, the else branch is skipped and
        // distanceFilter is not set to 0 here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3006511)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3006511);
        } else {
            this.distanceFilter = 0.0f;
        }
    }

    public InstantStrategy(StrategyType type) {
        super(type);
        Object[] objArr = {type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7374866)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7374866);
        } else {
            this.distanceFilter = 0.0f;
        }
    }

    @Override // com.meituan.android.common.locate.loader.strategy.NormalStrategy, com.meituan.android.common.locate.loader.BaseStrategy
    public String getName() {
        return "Instant";
    }
}
