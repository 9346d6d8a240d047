package com.facebook.react.bridge;

/** Stand-in for React Native's Callback: a JavaScript function that native code calls back. */
public interface Callback {
    void invoke(Object... args);
}
