package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactContext;

/** Stand-in for React Native's UIManagerHelper under a shrunk name: d gives the context's UI manager. */
public class y0 {

    public static UIManagerModule d(ReactContext context, int uiManagerType) {
        return context.getNativeModule(UIManagerModule.class);
    }
}
