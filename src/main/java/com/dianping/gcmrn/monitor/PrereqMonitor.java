/*
 * On finish, sends either a prereq-passed value on gc_mrn_prereq or, if prereq did not pass, a
 * match value on gc_mrn_prereq_match_rate. Each flush sends at most one of the two, after the
 * default tags are applied.
 */
package com.dianping.gcmrn.monitor;

import java.util.Collections;

/**
 * prereq 监控
 */
public class PrereqMonitor extends BaseMonitor {

    // -1 未知
    // 1 匹配
    // 2 不匹配
    private static final int UNKNOWN = -1;
    private static final int MATCHED = 1;
    private static final int UNMATCHED = 2;

    public int matchState;

    public boolean prereqPassed;

    public PrereqMonitor() {
        matchState = UNKNOWN;
        prereqPassed = false;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        flushPrereq();
    }

    /**
     * A passed prereq takes priority, so the match rate is skipped and matchState is kept.
     * prereqPassed is not reset here, so every later flush sends gc_mrn_prereq again; matchState
     * goes back to unknown only after a match-rate send.
     */
    public final void flushPrereq() {
        if (prereqPassed) {
            report();
            reporter.addValues("gc_mrn_prereq", Collections.singletonList(1.0f));
            reporter.send();
        } else if (matchState == MATCHED || matchState == UNMATCHED) {
            report();
            reporter.addValues("gc_mrn_prereq_match_rate", Collections.singletonList(matchState == MATCHED ? 1.0f : 0.0f));
            reporter.send();
            matchState = UNKNOWN;
        }
    }

    public void setMatchResult(boolean matchResult) {
        matchState = matchResult ? MATCHED : UNMATCHED;
    }

    public void setPrereqPassed(boolean prereqPassed) {
        this.prereqPassed = prereqPassed;
    }
}
