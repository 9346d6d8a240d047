package com.meituan.android.identifycardrecognizer.compress;

// Stands in for the ID card recognizer's compression listener.
public interface OnCompressListener {
    void start(String filePath);

    void onSuccess(String filePath, String resultPath);

    void onError(String filePath, Exception e);
}
