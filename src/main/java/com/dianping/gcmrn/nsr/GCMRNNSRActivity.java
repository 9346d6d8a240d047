/*
 * Activity that inherits all of its behaviour from GCMRNSSRActivity unchanged.
 */
package com.dianping.gcmrn.nsr;

import com.dianping.gcmrn.ssr.GCMRNSSRActivity;
import com.meituan.robust.ChangeQuickRedirect;

public class GCMRNNSRActivity extends GCMRNSSRActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
}
