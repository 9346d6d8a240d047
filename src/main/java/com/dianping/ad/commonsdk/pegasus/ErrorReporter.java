/*
 * Declares one callback that takes an int code and three strings to report an error.
 */
package com.dianping.ad.commonsdk.pegasus;

public interface ErrorReporter {
    void reportError(int i, String str, String str2, String str3);
}
