package com.facebook.react;

import android.content.Context;

/** Stand-in for the container's ReactRootView (named by its use). */
public class ContainerReactRootView extends ReactRootView {

    public ContainerReactRootView(Context context) {
        super(context);
    }

    /** Whether JavaScript has rendered into this view; none renders here. */
    public boolean hasRendered() {
        return false;
    }

    /** Told when the root view gets its first child from JavaScript. */
    public interface OnViewAddedCallback {
        void onViewAdded();
    }
}
