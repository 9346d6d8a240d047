package com.facebook.react.bridge;

/** Stand-in for a JavaScript bundle loaded into an instance: getSourceUrl() is where it was loaded from. */
public abstract class LoadedJSBundle {
    public abstract String getSourceUrl();
}
