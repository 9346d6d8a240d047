/*
 * Static helpers for the album screens. They copy media out of content URIs into a local cache,
 * read display names from the media store, format durations and counts for labels, read the
 * status-bar height, and check media with MediaExtractor or a header test. copyUriToCache and
 * clearCache use the same album_cache directory under the same storage channel, so clearing
 * removes copies made earlier. Each method first lets PatchProxy dispatch a registered redirect
 * and runs its own body only when none is reported.
 */
package com.meituan.android.elsa.album.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.provider.MediaStore;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.ContentResolverInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;
import okio.Okio;

public class AlbumUtils {
    private static final String TAG = "ElsaAlbumUtils";
    private static final String ALBUM_CACHE_DIR = "album_cache";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Deletes plain files directly and walks directories depth-first, removing a directory only
     * once listFiles shows it empty; a null listing, as from an I/O error, ends that branch
     * without an error.
     */
    public static void deleteRecursively(File file) {
        if(PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, 14133667)) {
            PatchProxy.accessDispatch(new Object[]{file}, null,  changeQuickRedirect, 14133667);
        }else {
            if (!file.exists()) {
                return;
            }
            if (file.isFile()) {
                file.delete();
                return;
            }
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            if (files.length == 0) {
                file.delete();
                return;
            }
            for (File childFile : files) {
                deleteRecursively(childFile);
            }
        }

    }

    public static void clearCache(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 13653626)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 13653626);
        }else {
            File dir = CIPStorageCenter.requestExternalFilePath(context,
                    com.meituan.elsa.constants.ElsaConstants.STORAGE_CHANNEL, ALBUM_CACHE_DIR);
            deleteRecursively(dir);
        }

    }

    /**
     * Copies the content behind uri into the album cache and returns the new file's absolute path.
     * It creates the cache directory when needed and throws IllegalStateException if that fails,
     * or IOException if the stream cannot be opened; errors during the copy reach the caller.
     */
    public static String copyUriToCache(Context context, Uri uri,
                                        ContentResolverInterface contentResolverInterface) throws Exception {
        if(PatchProxy.isSupport(new Object[]{context, uri, contentResolverInterface}, null, changeQuickRedirect, 16449625)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, uri, contentResolverInterface}, null, changeQuickRedirect, 16449625);
        }else {
            File cacheDir = CIPStorageCenter.requestExternalFilePath(context,
                    com.meituan.elsa.constants.ElsaConstants.STORAGE_CHANNEL, ALBUM_CACHE_DIR);
            if (!cacheDir.exists()) {
                boolean result = cacheDir.mkdirs();
                if (!result) {
                    throw new IllegalStateException("mkdir failed!!!");
                }
            }
            String displayName = getDisplayName(uri, contentResolverInterface);
            if (displayName != null) {
                // Keeps only the last path segment, so the copy lands directly inside cacheDir.
                displayName = new File(displayName).getName();
            }
            // The millisecond timestamp prefix keeps repeated copies of the same name apart; for
            // example, clip.mp4 is stored as the current millisecond count, an underscore, then
            // clip.mp4.
            File file = new File(cacheDir, System.currentTimeMillis() + "_" + displayName);

            InputStream inputStream = null;
            inputStream = contentResolverInterface.openInputStream(uri);
            if (inputStream == null) {
                throw new IOException("uri open failed");
            }
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            // writeAll drains the whole input stream into the buffered file sink; closing the sink
            // flushes the last buffered bytes to the file.
            sink.writeAll(Okio.source(inputStream));
            sink.close();
            inputStream.close();

            return file.getAbsolutePath();
        }

    }

    /**
     * Returns the DISPLAY_NAME column for the uri, or an empty string when the query gives no
     * cursor or no rows. If several rows match, the last one wins, because each pass overwrites
     * the value. getColumnIndexOrThrow throws IllegalArgumentException when the column is absent.
     */
    public static String getDisplayName(Uri uri,
                                         ContentResolverInterface contentResolverInterface) {
        if(PatchProxy.isSupport(new Object[]{uri, contentResolverInterface}, null, changeQuickRedirect, 6039575)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri, contentResolverInterface}, null, changeQuickRedirect, 6039575);
        }else {
            String displayName = "";
            String[] projection = new String[]{MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DISPLAY_NAME};

            Cursor cursor = contentResolverInterface.queryWithSort(uri, projection, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                }
                cursor.close();
            }
            return displayName;
        }

    }
    /**
     * Splits a millisecond duration into clock fields and shows hours only when there is at least
     * one: 3,725,000 ms gives 01:02:05 and 125,000 ms gives 02:05. Minutes and seconds wrap at 60
     * through the modulo, but hours do not, so 100 hours prints as 100.
     */
    public static String formatDuration(long duration) {
        if(PatchProxy.isSupport(new Object[]{duration}, null, changeQuickRedirect, 14365882)) {
            return (String) PatchProxy.accessDispatch(new Object[]{duration}, null, changeQuickRedirect, 14365882);
        }else {
            long hour = TimeUnit.MILLISECONDS.toHours(duration);
            long min = TimeUnit.MILLISECONDS.toMinutes(duration) % 60;
            long sec = TimeUnit.MILLISECONDS.toSeconds(duration) % 60;
            if (hour > 0) {
                return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec);
            } else {
                return String.format(Locale.CHINA, "%02d:%02d", min, sec);
            }
        }

    }

    public static String formatNumber(int number){
        if(PatchProxy.isSupport(new Object[]{number}, null, changeQuickRedirect, 15535032)) {
            return (String) PatchProxy.accessDispatch(new Object[]{number}, null, changeQuickRedirect, 15535032);
        }else {
            // Groups digits in threes with the default locale's separator; for example, 1234567
            // becomes 1,234,567 in an English locale.
            DecimalFormat format = new DecimalFormat("#,###,###");
            return format.format(number);
        }

    }

    /**
     * Compares the argument with millisecond thresholds and returns a whole number of the largest
     * unit reached, truncated, followed by a Chinese unit suffix. For example, 90,000 gives 1 with
     * the minute suffix, 5,000 gives 5 with the second suffix, and anything under 1,000 gives an
     * empty string.
     */
    public static String formatDurationText(int second) {
        if(PatchProxy.isSupport(new Object[]{second}, null, changeQuickRedirect, 7699060)) {
            return (String) PatchProxy.accessDispatch(new Object[]{second}, null, changeQuickRedirect, 7699060);
        }else {
            long millis = second;
            if (millis >= TimeUnit.HOURS.toMillis(1)) {
                return (millis / TimeUnit.HOURS.toMillis(1)) + "小时";
            }
            if (millis >= TimeUnit.MINUTES.toMillis(1)) {
                return (millis / TimeUnit.MINUTES.toMillis(1)) + "分钟";
            }
            if (millis >= TimeUnit.SECONDS.toMillis(1)) {
                return (millis / TimeUnit.SECONDS.toMillis(1)) + "秒";
            }
            return "";
        }

    }
    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0
     * when the system resources do not define it.
     */
    public static int getStatusBarHeight(final Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 12277256)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 12277256);
        }else {
            int result = 0;
            int resourceId = context.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        }

    }

    /**
     * Returns false only when the first track is HEVC and declares the BT.2020 color standard.
     * Null arguments, a source the extractor cannot open, a file with no tracks, or any
     * RuntimeException while reading the format all leave the answer true, so unknown media counts
     * as decodable.
     */
    public static boolean isSupportDecode(Context context, Uri uri) {
        if(PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, 5015425)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, 5015425);
        }else {
            if (context == null || uri == null) {
                return true;
            }
            long startTime = System.currentTimeMillis();
            boolean isSupport = true;
            MediaExtractor extractor = new MediaExtractor();
            try {
                extractor.setDataSource(context, uri, null);
            } catch (IOException e) {
                ElsaLogger.error("ElsaAlbum_", TAG, "isSupportDecode: fail to extract video file.");
                // Released here because the finally block below covers only the second try.
                extractor.release();
                return isSupport;
            }
            try {
                if (extractor.getTrackCount() <= 0) {
                    return isSupport;
                }
                // Only track 0 is examined; other tracks do not affect the result.
                MediaFormat mediaFormat = extractor.getTrackFormat(0);
                boolean isHevc = mediaFormat.getString(MediaFormat.KEY_MIME).startsWith(MediaFormat.MIMETYPE_VIDEO_HEVC);
                // Only HEVC video in BT.2020 color is reported as unsupported
                if (isHevc) {
                    if (mediaFormat.getInteger(MediaFormat.KEY_COLOR_STANDARD) == MediaFormat.COLOR_STANDARD_BT2020) {
                        isSupport = false;
                    }
                    ElsaLogger.info("ElsaAlbum_", TAG,  "isSupportDecode standard: " + isSupport);
                }
            } catch (RuntimeException exception) {
                ElsaLogger.error("ElsaAlbum_", TAG,  "isSupportDecode: fail to parse color standard.");
            } finally {
                extractor.release();
            }
            // Elapsed time is logged only on paths that reach this point; the early returns skip
            // it.
            long endTime  = System.currentTimeMillis();
            ElsaLogger.info("ElsaAlbum_", TAG,
                    "isSupportDecode cost time " + (endTime - startTime) + " ms");

            return isSupport;
        }

    }

    /**
     * Reports whether the content starts with the four bytes of a RIFF container tag, the tag that
     * WebP files begin with. It returns false for null arguments, content that cannot be opened or
     * is too short, and any exception. A stream that was opened is closed in the finally block.
     */
    public static boolean isWebp(Context context, Uri uri) {
        if(PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, 6515910)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, 6515910);
        }else {
            if (context == null || uri == null) {
                return false;
            }
            // Opens the stream through the privacy-wrapped resolver, using the business token from
            // ConfigKeys.
            ContentResolverInterface contentResolverInterface =
                    Privacy.createContentResolver(context, ConfigKeys.businessToken);
            InputStream inputStream = null;
            try {
                inputStream = contentResolverInterface.openInputStream(uri);
                if (inputStream != null) {
                    byte[] header = new byte[4];
                    // A short first read counts as no match and falls through to false.
                    if (inputStream.read(header) == 4) {
                        byte[] webpHeader = new byte[]{0x52, 0x49, 0x46, 0x46}; // 'R' 'I' 'F' 'F'
                        return Arrays.equals(header, webpHeader);
                    }
                }
            } catch (Exception e) {
                return false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        ElsaLogger.error("ElsaAlbum_", TAG, "Error closing input stream");
                    }
                }
            }
            return false;
        }

    }

}
