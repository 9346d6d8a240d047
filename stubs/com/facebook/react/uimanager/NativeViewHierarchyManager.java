package com.facebook.react.uimanager;

import android.app.Activity;
import android.view.View;

import com.facebook.react.bridge.ReactContext;

/** Stand-in for React Native's NativeViewHierarchyManager: finds native views by tag (their view id). */
public class NativeViewHierarchyManager {
    private final ReactContext reactContext;

    NativeViewHierarchyManager(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    /** resolveView under its shrunk name: the current activity's view whose id is the tag. */
    public View E(int tag) {
        Activity activity = reactContext.getCurrentActivity();
        View view = activity == null ? null : activity.findViewById(tag);
        if (view == null) {
            throw new IllegalStateException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }
}
