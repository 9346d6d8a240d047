package com.dianping.gcmrn.ssr.operation;

import com.facebook.react.bridge.ReactContext;

/**
 * A single recorded UI or status bar operation that can be replayed on a React context.
 */
public abstract class Operation {

    /**
     * Applies this recorded step to the given context. Each subclass calls a different native
     * module.
     */
    public abstract void execute(ReactContext reactContext);
}
