package com.meituan.android.mss;

/**
 * An upload's callback as callers write it: progress, the result, and a failure under its own name
 * (an error that the upload reports reaches onFailure).
 */
public abstract class UploadCallback<T, U> implements ProgressCallback<T, U> {

    public abstract void onFailure(U error);

    @Override
    public void onError(U error) {
        onFailure(error);
    }
}
