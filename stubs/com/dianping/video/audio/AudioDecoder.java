// Stand-in for the video SDK's audio decoder (an audio codec engine, not rebuilt): decoding to PCM
// reports the missing engine to its listener and fails.
package com.dianping.video.audio;

public class AudioDecoder {
    public interface DecodeListener {
        void onProgress(float progress);

        void onError(String error);
    }

    public final String audioPath;
    public final String pcmPath;
    public DecodeListener listener;

    public AudioDecoder(String audioPath, String pcmPath) {
        this.audioPath = audioPath;
        this.pcmPath = pcmPath;
    }

    public AudioDecoder setLoop(boolean loop) {
        return this;
    }

    public AudioDecoder setTimeRange(long startUs, long endUs) {
        return this;
    }

    public AudioDecoder setBitDepth(int bitDepth) {
        return this;
    }

    public AudioDecoder setSampleRate(int sampleRate) {
        return this;
    }

    public AudioDecoder setChannelCount(int channelCount) {
        return this;
    }

    public AudioDecoder setListener(DecodeListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean decode() {
        if (listener != null) {
            listener.onError("no audio decoding engine");
        }
        return false;
    }
}
