/*
 * Receives a permission outcome as a success flag plus a numeric code.
 */
package com.sankuai.titans.result;

public interface ResultCallback {
    void onResult(final boolean result, final int code);
}
