package com.meituan.android.phoenix.imui.video;

/**
 * Told how a video recording started through VideoRecorderManager ended.
 */
public interface VideoRecordListener {
    void onVideoRecorded(VideoInfo videoInfo);

    void onCancel();
}
