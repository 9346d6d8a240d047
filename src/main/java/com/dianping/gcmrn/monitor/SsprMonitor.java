/*
 * Holds one SSPR match result and, on finish, sends it as 1.0 or 0.0 on gc_mrn_sspr_match_rate
 * after the default tags are added.
 */
package com.dianping.gcmrn.monitor;

import java.util.Collections;

/**
 * SSPR 匹配率监控
 */
public class SsprMonitor extends BaseMonitor {

    // -1 未知
    // 1 匹配
    // 2 不匹配
    private static final int UNKNOWN = -1;
    private static final int MATCHED = 1;
    private static final int UNMATCHED = 2;

    public int matchState;

    public SsprMonitor() {
        matchState = UNKNOWN;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        flushSspr();
    }

    /**
     * Sends nothing while the state is unknown, and the state goes back to unknown after every
     * flush, so each result is sent once.
     */
    public final void flushSspr() {
        if (matchState == MATCHED || matchState == UNMATCHED) {
            report();
            reporter.addValues("gc_mrn_sspr_match_rate", Collections.singletonList(matchState == MATCHED ? 1.0f : 0.0f));
            reporter.send();
        }

        matchState = UNKNOWN;
    }

    public void setMatchResult(boolean matchResult) {
        matchState = matchResult ? MATCHED : UNMATCHED;
    }
}
