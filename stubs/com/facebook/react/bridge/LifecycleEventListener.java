package com.facebook.react.bridge;

/** Stand-in for React Native's LifecycleEventListener: told when the host activity resumes, pauses or ends. */
public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
