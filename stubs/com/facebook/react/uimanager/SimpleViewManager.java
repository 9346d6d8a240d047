package com.facebook.react.uimanager;

import android.view.View;

/** Stand-in for React Native's SimpleViewManager: the manager of a view without JavaScript children. */
public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Object> {
}
