/*
 * Keeps its constructor's context; each activity lookup asks that context.
 */
package com.facebook.react.bridge;

import android.app.Activity;

/** Stand-in for React Native's ReactContextBaseJavaModule: a native module that holds its context. */
public abstract class ReactContextBaseJavaModule extends BaseJavaModule {
    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    protected final Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }
}
