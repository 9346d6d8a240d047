package com.facebook.react.bridge;

/** Stand-in for React Native's NativeModule: a module that JavaScript calls by its name. */
public interface NativeModule {
    String getName();

    void initialize();

    boolean canOverrideExistingModule();

    void onCatalystInstanceDestroy();
}
