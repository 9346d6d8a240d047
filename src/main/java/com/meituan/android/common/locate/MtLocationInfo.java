package com.meituan.android.common.locate;

/**
 * A fix handed to a loader strategy: whether it came from the cache, and when it was got
 * (elapsedRealtime).
 */
public class MtLocationInfo {
    public MtLocation location;
    public boolean isCachedLocation;
    public long locationGotTime;
}
