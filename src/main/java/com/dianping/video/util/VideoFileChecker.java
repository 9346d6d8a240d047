package com.dianping.video.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.dianping.video.videofilter.transcoder.format.FormatStrategy;
import com.dianping.video.videofilter.transcoder.format.FormatStrategyPresets;

import java.io.File;

/**
 * Checks before a video is edited: that a file is a readable video, that the app may read or write
 * a path (its own folders always; elsewhere with the storage permission), and the output format for
 * a format type.
 */
public final class VideoFileChecker {
    private VideoFileChecker() {
    }

    /** A readable file (or content link) that holds a video track. */
    public static boolean isValidVideo(Context context, String path, String token) {
        if (TextUtils.isEmpty(path) || !hasReadPermission(context, path, token)) {
            return false;
        }
        if (!URLUtil.isContentUrl(path) && !new File(path).isFile()) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (URLUtil.isContentUrl(path)) {
                retriever.setDataSource(context, android.net.Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            return "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // released already
            }
        }
    }

    public static boolean hasReadPermission(Context context, String path, String token) {
        return isOwnPath(context, path) || granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean hasWritePermission(Context context, String path, String token) {
        return isOwnPath(context, path) || granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static FormatStrategy createFormatStrategy(int formatType) {
        return FormatStrategyPresets.createDefaultStrategy();
    }

    static boolean granted(Context context, String permission) {
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Inside the app's own files or cache folders (no permission needed there). */
    static boolean isOwnPath(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path) || URLUtil.isContentUrl(path)) {
            return false;
        }
        String absolute = new File(path).getAbsolutePath();
        File[] own = {context.getFilesDir(), context.getCacheDir(), context.getExternalCacheDir(), context.getExternalFilesDir(null)};
        for (File dir : own) {
            if (dir != null && absolute.startsWith(dir.getAbsolutePath())) {
                return true;
            }
        }
        return false;
    }
}
