package com.facebook.react.bridge;

/** Stand-in for the JavaScript instance behind a React context. */
public interface JSInstance {
    long getMemoryUsage();
}
