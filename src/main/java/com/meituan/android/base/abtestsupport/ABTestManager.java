package com.meituan.android.base.abtestsupport;

/**
 * Answers the strategy that an A/B test's key runs under, or null when the key is unknown.
 */
public interface ABTestManager {
    String getAbTestStrategy(String key);
}
