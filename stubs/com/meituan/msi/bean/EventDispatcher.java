// Stand-in for the MSI container's event channel to the page: events by name with their data, kept
// in order for the page (no page runs here).
package com.meituan.msi.bean;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    public final List<Object[]> events = new ArrayList<>();

    public synchronized void dispatchEvent(String name, Object data) {
        events.add(new Object[]{name, data});
    }
}
