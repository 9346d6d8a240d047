/*
 * Base for extensions. It holds two maps of parameter maps, which the constructor leaves null, and
 * two name-keyed registries of event handlers and opportunity processors.
 */
package com.sankuai.waimai.pouch.extension;

import android.util.ArrayMap;

import com.sankuai.waimai.pouch.extension.handler.WMPouchExtensionEventHandlerProtocol;
import com.sankuai.waimai.pouch.extension.processor.WMPouchOpportunityProcessorProtocol;

import java.util.Map;

/**
 * 扩展实现基类。
 */
public abstract class AbsWMPouchBaseExtension {

    public Map<String, Map<String, Object>> extensionParams;

    public Map<String, Map<String, Object>> cachedParams;

    public Map<String, WMPouchExtensionEventHandlerProtocol>eventHandlers;

    public Map<String, WMPouchOpportunityProcessorProtocol> opportunityProcessors;

    public AbsWMPouchBaseExtension() {
        extensionParams = null;
        cachedParams = null;

        // The registries start as empty ArrayMaps rather than null, so subclasses can add entries
        // at once; the parameter maps need null checks.
        eventHandlers = new ArrayMap<>();
        opportunityProcessors = new ArrayMap<>();
    }

}
