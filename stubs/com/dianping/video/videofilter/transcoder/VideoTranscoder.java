// Stand-in for the video SDK's transcoder: re-encoding video through the GPU filters is a renderer
// and codec engine, not rebuilt. A transcode starts, reports the engine missing to its listener
// and fails, so an edit ends with the SDK's "transcode failed" result.
package com.dianping.video.videofilter.transcoder;

import android.content.Context;

import com.dianping.video.model.VideoModel;

public class VideoTranscoder {
    public interface TranscodeListener {
        void onStart();

        void onException(Exception e);

        void onProgress(double progress);
    }

    private static final VideoTranscoder INSTANCE = new VideoTranscoder();

    public static VideoTranscoder getInstance() {
        return INSTANCE;
    }

    public boolean transcode(Context context, VideoModel videoModel, String privacyToken, TranscodeListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onException(new UnsupportedOperationException("no video transcoding engine"));
        }
        return false;
    }
}
