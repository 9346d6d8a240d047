package com.facebook.react.bridge;

/** Stand-in for React Native's Promise: how a native method answers JavaScript later. */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);

    void reject(String code, String message, Throwable throwable);

    void reject(Throwable throwable);

    /** A rejection with details for the script; the details go with the cause. */
    default void reject(String code, Throwable throwable, WritableMap userInfo) {
        reject(code, throwable);
    }
}
