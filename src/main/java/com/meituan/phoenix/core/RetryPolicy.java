/*
 * Decides from a response code whether a request should be retried.
 */
package com.meituan.phoenix.core;

public interface RetryPolicy {

    boolean shouldRetry(int responseCode);
}
