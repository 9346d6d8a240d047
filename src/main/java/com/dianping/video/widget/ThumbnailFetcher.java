/*
 * Takes frames from the video file on one background thread and caches them scaled, by index. A
 * miss in getThumbnail marks the index and queues fetch. fetch decodes and scales the frame,
 * stores it under this object's lock and posts the callback to the main thread. After release no
 * new fetch is queued and no posted callback runs.
 */
package com.dianping.video.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thumbnails of a video, one every thumbnailDuration ms, scaled to the given height. They are taken
 * off the main thread on first request; a finished one is handed to the controller handler on the
 * main thread, and getThumbnail returns it from then on.
 */
public class ThumbnailFetcher {
    public interface ControllerHandler {
        void onFetchThumbnailComplete(int index, Bitmap thumbBitmap);
    }

    public final String videoPath;
    public final long thumbnailDuration;
    public final int thumbnailHeight;
    public final SparseArray<Bitmap> thumbnails = new SparseArray<>();
    /**
     * Marks indexes already queued, so repeated misses queue one fetch per index. An index whose
     * fetch yields no frame stays marked and is not fetched again.
     */
    public final SparseArray<Boolean> requested = new SparseArray<>();
    /**
     * A single thread, so fetches run one at a time in the order they were requested.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ControllerHandler controllerHandler;
    /**
     * Volatile because release sets it on the caller's thread while the executor and main threads
     * read it.
     */
    public volatile boolean released;

    public ThumbnailFetcher(Context context, String videoPath, long thumbnailDuration, int thumbnailHeight) {
        this.videoPath = videoPath;
        this.thumbnailDuration = thumbnailDuration;
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setControllerHandler(ControllerHandler controllerHandler) {
        this.controllerHandler = controllerHandler;
    }

    public synchronized Bitmap getThumbnail(int index) {
        Bitmap bitmap = thumbnails.get(index);
        if (bitmap == null && requested.get(index) == null && !released) {
            requested.put(index, true);
            executor.execute(() -> fetch(index));
        }
        return bitmap;
    }

    void fetch(int index) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;
        try {
            retriever.setDataSource(videoPath);
            // getFrameAtTime takes microseconds: index 3 with thumbnailDuration 2000 ms asks for
            // 6,000,000 µs, and the nearest sync frame is returned.
            frame = retriever.getFrameAtTime(index * thumbnailDuration * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException ignored) {
            // an unreadable frame leaves this thumbnail empty
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // released already
            }
        }
        if (frame == null || released) {
            return;
        }
        // Keeps the aspect ratio with integer division: a 1920x1080 frame at height 120 gives
        // width 213. The max calls guard against a zero height or width.
        int width = Math.max(1, frame.getWidth() * thumbnailHeight / Math.max(1, frame.getHeight()));
        Bitmap thumbnail = Bitmap.createScaledBitmap(frame, width, Math.max(1, thumbnailHeight), true);
        synchronized (this) {
            thumbnails.put(index, thumbnail);
        }
        // released is checked again on the main thread because release can run after the frame was
        // stored but before this callback runs.
        mainHandler.post(() -> {
            if (!released && controllerHandler != null) {
                controllerHandler.onFetchThumbnailComplete(index, thumbnail);
            }
        });
    }

    public void release() {
        released = true;
        // shutdownNow drops queued fetches and interrupts a running one; removing the handler's
        // messages drops callbacks already posted.
        executor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
    }
}
