/*
 * Reads the device media store to build the picker's album and item lists, and posts results to
 * the main thread through TaskExecutor. queryMediaFiles runs on a background thread. It builds an
 * SQL selection from the mode flags, an optional gif exclusion and a bucket filter, and fetches
 * one 200-row page sorted newest first. It then filters each row in Java by size, video duration,
 * MediaFilter, file length and extension lists. queryMediaByPath waits one second on a background
 * thread, then looks up rows with an exact data path. addAllBucket only produces the synthetic
 * "ALL" album. Delivery goes through deliverAlbums or deliverItems, which drop the result when the
 * callback is null.
 */
package com.sankuai.titans.widget.media.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.sankuai.titans.result.util.ResolverProvider;
import com.sankuai.titans.widget.MediaFilter;
import com.sankuai.titans.widget.PickerResources;
import com.sankuai.titans.widget.media.entity.Album;
import com.sankuai.titans.widget.media.entity.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库查询信息，使用{@link MediaQuery.AlbumsCallback} /
 * {@link MediaQuery.MediaItemsCallback} 通知回调
 */
public class MediaQuery {

    public static final String[] bucketProjection = new String[]{
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
    };
    public static final String[] pairProjection = new String[]{
            "",
            "",
    };

    public static final String[] imageProjection = new String[]{
            "",
            "",
            "",
            "",
            ""
    };

    /**
     * These are the columns the item loops read by name: data, bucket id, duration, size and mime
     * type. The same array is handed to every query through getFileProjection.
     */
    public static final String[] fileProjection = new String[]{
            "",
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE
    };

    /**
     * The null check runs on the main thread inside the posted Runnable, so a null callback
     * silently discards the albums.
     */
    public static void deliverAlbums(final AlbumsCallback callback, final List<Album> smartAlbums) {
        TaskExecutor.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoaded(smartAlbums);
                }
            }
        });
    }

    /**
     * Forwards to deliverItems unchanged, so it has the same main-thread posting and null-callback
     * behaviour.
     */
    public static void deliverMediaItems(final MediaItemsCallback callback, final List<MediaItem> items) {
        deliverItems(callback, items);
    }

    public static void deliverItems(final MediaItemsCallback callback, final List<MediaItem> mediaItems) {
        TaskExecutor.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoaded(mediaItems);
                }
            }
        });
    }

    /**
     * Delivers a one-entry list holding only a synthetic album whose bucket id is "ALL", which
     * queryMediaFiles treats as no bucket filter. The name follows the same flag precedence as the
     * query: image plus video first, then video only, then image. The list is built on the
     * caller's thread and delivered on the main thread.
     */
    public static void addAllBucket(Context context, boolean showOnlyImageAndVideo, boolean onlyVideo, final MediaQuery.AlbumsCallback callback) {

        final Context appContext = context.getApplicationContext();

        final List<Album> smartAlbums = new ArrayList<>();
        Album album = new Album();
        if (showOnlyImageAndVideo) {
            album.setName(appContext.getString(PickerResources.__picker_all_image_and_video));
        } else if (onlyVideo) {
            album.setName(appContext.getString(PickerResources.__picker_all_video));
        } else {
            album.setName(appContext.getString(PickerResources.__picker_all_image));
        }
        album.setBucketId("ALL");
        smartAlbums.add(0, album);
        deliverAlbums(callback, smartAlbums);
    }

    public static void queryMediaFiles(Context context, String bucketId,
                                       boolean showOnlyImageAndVideo, boolean onlyVideo, boolean showGif, int page, long videoMaxTime, long videoMinTime, long maxSize, String excludeEx, String includeEx,String bizId,
                                       final MediaQuery.MediaItemsCallback callback) {

        // The background task captures the application context rather than the context that was
        // passed in.
        final Context appContext = context.getApplicationContext();

        TaskExecutor.getInstance().runOnBackground(new Runnable() {
            @Override
            public void run() {
                List<MediaItem> mediaItems = new ArrayList<>();
                Cursor cursor = null;
                Uri collection;
                String[] projection;
                // queryClause and selectionArgs grow together. Each "=?" appended adds exactly one
                // argument, in the same order.
                StringBuilder queryClause = new StringBuilder();
                List<String> selectionArgs = new ArrayList<>();
                // showOnlyImageAndVideo takes priority over onlyVideo. When both are false, only
                // images are queried, from the images collection with the image projection.
                if (showOnlyImageAndVideo) {
                    collection = MediaStore.Files.getContentUri("external");
                    projection = getFileProjection();
                    // With the standard MediaStore constants this reads "media_type in (1,3)",
                    // which is images and videos from the Files table.
                    queryClause.append(MediaStore.Files.FileColumns.MEDIA_TYPE + " in (" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                            + "," + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                            + ")");
                    if (!showGif) {
                        queryClause.append(" AND ")
                                .append(MediaStore.Files.FileColumns.MIME_TYPE + "!=" + "'" + "image/gif" + "'");
                    }
                    if (!TextUtils.equals("ALL", bucketId)) {
                        queryClause.append(" AND ")
                                .append(MediaStore.Files.FileColumns.BUCKET_ID)
                                .append("=?");
                        selectionArgs.add(bucketId);
                    }
                } else if (onlyVideo) {
                    // The video branch has no gif filter. Its clause stays empty unless a specific
                    // bucket is chosen, and an empty selection string is then passed on as is.
                    collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    projection = getFileProjection();
                    if (!TextUtils.equals("ALL", bucketId)) {
                        if (queryClause.length() > 0) {
                            queryClause.append(" AND ");
                        }
                        queryClause.append(MediaStore.Files.FileColumns.BUCKET_ID)
                                .append("=?");
                        selectionArgs.add(bucketId);
                    }
                } else {
                    collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    projection = getImageProjection();
                    // Example: showGif false and bucketId "123" give "mime_type!='image/gif' AND
                    // bucket_id=?" with args ["123"]. Showing gifs with bucket "ALL" leaves the
                    // clause empty.
                    if (!showGif) {
                        queryClause.append(MediaStore.Files.FileColumns.MIME_TYPE + "!=" + "'" + "image/gif" + "'");
                    }
                    if (!TextUtils.equals("ALL", bucketId)) {
                        if (queryClause.length() > 0) {
                            queryClause.append(" AND ");
                        }
                        queryClause.append(MediaStore.Files.FileColumns.BUCKET_ID)
                                .append("=?");
                        selectionArgs.add(bucketId);
                    }
                }
                // Passes null instead of an empty array when there are no placeholders.
                String[] selectionArgsArray = selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[0]);
                try {
                    // Above API 29 paging uses Bundle query arguments. At 29 and below it is
                    // appended to the sort string as "LIMIT offset,200". In both cases page 2
                    // gives offset 400, which means rows 401 to 600 of the sorted result. A page
                    // can hold fewer than 200 items after the Java filters below.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        Bundle queryArgs = new Bundle();
                        // Limit & Offset
                        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, queryClause.toString());
                        if (selectionArgsArray != null) {
                            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgsArray);
                        }
                        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC," + MediaStore.Files.FileColumns.DISPLAY_NAME + " DESC," + MediaStore.Files.FileColumns._ID + " DESC");
                        queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 200);
                        queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, page * 200);
                        cursor = ResolverProvider.getResolver(appContext,bizId).query(collection, projection, queryArgs, null);
                    } else {
                        String orderBy = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC," + MediaStore.Files.FileColumns.DISPLAY_NAME + " DESC," + MediaStore.Files.FileColumns._ID + " DESC LIMIT " + (page * 200) + ",200";
                        cursor = ResolverProvider.getResolver(appContext,bizId).queryWithSort(collection, projection, queryClause.toString(), selectionArgsArray, orderBy);
                    }
                    // A null or empty cursor delivers an empty list right away. The return skips
                    // the delivery at the end, but the finally block still closes a non-null
                    // cursor.
                    if (cursor == null || cursor.getCount() == 0) {
                        deliverMediaItems(callback, mediaItems);
                        return;
                    }
                    if (cursor.moveToFirst()) {
                        do {
                            //过滤0byte文件
                            int size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                            // continue inside this do-while jumps to the moveToNext condition, so
                            // every skipped row still moves the cursor forward.
                            if (size < 1) {
                                continue;
                            }
                            String mineType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                            long duration = 0;
                            int ct;
                            // Only rows whose mime type starts with "video" get duration checks
                            // and type 2. Every other row is type 1 with duration 0.
                            if (mineType != null && mineType.startsWith("video")) {
                                duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION));
                                // The limits are in seconds and the column is in milliseconds.
                                // Example: videoMinTime 3 drops clips under 3000 ms. A
                                // videoMaxTime of 0 or less turns off the upper bound.
                                if (duration < videoMinTime * 1000) {
                                    continue;
                                }
                                if (videoMaxTime > 0 && duration > videoMaxTime * 1000) {
                                    continue;
                                }
                                ct = 2;
                            } else {
                                ct = 1;
                            }
                            String dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                            if (!MediaFilter.accept(dataPath)) {
                                continue;
                            }
                            // Size is measured from the file on disk, not from the SIZE column. A
                            // maxSize of 0 or less turns this check off.
                            if (maxSize > 0 && new File(dataPath).length() > maxSize) {
                                continue;
                            }
                            //不支持
                            if (!TextUtils.isEmpty(excludeEx)) {
                                // The extension is the text after the last dot. No dot, or a
                                // trailing dot, gives an empty extension, which is never excluded.
                                // Matching is a case-insensitive substring test on the whole list.
                                // Example: with excludeEx "JPG,png", a path ending in ".jp" is
                                // dropped because "jpg,png" contains "jp".
                                int lastIndex = dataPath.lastIndexOf(".");
                                String exString = "";
                                if (lastIndex >= 0 && lastIndex + 1 != dataPath.length()) {
                                    exString = dataPath.substring(lastIndex + 1);
                                }
                                if (!TextUtils.isEmpty(exString)) {
                                    if (excludeEx.toLowerCase().contains(exString.toLowerCase())) {
                                        continue;
                                    }
                                }
                            }
                            //只保留需要的类型
                            if (!TextUtils.isEmpty(includeEx)) {
                                //匹配
                                int lastIndex = dataPath.lastIndexOf(".");
                                String exString = "";
                                if (lastIndex >= 0 && lastIndex + 1 != dataPath.length()) {
                                    exString = dataPath.substring(lastIndex + 1);
                                }
                                // Unlike the exclude list, a path with no extension is dropped
                                // whenever includeEx is set. Matching is again a case-insensitive
                                // substring test.
                                if (!TextUtils.isEmpty(exString)) {
                                    if (!includeEx.toLowerCase().contains(exString.toLowerCase())) {
                                        continue;
                                    }
                                } else {
                                    continue;
                                }
                            }
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow(""));
                            String bid = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID));
                            MediaItem mediaItem = new MediaItem(id, dataPath, ct, duration, bid);
                            mediaItems.add(mediaItem);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // An exception partway through the loop is swallowed, and the items gathered so
                // far are still delivered. A partial page therefore looks the same as a complete
                // one.
                deliverMediaItems(callback, mediaItems);
            }
        });
    }


    /**
     * Matches rows by exact data path in the video or image collection. The type passed to
     * MediaItem comes from isVideo, not from the row's mime type.
     */
    public static void queryMediaByPath(Context context, String imagePath, String bizId, boolean isVideo, final MediaQuery.MediaItemsCallback callback) {

        final Context appContext = context.getApplicationContext();

        TaskExecutor.getInstance().runOnBackground(new Runnable() {
            @Override
            public void run() {

                //延迟1秒后再查询
                try {
                    // Waits a fixed one second before querying. If the thread is interrupted, the
                    // stack trace is printed and the query continues without the rest of the wait.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                List<MediaItem> mediaItems = new ArrayList<>();
                String orderBy = null;
                Cursor cursor = null;
                String selection = "_data = ?";
                Uri contentUri =
                        isVideo ?
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI :
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                try {
                    // No paging or sort order is used. imagePath is bound as a selection argument
                    // rather than placed into the SQL text.
                    cursor = ResolverProvider.getResolver(appContext,bizId).queryWithSort(contentUri,
                            isVideo ? getFileProjection() : getImageProjection(),
                            selection, new String[]{imagePath}, orderBy);
                    if (cursor == null || cursor.getCount() == 0) {
                        deliverMediaItems(callback, mediaItems);
                        return;
                    }
                    if (cursor.moveToFirst()) {
                        do {
                            //过滤0byte文件
                            int size = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                            // Rows with zero bytes are dropped, as in queryMediaFiles. None of its
                            // duration, file-size or extension filters apply here.
                            if (size < 1) {
                                continue;
                            }
                            String dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow(""));
                            String bid = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID));
                            String mineType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                            long duration = 0;
                            if (mineType != null && mineType.startsWith("video")) {
                                duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION));
                            }
                            MediaItem mediaItem = new MediaItem(id, dataPath, isVideo ? 2
                                    : 1, duration, bid);
                            mediaItems.add(mediaItem);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                deliverMediaItems(callback, mediaItems);
            }
        });
    }

    /**
     * Returns the shared static array itself, so any change to its elements affects every later
     * query.
     */
    public static String[] getFileProjection() {
        return fileProjection;
    }

    public static String[] getImageProjection() {
        return imageProjection;
    }

    /**
     * Receives its list on the main thread. Every delivery path in this class passes a list that
     * may be empty but is never null.
     */
    public interface MediaItemsCallback {
        void onLoaded(List<MediaItem> mediaItems);
    }

    /**
     * Receives the one-album list from addAllBucket on the main thread.
     */
    public interface AlbumsCallback {
        void onLoaded(List<Album> smartAlbums);
    }


}
