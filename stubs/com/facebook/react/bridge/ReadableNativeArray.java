package com.facebook.react.bridge;

/** Stand-in for React Native's ReadableNativeArray: the arrays that Arguments makes, plain Java here;
 * its text is JSON. */
public class ReadableNativeArray extends JavaOnlyArray {
    /** The array as JSON, as a native array gives it. */
    @Override
    public String toString() {
        return new com.google.gson.Gson().toJson(toArrayList());
    }
}
