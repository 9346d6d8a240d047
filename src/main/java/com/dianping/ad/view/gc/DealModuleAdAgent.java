package com.dianping.ad.view.gc;

import com.dianping.agentsdk.agent.a;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Declares no members of its own and is registered under "deal_module_ad".
 */
public class DealModuleAdAgent extends a {
   public static ChangeQuickRedirect changeQuickRedirect;
}
