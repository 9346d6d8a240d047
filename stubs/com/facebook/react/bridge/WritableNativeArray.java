package com.facebook.react.bridge;

/** Stand-in for React Native's WritableNativeArray: what Arguments.createArray makes, plain Java here. */
public class WritableNativeArray extends ReadableNativeArray {
}
