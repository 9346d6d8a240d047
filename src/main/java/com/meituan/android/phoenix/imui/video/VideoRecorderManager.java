package com.meituan.android.phoenix.imui.video;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the video recording screen and holds the listener that screen reports to, and the IM
 * app key of the logged-in client.
 */
public final class VideoRecorderManager {
    public static VideoRecorderManager instance;
    public String appKey;
    public VideoRecordListener recordListener;

    public static synchronized VideoRecorderManager getInstance() {
        if (instance == null) {
            instance = new VideoRecorderManager();
        }
        return instance;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public VideoRecordListener getRecordListener() {
        return recordListener;
    }

    /**
     * Longest recording in ms.
     */
    public int getMaxDuration() {
        return 10 * 1000;
    }

    /**
     * The listener replaces the one of any earlier recording.
     */
    public void startRecord(Activity activity, VideoRecordListener listener) {
        if (activity == null) {
            return;
        }
        this.recordListener = listener;
        activity.startActivity(new Intent(activity, RecordVideoActivity.class));
    }
}
