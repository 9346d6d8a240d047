package com.meituan.android.mss;

/**
 * An upload's result callback that is also told how much has been sent.
 */
public interface ProgressCallback<T, U> extends ResultCallback<T, U> {
    void onProgress(long sent, long total);
}
