/*
 * Payload pairing an app id with a list of PerformanceData entries from MGCCorePerformanceMonitor;
 * the constructor stores the list reference as given, so later changes to that list show through.
 */
package com.meituan.android.mgc.api.performance.entity;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.android.mgc.monitor.MGCCorePerformanceMonitor;

import java.util.List;

@Keep
public class MGCPerformancePayload extends MGCBasePayload {
    public List<MGCCorePerformanceMonitor.PerformanceData> performanceData;

    public MGCPerformancePayload(String appId, List<MGCCorePerformanceMonitor.PerformanceData> performanceData) {
        super(appId);
        this.performanceData = performanceData;
    }
}
