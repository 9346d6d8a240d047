package com.meituan.phoenix.mediapicker;

/** Hears what a picker request picked (a list of media beans), or why it failed. */
public interface MediaPickerCallback {
    void onResult(Object result);

    void onError(Throwable error);
}
