/*
 * A startup-time variant of LoadingTimeStatistics that takes its duration from the summed periods
 * in PeriodsTimes rather than from its own start time.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppTimeStatistics extends LoadingTimeStatistics{

    public static ChangeQuickRedirect changeQuickRedirect;

    public AppTimeStatistics(String key) {
        super(key);
    }

    @Override
    public void countLoadTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5261, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5261, new Class[0], Void.TYPE);
            return;
        }
        try {
            long totalTime = PeriodsTimes.countLoadTime();
            // When periods were recorded, the fields are set so that guiLoadTime minus startTime
            // equals the total; for example, 850 ms gives startTime 1 and guiLoadTime 851. A total
            // of 0 leaves them unchanged.
            if(totalTime > 0) {
                startTime = 1;
                guiLoadTime = startTime+totalTime;
                totalLoadTime = 0;
            }
        }catch (Throwable throwable){
            PerformanceManager.storeCrash(throwable,"perf",false);
        }
    }
}
