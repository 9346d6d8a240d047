// Stand-in for the IM SDK's camera video recorder: a device this build does not drive. The preview
// reports that no camera could be opened (error 2), and nothing is recorded.
package com.sankuai.xm.recorder;

import android.view.SurfaceHolder;

public class VideoRecorder {
    private final VideoRecorderCallback callback;

    public VideoRecorder(VideoRecorderCallback callback) {
        this.callback = callback;
    }

    public void startPreview(SurfaceHolder holder) {
        callback.onError(2, "no camera");
    }

    public void startRecord(String videoPath) {
        callback.onError(2, "no camera");
    }

    public void stopRecord() {
    }

    public void cancelRecord() {
    }

    public void focus() {
    }

    public void release() {
    }
}
