package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.ReactContext;

/**
 * Stand-in for React Native's EventDispatcher: each event is dispatched at once to the context's
 * RCTEventEmitter, a JavaScript module whose calls reach no script here.
 */
public class EventDispatcher {
    private final ReactContext reactContext;

    public EventDispatcher(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    public void dispatchEvent(Event event) {
        event.dispatch(reactContext.getJSModule(RCTEventEmitter.class));
    }

    /** Called by the container around its batches (shrunk names); events are never held back here. */
    public void B() {
    }

    public void E() {
    }

    public void u() {
    }
}
