/*
 * An agent that adds nothing to BaseAgent; AdAgentMap registers it under "deal_module_ad".
 */
package com.dianping.ad.view.gc;

import com.dianping.agentsdk.agent.BaseAgent;
import com.meituan.robust.ChangeQuickRedirect;

public class DealModuleAdAgent extends BaseAgent {
   public static ChangeQuickRedirect changeQuickRedirect;
}
