/*
 * start builds one FrameCounter and posts it to the main looper, where it registers with the main
 * thread's Choreographer; each frame callback counts the frame and registers itself again. stop
 * sets the counter's stopped flag and drops it, so its next callback returns without re-posting
 * and the chain ends. Both methods synchronize on the class, so repeated start calls keep a single
 * counter.
 */
package com.sankuai.meituan.dev;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Traces the frame rate while on: counts the main thread's frames and appends a line a second,
 * "time fps", to fps_trace.txt on the external storage.
 */
public class FpsTraceDev {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static FrameCounter counter;

    public static synchronized void start(Context context) {
        if (counter == null) {
            counter = new FrameCounter(new File(Environment.getExternalStorageDirectory(), "fps_trace.txt"));
            // Posted rather than registered here because Choreographer.getInstance belongs to the
            // calling thread's looper; run registers it on the main thread.
            MAIN.post(counter);
        }
    }

    public static synchronized void stop(Context context) {
        if (counter != null) {
            counter.stopped = true;
            counter = null;
        }
    }

    private static final class FrameCounter implements Runnable, Choreographer.FrameCallback {
        private final File file;
        /**
         * Volatile because stop may run on another thread while doFrame reads the flag on the main
         * thread.
         */
        private volatile boolean stopped;
        private long secondStart;
        private int frames;

        FrameCounter(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            Choreographer.getInstance().postFrameCallback(this);
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            if (stopped) {
                return;
            }
            // Zero means no frame has been seen yet, so the first frame opens the first one-second
            // window.
            if (secondStart == 0) {
                secondStart = frameTimeNanos;
            }
            frames++;
            // With frames 16.67 ms apart, a window closes 60 frames after its start, so later
            // lines read the millis and 60; the first line reads 61 because the opening frame also
            // counts.
            if (frameTimeNanos - secondStart >= 1_000_000_000L) {
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(System.currentTimeMillis() + " " + frames + "\n");
                } catch (IOException e) {
                }
                // A failed write only loses that second's line; the window still resets and
                // counting goes on.
                secondStart = frameTimeNanos;
                frames = 0;
            }
            Choreographer.getInstance().postFrameCallback(this);
        }
    }
}
