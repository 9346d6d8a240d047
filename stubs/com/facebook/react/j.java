package com.facebook.react;

/** Stand-in for ReactPackage under a shrunk name that some callers use. */
public interface j extends ReactPackage {
}
