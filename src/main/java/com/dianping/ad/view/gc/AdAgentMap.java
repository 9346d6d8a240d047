package com.dianping.ad.view.gc;

import com.dianping.shield.ShieldMappingInterface;
import com.dianping.shield.b;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Registers each agent class under its string key when this class is first loaded.
 */
public class AdAgentMap implements ShieldMappingInterface {

    public static ChangeQuickRedirect changeQuickRedirect;
    static {
        b.a().b("midas_productad_v2", MidasProductAdAgent.class);
        b.a().b("deal_module_ad", DealModuleAdAgent.class);
    }
}
