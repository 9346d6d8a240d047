package com.facebook.react.bridge;

/** Stand-in for React Native's Dynamic: one value of a type known only when read. */
public interface Dynamic {
    boolean isNull();

    ReadableType getType();

    boolean asBoolean();

    double asDouble();

    int asInt();

    String asString();

    ReadableArray asArray();

    ReadableMap asMap();

    void recycle();
}
