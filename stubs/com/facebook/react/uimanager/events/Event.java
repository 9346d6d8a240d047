package com.facebook.react.uimanager.events;

/** Stand-in for React Native's Event: an event of the view with a given tag, sent by dispatch. */
public abstract class Event<T extends Event> {
    private int viewTag;

    protected Event() {
    }

    protected Event(int viewTag) {
        init(viewTag);
    }

    protected void init(int viewTag) {
        this.viewTag = viewTag;
    }

    public final int getViewTag() {
        return viewTag;
    }

    /** getViewTag under the shrunk name that some callers use. */
    public final int i() {
        return viewTag;
    }

    public abstract String getEventName();

    public abstract void dispatch(RCTEventEmitter rctEventEmitter);
}
