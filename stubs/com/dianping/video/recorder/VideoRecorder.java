// Stand-in for the video SDK's recorder (an encoder fed by the GPU renderer; neither is rebuilt):
// it records nothing. A start fails at once through the prepare listener, so no file is written
// and no stop is reported.
package com.dianping.video.recorder;

import android.opengl.EGLContext;

public class VideoRecorder {
    public enum MediaType2 {
        Video, VideoWithoutAudio
    }

    public interface OnPrepareListener {
        void onPrepareFailed();
    }

    public interface OnStopListener {
        void onStop();
    }

    public interface OnWriteFinishListener {
        void onWriteFinish();
    }

    private MediaType2 mediaType;
    private boolean supportMergingRecord;
    private OnPrepareListener onPrepareListener;

    public VideoRecorder(MediaType2 mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaType(MediaType2 mediaType) {
        this.mediaType = mediaType;
    }

    public void setOnPrepareListener(OnPrepareListener listener) {
        this.onPrepareListener = listener;
    }

    public void setOnStopListener(OnStopListener listener) {
    }

    public void setSupportMergingRecord(boolean supportMergingRecord) {
        this.supportMergingRecord = supportMergingRecord;
    }

    public boolean isSupportMergingRecord() {
        return supportMergingRecord;
    }

    public void setEnableKeepTextureType(boolean keep) {
    }

    public void setOutputPath(String path) {
    }

    public void setCacheDir(String dir) {
    }

    public void setEncodeSize(int width, int height) {
    }

    public void setSurfaceSize(int width, int height) {
    }

    public void setSharedContext(EGLContext context, int textureId) {
    }

    public void setOrientation(int orientation) {
    }

    public void setFrameRate(int frameRate) {
    }

    public void setBitRate(int bitRate) {
    }

    /** No encoder is prepared here: the start fails. */
    public void startRecording(OnWriteFinishListener listener, String token) {
        if (onPrepareListener != null) {
            onPrepareListener.onPrepareFailed();
        }
    }

    public void stopRecording() {
    }

    public void handleWriteFinish() {
    }

    public void onFrameAvailable(long timestamp) {
    }

    /** Nothing is recorded, so the recording lasts nothing. */
    public long getDuration() {
        return 0;
    }
}
