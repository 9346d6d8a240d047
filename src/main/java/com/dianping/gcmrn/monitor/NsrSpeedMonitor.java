/*
 * Times named steps from construction and records whether an NSR match happened. onFinish adds the
 * default tags, sends the step timings through flushSteps, and then sends the match rate. The
 * bundle_name tag joins the route's bundle and component names with "_".
 */
package com.dianping.gcmrn.monitor;

import com.meituan.android.mrn.router.RouteInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * NSR 速度监控
 */
public class NsrSpeedMonitor extends SpeedMonitor {

    // -1 未知
    // 1 匹配
    // 2 不匹配
    private static final int UNKNOWN = -1;
    private static final int MATCHED = 1;
    private static final int UNMATCHED = 2;

    public long startTime;

    public int matchState;

    public NsrSpeedMonitor(String rnUrl) {
        super("gc_mrn_nsr_speed");
        matchState = UNKNOWN;
        RouteInfo info = new RouteInfo(rnUrl);
        Map<String, String> tags = new HashMap<>();
        tags.put("bundle_name", info.getBundleName() + "_" + info.getComponentName());
        setTags(tags);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        flushMetrics();
    }

    public void recordStep(String stepName) {
        // Stores the milliseconds elapsed since construction; a step recorded 250 ms after the
        // monitor was created is stored as 250.
        addStep(stepName, System.currentTimeMillis() - startTime);
    }

    /**
     * Sends 1.0 for matched and 0.0 for unmatched, and sends nothing while no result is set. The
     * state goes back to unknown either way, so each result is counted once.
     */
    public final void flushMetrics() {
        if (matchState == MATCHED || matchState == UNMATCHED) {
            report();
            reporter.addValues("gc_mrn_nsr_match_rate", Collections.singletonList(matchState == MATCHED ? 1.0f : 0.0f));
            reporter.send();
        }

        matchState = UNKNOWN;
    }

    public void setMatchResult(boolean matchResult) {
        matchState = matchResult ? MATCHED : UNMATCHED;
    }

}
