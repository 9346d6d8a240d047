package com.facebook.react;

import android.content.Context;

/** Stand-in for the container's ReactRootView under its shrunk name. */
public class b extends ReactRootView {

    public b(Context context) {
        super(context);
    }

    /** Whether JavaScript has rendered into this view; none renders here. */
    public boolean b() {
        return false;
    }

    /** Told when the root view gets its first child from JavaScript. */
    public interface a {
        void b();
    }
}
