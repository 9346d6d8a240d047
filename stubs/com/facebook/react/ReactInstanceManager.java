package com.facebook.react;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.interfaces.DevSupportManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for React Native's ReactInstanceManager: no JavaScript engine runs here, so the current
 * context is the one that setCurrentReactContext gives, and the listeners are told of it then.
 */
public class ReactInstanceManager {
    private final CopyOnWriteArrayList<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile ReactContext currentReactContext;

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    /** Makes context the running instance's context and tells the listeners that it is ready. */
    public void setCurrentReactContext(ReactContext context) {
        currentReactContext = context;
        for (ReactInstanceEventListener listener : listeners) {
            listener.onReactContextInitialized(context);
        }
    }

    /** The debug tools; their reload loads the running context again. */
    public DevSupportManager getDevSupportManager() {
        return () -> setCurrentReactContext(currentReactContext);
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    /** Adds the listener even where the container would not (no difference here). */
    public void addReactInstanceEventListenerForce(ReactInstanceEventListener listener) {
        addReactInstanceEventListener(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    /** ReactInstanceEventListener: onReactContextInitialized is told when the instance's context is ready. */
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }
}
