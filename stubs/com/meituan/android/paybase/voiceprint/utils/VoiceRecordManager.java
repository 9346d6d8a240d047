package com.meituan.android.paybase.voiceprint.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

// Stands in for the payment SDK's voice recorder, a device: this host has no microphone, so the
// surroundings are silent (0 dB) and a recording is an empty file in the cache's voice_record
// folder, which CleanRecordFilesService clears. It keeps only the loudest noise the recording
// config allows (-1: no limit).
public final class VoiceRecordManager {
    private static final VoiceRecordManager INSTANCE = new VoiceRecordManager();
    private int maxDb = -1;

    private VoiceRecordManager() {
    }

    public static VoiceRecordManager getInstance() {
        return INSTANCE;
    }

    public void setRecordConfig(int minDb, int maxDb, int minTime, int maxTime) {
        this.maxDb = maxDb;
    }

    public void setVerifyConfig(int minDb, int minTime, int maxTime) {
    }

    public void prepare() {
    }

    /** The noise around, in dB. */
    public int detectNoise() {
        return 0;
    }

    public boolean isNoiseAllowed(int db) {
        return maxDb < 0 || db <= maxDb;
    }

    /** A recording: its file's path. */
    public String record(Context context) throws IOException {
        File folder = new File(context.getCacheDir(), "voice_record");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("no folder for recordings");
        }
        return File.createTempFile("voice", ".pcm", folder).getPath();
    }

    public void stop() {
    }

    public void release() {
    }
}
