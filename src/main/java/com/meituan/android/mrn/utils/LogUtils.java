package com.meituan.android.mrn.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the device log of one tag.
 */
public final class LogUtils {
    private static final LogUtils INSTANCE = new LogUtils();

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Reads, off the main thread, what the device log holds for the tag at the level (V, D, I, W,
     * E) and up, and hands it to the callback: the lines joined, or an empty text when there are
     * none or the log can't be read.
     */
    public void readLog(final String tag, final String level, final LogCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder text = new StringBuilder();
                try {
                    Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-s", tag + ":" + level});
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    for (String line; (line = reader.readLine()) != null; ) {
                        if (line.contains(tag)) {
                            text.append(line).append('\n');
                        }
                    }
                    reader.close();
                } catch (IOException | SecurityException e) {
                    text.setLength(0);
                }
                callback.onLog(text.toString());
            }
        }, "mrn-log-reader").start();
    }

    public interface LogCallback {
        void onLog(String message);
    }
}
