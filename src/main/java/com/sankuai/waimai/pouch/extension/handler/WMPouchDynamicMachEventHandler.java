/*
 * An event handler identified by a fixed name, with a public list of event names that starts empty
 * and is left to callers to fill.
 */
package com.sankuai.waimai.pouch.extension.handler;

import java.util.ArrayList;
import java.util.List;

public class WMPouchDynamicMachEventHandler extends WMPouchBaseEventHandler {
    public List<String> eventNames;

    public WMPouchDynamicMachEventHandler() {
        eventNames = new ArrayList<>();
    }


    @Override
    public String getName() {
        return "pouch_dynamic_mach_event_handler";
    }
}
