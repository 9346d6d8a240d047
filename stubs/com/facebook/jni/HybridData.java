package com.facebook.jni;

/** Stand-in for fbjni's HybridData: the handle of a native peer object; no native code runs here. */
public class HybridData {
}
