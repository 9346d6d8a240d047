/*
 * Implements the touch-down provider interface without adding methods; its only member is a static
 * patch-redirect field.
 */
package com.dianping.gcmrn.prefetch.trigger;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.library.ITouchDownProvider;

public class GCHomePageTouchDownTask implements ITouchDownProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
}
