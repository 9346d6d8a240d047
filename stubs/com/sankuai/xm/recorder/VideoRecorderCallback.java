// Stand-in for the IM SDK's video recorder callback.
package com.sankuai.xm.recorder;

public interface VideoRecorderCallback {
    void onError(int code, String message);

    void onReady();

    void onStart(String videoPath, String coverPath);

    void onCancel(String videoPath, String coverPath);

    void onFinish(String videoPath, String coverPath, int duration, int size, short width, short height,
                  int coverWidth, int coverHeight);
}
