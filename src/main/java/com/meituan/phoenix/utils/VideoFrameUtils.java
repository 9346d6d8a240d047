/*
 * Saves one frame of a video as a JPEG file and returns its path, or an empty string on a handled
 * failure.
 */
package com.meituan.phoenix.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;

public class VideoFrameUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * An empty videoPath returns an empty string before a retriever is created. A time past the
     * video's end falls back to the default frame: for a 10000 ms video, seconds 12 gives 12000 >
     * 10000 and takes the default frame, while seconds 5 asks for 5000000 microseconds.
     */
    public static String extractVideoFrame(String videoPath, String outputPath, int seconds) {
        Object[] objArr = {videoPath, outputPath, new Integer(seconds)};
        ChangeQuickRedirect changeQuickRedirect = VideoFrameUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3411556)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3411556);
        } else if (TextUtils.isEmpty(videoPath)) {
            return "";
        } else {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
            mediaMetadataRetriever.setDataSource(videoPath);
            // 9: duration in milliseconds
            String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
            try {
                long parseLong = Long.parseLong(extractMetadata);
                if (seconds * 1000 > parseLong) {
                    seconds = 0;
                }
                // getFrameAtTime takes microseconds, hence the two factors of 1000.
                Bitmap frameAtTime = seconds > 0 ? mediaMetadataRetriever.getFrameAtTime((long) (seconds * 1000 * 1000)) : mediaMetadataRetriever.getFrameAtTime();
                if (frameAtTime == null) {
                    return "";
                }
                File file = new File(outputPath);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // Written at full JPEG quality, replacing any existing file at outputPath.
                    frameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    return outputPath;
                } catch (Exception ignored) {
                    return "";
                }
            } catch (NumberFormatException ignored) {
                return "";
            }
            } finally {
                try {
                    // Release runs on every exit, including the early returns for a bad duration
                    // or a missing frame.
                    mediaMetadataRetriever.release();
                } catch (Exception ignoredRelease) {
                }
            }
        }
    }
}
