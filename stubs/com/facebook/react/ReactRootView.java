/*
 * Starting ignores moduleName and initialUITemplate, and takes the root tag once from
 * View.generateViewId. React Native keeps the module name and gets the tag from its UI manager.
 */
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for React Native's ReactRootView: the view that a JavaScript application renders into.
 * No JavaScript runs here: starting records the manager and properties, and running renders
 * nothing.
 */
public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;
    private Bundle appProperties;
    private int rootViewTag;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        startReactApplication(reactInstanceManager, moduleName, initialProperties, null);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties,
            String initialUITemplate) {
        this.reactInstanceManager = reactInstanceManager;
        this.appProperties = initialProperties;
        if (rootViewTag == 0) {
            rootViewTag = generateViewId();
            setId(rootViewTag);
        }
        runApplication();
    }

    public void runApplication() {
    }

    public void unmountReactApplication() {
        reactInstanceManager = null;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public Bundle getAppProperties() {
        return appProperties;
    }

    public int getRootViewTag() {
        return rootViewTag;
    }

    public int getUIManagerType() {
        return 1;
    }
}
