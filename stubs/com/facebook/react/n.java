package com.facebook.react;

/** Stand-in for ReactPackage under another shrunk name that some callers use. */
public interface n extends ReactPackage {
}
