/*
 * Supplies MRN's event system with one container listener. That listener runs the base handling
 * for each container event and then passes any non-null event to its container, but only when the
 * container implements EventCallback. getListenerMap() offers no map and returns null.
 */
package com.meituan.doraemon.api.mrn;

import com.meituan.android.mrn.event.IMRNListenerRegister;
import com.meituan.android.mrn.event.listeners.BaseContainerListener;
import com.meituan.android.mrn.event.listeners.ContainerEvents;
import com.meituan.android.mrn.utils.event.EventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public class MCMRNListenerRegister implements IMRNListenerRegister {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Map<String, Object> getListenerMap() {
        return null;
    }

    @Override
    public Collection<EventListener> getListeners() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,9483401)){
            return (Collection<EventListener>) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,9483401);
        }
        // A new listener and a fixed-size list are built on every call, so callers must not add to
        // or remove from the returned collection.
        return Arrays.<EventListener>asList(
                new ContainerEventListener()
        );
    }

    public static class ContainerEventListener extends BaseContainerListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ContainerEventListener() {}

        @Override
        public void onEvent(ContainerEvents.ContainerEvent event) {
            if(PatchProxy.isSupport(new Object[]{event},this,changeQuickRedirect,8637220)){
                PatchProxy.accessDispatch(new Object[]{event},this,changeQuickRedirect,8637220);
                return;
            }
            // The base class sees the event before the null check, so it also receives null
            // events.
            super.onEvent(event);
            if (event == null)
                return;

            // Forward the event to containers that want to handle it themselves
            Object container = event.getContainer();
            if (container instanceof EventCallback) {
                EventCallback eventCallback = (EventCallback)container;
                eventCallback.onEvent(event);
            }
        }
    }

    /**
     * Containers that implement this receive each container event that concerns them, after
     * BaseContainerListener has handled it.
     */
    public interface EventCallback {
        void onEvent(ContainerEvents.ContainerEvent event);
    }
}
