// Stand-in for the effects engine's media probe (native, not rebuilt): durations (ms) and metadata
// come from Android's MediaMetadataRetriever; a file it cannot read has duration 0 and no metadata.
package com.meituan.elsa.video.jni;

import android.media.MediaMetadataRetriever;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoJNI {
    private VideoJNI() {
    }

    private static String extract(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int duration(String path) {
        String value = extract(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getVideoDuration(String path) {
        return duration(path);
    }

    public static int getAudioDuration(String path) {
        return duration(path);
    }

    /** The file's width, height, rotation and duration, or null when it cannot be read. */
    public static JSONObject getMetaInfo(String path) throws JSONException {
        String duration = extract(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (duration == null) {
            return null;
        }
        JSONObject info = new JSONObject();
        info.put("duration", duration);
        info.put("width", extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        info.put("height", extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        info.put("rotation", extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        return info;
    }
}
