package com.facebook.react.bridge;

/** Stand-in for React Native's Dynamic: one value of a type known only when read. */
public interface Dynamic {
    ReadableType getType();

    boolean asBoolean();

    double asDouble();

    String asString();
}
