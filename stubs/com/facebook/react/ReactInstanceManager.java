package com.facebook.react;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.interfaces.DevSupportManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for React Native's ReactInstanceManager: no JavaScript engine runs here, so the current
 * context is the one that setCurrentReactContext gives, and the listeners are told of it then.
 */
public class ReactInstanceManager {
    private final CopyOnWriteArrayList<j> listeners = new CopyOnWriteArrayList<>();
    private volatile ReactContext currentReactContext;

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    /** Makes context the running instance's context and tells the listeners that it is ready. */
    public void setCurrentReactContext(ReactContext context) {
        currentReactContext = context;
        for (j listener : listeners) {
            listener.a(context);
        }
    }

    /** The debug tools; their reload loads the running context again. */
    public DevSupportManager getDevSupportManager() {
        return () -> setCurrentReactContext(currentReactContext);
    }

    public void addReactInstanceEventListener(j listener) {
        listeners.add(listener);
    }

    /** Adds the listener even where the container would not (no difference here). */
    public void addReactInstanceEventListenerForce(j listener) {
        addReactInstanceEventListener(listener);
    }

    public void removeReactInstanceEventListener(j listener) {
        listeners.remove(listener);
    }

    /** ReactInstanceEventListener under its shrunk name: a is told when the instance's context is ready. */
    public interface j {
        void a(ReactContext context);
    }
}
