package com.facebook.react.bridge;

/** Stand-in for a JavaScript bundle loaded into an instance (shrunk name): a() is where it was loaded from. */
public abstract class p {
    public abstract String a();
}
