// Stand-in for the MSI container's event module base: registered on a page's event channel, it sends
// its events there until unregistered.
package com.meituan.msi.module;

import android.content.Context;

import com.meituan.msi.bean.EventDispatcher;

public class EventModule {
    EventDispatcher dispatcher;

    public void register(Context context, EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void unregister(Context context) {
        this.dispatcher = null;
    }

    public boolean isRegistered() {
        return dispatcher != null;
    }

    void send(String event, Object data) {
        EventDispatcher target = dispatcher;
        if (target != null) {
            target.dispatchEvent(event, data);
        }
    }
}
