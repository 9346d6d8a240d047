package com.facebook.react.bridge;

import java.util.Map;

/** Stand-in for React Native's BaseJavaModule: a native module whose @ReactMethod methods JavaScript calls. */
public abstract class BaseJavaModule implements NativeModule {

    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public boolean canOverrideExistingModule() {
        return false;
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }
}
