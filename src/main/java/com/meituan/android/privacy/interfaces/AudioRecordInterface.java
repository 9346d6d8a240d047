/*
 * Declares the microphone-gated recording calls of a wrapped AudioRecord: start, stop, release,
 * state and session queries, and reads into short or byte buffers.
 */
package com.meituan.android.privacy.interfaces;

import android.support.annotation.NonNull;

/**
 * 隐私包装后的AudioRecord类
 */
@RequiresPermission("Microphone")
public interface AudioRecordInterface {
    void startRecording() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void release();

    int getState();

    int getAudioSessionId();

    int readShorts(@NonNull short[] audioData, int offsetInShorts, int sizeInShorts);

    int read(byte[] audioData, int offsetInBytes, int sizeInBytes);
}
