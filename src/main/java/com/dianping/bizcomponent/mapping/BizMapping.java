/*
 * Registers two agent keys with the shared AgentMappingRegistry once, when the class is first
 * initialized. The class declares no methods of its own, so loading it is what makes
 * joy_poi_image_preview and common_alphabet_bar resolvable.
 */
package com.dianping.bizcomponent.mapping;

import com.dianping.bizcomponent.agents.AlphabetBarAgent;
import com.dianping.bizcomponent.preview.agent.ImagePreviewAgent;
import com.dianping.shield.AgentMappingRegistry;
import com.dianping.shield.ShieldMappingInterface;
import com.meituan.robust.ChangeQuickRedirect;

public class BizMapping implements ShieldMappingInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        AgentMappingRegistry.getInstance().register("joy_poi_image_preview", ImagePreviewAgent.class);
        AgentMappingRegistry.getInstance().register("common_alphabet_bar", AlphabetBarAgent.class);
    }
}
