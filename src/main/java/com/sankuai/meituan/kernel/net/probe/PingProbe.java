/*
 * Runs a native ping against one host and turns its raw text output into a PingResult. The
 * constructor fills in defaults for the count and timeout. execute() checks the global probe
 * switch, calls ping, and either parses the output or returns a failure.
 */
package com.sankuai.meituan.kernel.net.probe;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.probe.config.ProbeConfig;
import com.sankuai.meituan.kernel.net.probe.entity.PingResult;

public class PingProbe {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String host;
    public long pingCount;
    public long timeoutMs;

    public PingProbe(String host, long pingCount, long timeoutMs) {
        if (PatchProxy.isSupport(new Object[]{host, new Long(pingCount), new Long(timeoutMs)}, this, changeQuickRedirect, 6733525)) {
            PatchProxy.accessDispatch(new Object[]{host, new Long(pingCount), new Long(timeoutMs)}, this, changeQuickRedirect, 6733525);
            return;
        }
        this.host = host;
        // Non-positive values fall back to defaults, for example a count of 0 becomes 2 and a
        // timeout of -1 becomes 4000 ms.
        this.pingCount = pingCount > 0 ? pingCount : 2;
        this.timeoutMs = timeoutMs > 0 ? timeoutMs : 4000;
    }

    public PingResult execute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11369929)) {
            return (PingResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11369929);
        }
        // A null host is normalised to "", but an empty host is not rejected and still reaches the
        // native ping.
        if (host == null) {
            host = "";
        }
        if (!ProbeConfig.isProbeEnabled()) {
            return PingResult.PROBE_DISABLED;
        }
        String result = ping(host, pingCount, timeoutMs);
        PingResult pingResult;

        // An empty or null native output becomes a failure result for the host; anything else is
        // handed to PingResult.parse.
        if (TextUtils.isEmpty(result)) {
            return PingResult.failed(host);
        } else {
            pingResult = PingResult.parse(result);
        }
        return pingResult;
    }


    private static native String ping(String host, long pingCount, long timeoutMs);
}
