/*
 * Writes streamed image bytes to storage, registers them with the media store, and keeps a shared
 * path list behind synchronized accessors. When getApiLevel reports 29 or higher, saveStreamToFile
 * first inserts a media row and then writes through a file descriptor that the resolver opens for
 * that Uri. Below that level it writes the File directly and then updates or inserts the matching
 * image row by data path. downloadImage hands a DownloadTask to the background executor. The task
 * checks the URL, connects with the caller's headers, saves the body through saveStreamToFile into
 * a timestamped .jpg under the public Pictures directory, and reports the outcome through
 * DownloadCallback.
 */
package com.sankuai.titans.widget.media.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.URLUtil;

import com.meituan.android.privacy.interfaces.ContentResolverInterface;
import com.meituan.metrics.traffic.hurl.TrafficConnectionWrapper;
import com.sankuai.titans.result.util.ResolverProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件写入并插入媒体库（ScopedStorage）
 */
public class MediaFileUtils {

    /**
     * getPathCache returns this same list rather than a copy, so callers can read or change it
     * outside the class lock.
     */
    public static final List<String> pathCache = new ArrayList<>();;

    public synchronized static void clearPathCache(){
        pathCache.clear();
    };

    public synchronized static List<String> getPathCache(){
        return pathCache;
    }

    /**
     * Replaces the contents in place, which keeps the final field's identity. If the cache itself
     * is passed in, clear empties it before addAll runs, so the result is an empty list.
     */
    public synchronized static void setPathCache(List<String> pathCache){
        MediaFileUtils.pathCache.clear();
        MediaFileUtils.pathCache.addAll(pathCache);
    }

    /**
     * 将文件插入媒体库，返回插入后的Uri
     */
    public static Uri insertMediaUri(Context context, boolean isImage, File file, String bizId) {
        // The row carries only the absolute path and the file name, and isImage picks the images
        // or video collection. The result is whatever the resolver insert returns, and
        // saveStreamToFile treats null as failure.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());

        String state = Environment.getExternalStorageState();
        Uri external;
        if (isImage) {
            external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        ContentResolverInterface resolver = ResolverProvider.getResolver(context,bizId);

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return resolver.insert(external, values);
        }
        return resolver.insert(external, values);
    }

    public static Uri saveStreamToFile(Context context, File file, String title, String mimeType, InputStream inputStream, String bizId) throws IOException {
        if (getApiLevel() >= 29) {
            Uri uri = insertMediaUri(context, true, file, bizId);
            if (uri == null) {
                throw new IOException("insert error");
            }
            // On this branch the bytes go through the descriptor for the inserted row, so the File
            // only supplies the path and name stored in that row.
            ParcelFileDescriptor fileDescriptor = ResolverProvider.getResolver(context,bizId).openFileDescriptor(uri, "");
            try (FileOutputStream fos = new FileOutputStream(fileDescriptor.getFileDescriptor())) {
                copyStream(inputStream, fos);
            }
            return uri;
        } else {
            // The mkdirs result is ignored. If the directory cannot be made, the failure shows up
            // as the exception from the FileOutputStream below.
            if (!file.getParentFile().exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.getParentFile().mkdirs();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                copyStream(inputStream, fos);
            }

            ContentValues values = new ContentValues(7);
            values.put(MediaStore.Images.Media.TITLE, title);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());

            Cursor cursor = null;
            ContentResolverInterface resolver = ResolverProvider.getResolver(context,bizId);
            try {
                // Looks for an existing row with the same data path, so a second save of the same
                // file updates that row instead of inserting another one.
                cursor = resolver.queryWithSort(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Images.ImageColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int idIndex = cursor.getColumnIndex("");
                    long id = cursor.getLong(idIndex);
                    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    resolver.update(uri, values, null, null);
                } else {
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Any resolver failure above is swallowed by the empty catch. The file is already on
            // disk at this point, so the file Uri is returned either way.
            return Uri.fromFile(file);
        }
    }

    /**
     * A codename starting with 'Q' reports 29 whatever SDK_INT says. Any other codename falls back
     * to SDK_INT, so a release build on API 28 returns 28.
     */
    public static int getApiLevel() {
        String CODENAME= Build.VERSION.CODENAME;
        char codename = CODENAME.charAt(0);
        if(codename == 'Q'){
            return 29;
        }
        return Build.VERSION.SDK_INT;
    }

    /**
     * Copies in 10240-byte chunks until read returns 0 or -1. If either stream is null the method
     * returns at once. Neither stream is flushed or closed here.
     */
    public static void copyStream(InputStream from, OutputStream to) throws IOException {
        if (from == null || to == null) {
            return;
        }
        int nread;
        byte[] buffer = new byte[10240];
        while ((nread = from.read(buffer)) > 0) {
            to.write(buffer, 0, nread);
        }
    }

    public static void execute(Runnable runnable) {
        TaskExecutor.getInstance().runOnBackground(runnable);
    }

    /**
     * Returns immediately. The callback is invoked later on the background thread that runs the
     * task.
     */
    public static void downloadImage(String imageUrl, HashMap<String, String> headers, String bizId, DownloadCallback callback) {
        execute(new DownloadTask(imageUrl, callback, headers, bizId));
    }

    /**
     * getContext is called from the background thread and supplies the context for the resolver
     * used while saving.
     */
    public interface DownloadCallback {

        Context getContext();

        void onSuccess(String imageUrl, Uri uri);

        void onError(String imageUrl, String description);
    }

    public static class DownloadTask implements Runnable {

        public String url;
        public DownloadCallback callback;
        public HashMap<String, String> headers;
        public String bizId;

        public DownloadTask(String url, DownloadCallback callback, HashMap<String, String> headers, String bizId) {
            this.url = url;
            this.callback = callback;
            this.headers = headers;
            this.bizId = bizId;
        }

        /**
         * Any non-http(s) URL is rejected before a file or connection is created. Each Exception,
         * including HTTP failures raised by getInputStream, becomes onError with "error".
         * OutOfMemoryError is caught separately because it is not an Exception.
         */
        @Override
        public void run() {
            try {
                if (!URLUtil.isHttpsUrl(url) && !URLUtil.isHttpUrl(url)) {
                    callback.onError(url, "no http/https");
                    return;
                }

                // The name is the current time in milliseconds, so two downloads started in the
                // same millisecond get the same file name.
                File tempFile = new File(StorageDirs.getPublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                URL requestUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) TrafficConnectionWrapper.wrap(requestUrl.openConnection());
                connection.setDoInput(true);
                // headers must not be null. A null map throws here, and the catch below reports
                // that as onError.
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.addRequestProperty(entry.getKey(), entry.getValue());
                }
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                saveStreamToFile(callback.getContext(), tempFile, tempFile.getName(), "image/*", inputStream, bizId);
                if (inputStream != null) {
                    inputStream.close();
                }
                Uri uri = Uri.fromFile(tempFile);
                callback.onSuccess(url, uri);

            } catch (Exception e) {
                callback.onError(url, "error");
            } catch (OutOfMemoryError e) {
                callback.onError(url, "");
            }

        }
    }
}
