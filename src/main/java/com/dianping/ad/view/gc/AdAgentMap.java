/*
 * Registers two agent classes under string keys in the shared AgentMappingRegistry when the class
 * is first initialized, so they can be looked up by key.
 */
package com.dianping.ad.view.gc;

import com.dianping.shield.ShieldMappingInterface;
import com.dianping.shield.AgentMappingRegistry;
import com.meituan.robust.ChangeQuickRedirect;

public class AdAgentMap implements ShieldMappingInterface {

    public static ChangeQuickRedirect changeQuickRedirect;
    static {
        AgentMappingRegistry.getInstance().register("midas_productad_v2", MidasProductAdAgent.class);
        AgentMappingRegistry.getInstance().register("deal_module_ad", DealModuleAdAgent.class);
    }
}
