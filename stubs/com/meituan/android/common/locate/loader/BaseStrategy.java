package com.meituan.android.common.locate.loader;

import com.meituan.android.common.locate.MtLocationInfo;
import com.meituan.android.common.locate.strategy.StrategyType;

/**
 * Stand-in for the location SDK's loader strategy: its kind, the smallest move that counts as a
 * new fix, and how long a cached fix stays good (a marked one, and any other).
 */
public abstract class BaseStrategy {
    protected final StrategyType type;
    protected float distanceFilter = 10.0f;
    protected long cacheValidTime = 30000L;
    protected long markCacheValidTime = 30000L;

    public BaseStrategy(StrategyType type) {
        this.type = type;
    }

    public abstract boolean isLocationValid(MtLocationInfo mtLocationInfo);

    public abstract String getName();
}
