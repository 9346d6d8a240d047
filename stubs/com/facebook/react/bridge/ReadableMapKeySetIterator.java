package com.facebook.react.bridge;

/** Stand-in for React Native's ReadableMapKeySetIterator: walks a ReadableMap's keys. */
public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
