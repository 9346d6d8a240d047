/*
 * Pairs a t2 and a t3 timeout as ints, mapped from the t2_timeout and t3_timeout JSON keys. Three
 * shared defaults are built when the class loads, through the two-argument constructor. The
 * no-argument constructor falls back to 6000 and 22000, the same pair as DEFAULT_CONFIG_LOW.
 * toString prints both values.
 */
package com.meituan.android.pt.homepage.utils;

import android.support.annotation.Keep;

import com.meituan.android.turbo.annotations.JsonField;
import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
@JsonType
public class HPStartupConfigManager$TimeoutConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both timeouts rise from tier to tier: high 2500/15000, middle 4000/18000, low 6000/22000.
     * The references are static final, but their fields stay writable.
     */
    public static final HPStartupConfigManager$TimeoutConfig DEFAULT_CONFIG_HIGH = new HPStartupConfigManager$TimeoutConfig(2500, 15000);
    public static final HPStartupConfigManager$TimeoutConfig DEFAULT_CONFIG_MIDDLE = new HPStartupConfigManager$TimeoutConfig(4000, 18000);
    public static final HPStartupConfigManager$TimeoutConfig DEFAULT_CONFIG_LOW = new HPStartupConfigManager$TimeoutConfig(6000, 22000);

    @JsonField("t2_timeout")
    public int t2Timeout;

    @JsonField("t3_timeout")
    public int t3Timeout;

    public HPStartupConfigManager$TimeoutConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1764672)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1764672);
            return;
        }
        this.t2Timeout = 6000;
        this.t3Timeout = 22000;
    }

    public HPStartupConfigManager$TimeoutConfig(int t2Timeout, int t3Timeout) {
        Object[] objArr = {Integer.valueOf(t2Timeout), Integer.valueOf(t3Timeout)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4915747)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4915747);
            // A patch handling this constructor skips the assignments, leaving both fields at 0.
            return;
        }
        this.t2Timeout = t2Timeout;
        this.t3Timeout = t3Timeout;
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16584690)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 16584690);
        }
        // For DEFAULT_CONFIG_HIGH this yields TimeoutConfig{t2Timeout=2500, t3Timeout=15000}.
        return "TimeoutConfig{" + "t2Timeout=" + this.t2Timeout + ", t3Timeout=" + this.t3Timeout + "}";
    }
}
