package com.facebook.react.bridge;

/** Stand-in for React Native's ReadableNativeArray: the arrays that Arguments makes, plain Java here. */
public class ReadableNativeArray extends JavaOnlyArray {
}
