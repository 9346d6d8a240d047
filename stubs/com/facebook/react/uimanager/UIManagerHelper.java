package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactContext;

/** Stand-in for React Native's UIManagerHelper: getUIManager gives the context's UI manager. */
public class UIManagerHelper {

    public static UIManagerModule getUIManager(ReactContext context, int uiManagerType) {
        return context.getNativeModule(UIManagerModule.class);
    }
}
