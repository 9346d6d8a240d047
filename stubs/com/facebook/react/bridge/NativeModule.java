package com.facebook.react.bridge;

/** Stand-in for React Native's NativeModule: a module that JavaScript calls by its name. */
public interface NativeModule {
    String getName();

    boolean canOverrideExistingModule();

    void onCatalystInstanceDestroy();
}
