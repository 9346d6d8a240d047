/*
 * Data holder that pairs a resource id and name with start and end times as longs, two string maps
 * for extra and material values, a supply result from the multi-pop dialog style model, and a
 * Monitor holding one event tracking string.
 */
package com.meituan.android.pt.homepage.windows.windows.reward;

import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.windows.bean.MultiPopDialogStyleMode;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

@Keep
public class RewardArea {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long endTime;
    public Map<String, String> extMap;
    public Map<String, String> materialMap;
    public Monitor monitor;
    public String resourceId;
    public String resourceName;
    public long startTime;
    public MultiPopDialogStyleMode.SupplyResult supplyResult;

    @Keep
    public static class Monitor {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String eventTracking;
    }
}
