package com.meituan.android.mss;

/**
 * Gives the upload SDK the host app's strings by key (its credentials and names).
 */
public interface StringResolver {
    String resolve(String key);
}
