/*
 * Holds a report response's status string and its Error value as plain public fields.
 */
package com.sankuai.meituan.mbc.dsp.fingerprint;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class ReportResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String status;
    public Error error;
}
