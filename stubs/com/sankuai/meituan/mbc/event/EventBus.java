// Stand-in for the MBC page engine's event bus: the engine's modules that would subscribe are not
// rebuilt, so an event reaches no one.
package com.sankuai.meituan.mbc.event;

public class EventBus {
    public void post(Event event) {
    }

    public void dispatch(Event event) {
    }
}
