package com.meituan.android.phoenix.imui.video;

import java.io.File;

/**
 * Names the file a new video recording goes to: one per call, in the app's temporary directory.
 */
public final class VideoPathManager {
    public static VideoPathManager instance;

    public static synchronized VideoPathManager getInstance() {
        if (instance == null) {
            instance = new VideoPathManager();
        }
        return instance;
    }

    public String createPath() {
        return new File(System.getProperty("java.io.tmpdir"), "im_video_" + System.currentTimeMillis() + ".mp4").getPath();
    }
}
