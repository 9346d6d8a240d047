/*
 * Adds first-meaningful-paint reporting to the step timings. On finish it sends the steps, then
 * the FMP time with its under-1000 ms rate, then a shield FMP rate. A time of -1 means it was
 * never set. Values for the optional 300 ms threshold go out in the same send as FMP.
 */
package com.dianping.gcmrn.monitor;

import java.util.Collections;

public class SsrSpeedMonitor extends SpeedMonitor {

    public long fmpTime;
    /**
     * This class has no setter for it, so it changes only by writing the public field.
     */
    public long shieldFmpTime;

    public boolean includeFmp300;

    public SsrSpeedMonitor() {
        super("gc_mrn_ssr_speed");
        fmpTime = -1L;
        shieldFmpTime = -1L;
        includeFmp300 = false;
    }

    public void setFmpTime(long fmpTime) {
        this.fmpTime = fmpTime;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        flushFmp();
        flushShieldFmp();
    }

    /**
     * An fmpTime of 450 sends 450 and a rate of 1.0. With includeFmp300 it also sends 450 and a
     * rate of 0.0, because 450 is not under 300. Zero or a negative time sends nothing, and the
     * time is reset to -1 afterwards.
     */
    public final void flushFmp() {
        if (fmpTime > 0) {
            report();
            reporter.addValues("gc_mrn_ssr_fmp", Collections.singletonList((float)fmpTime));
            reporter.addValues("gc_mrn_ssr_fmp_rate", Collections.singletonList(fmpTime < 1000 ? 1.0f : 0.0f));

            if (includeFmp300) {
                reporter.addValues("gc_mrn_ssr_fmp_300", Collections.singletonList((float)fmpTime));
                reporter.addValues("gc_mrn_ssr_fmp_rate_300", Collections.singletonList(fmpTime < 300 ? 1.0f : 0.0f));
            }

            reporter.send();
        }

        fmpTime = -1;
    }

    /**
     * Sends only the under-1000 ms rate, not the time itself, and then resets the time to -1.
     */
    public final void flushShieldFmp() {
        if (shieldFmpTime > 0) {
            report();
            reporter.addValues("gc_mrn_ssr_shield_fmp_rate", Collections.singletonList(shieldFmpTime < 1000 ? 1.0f : 0.0f));
            reporter.send();
        }

        shieldFmpTime = -1;
    }

    public void setIncludeFmp300(boolean includeFmp300) {
        this.includeFmp300 = includeFmp300;
    }
}
