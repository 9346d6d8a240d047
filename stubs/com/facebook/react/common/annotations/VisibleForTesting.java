package com.facebook.react.common.annotations;

/** Stand-in for React Native's VisibleForTesting: marks a member that is visible only for tests. */
public @interface VisibleForTesting {
}
