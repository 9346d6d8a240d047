/*
 * Queries the external MediaStore files table through a resolver from
 * Privacy.createContentResolver to build album lists and pages of media items. loadAlbums groups
 * matching rows by bucket id into one entry per bucket, after a leading entry that covers every
 * row. loadMedia returns one page of items, each typed as a video, a GIF or a still image. Both
 * get their WHERE clause and its arguments from a MediaQuery, and the placeholders from
 * buildSelection must line up with the array from buildSelectionArgs. Any query failure is logged
 * and returned as an empty list.
 */
package com.meituan.android.elsa.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.privacy.interfaces.ContentResolverInterface;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AlbumModel {
    public Context context;
    /**
     * Passed together with context to Privacy.createContentResolver on each query, so every query
     * runs under this business name.
     */
    public String bizName;

    public AlbumModel(Context context, String bizName) {
        this.context = context;
        this.bizName = bizName;
    }


    /**
     * Returns an empty list when the query fails or matches nothing. Otherwise it returns a
     * leading "-1" entry for all rows, followed by one entry per bucket. Buckets appear in the
     * order of their newest item.
     */
    public List<AlbumInfo> loadAlbums(final List<AlbumCategory> categories, List<String> excludedPaths, boolean limitResolution) {
        long start = System.currentTimeMillis();
        // The bucket id is null and filterByBucket is false, so the selection has no bucket
        // placeholder and its args hold only the excluded paths. The excludedPaths list must be
        // non-null, because buildSelection calls size() on it.
        MediaQuery mediaQuery = new MediaQuery(categories.contains(AlbumCategory.Image), categories.contains(AlbumCategory.Video), categories.contains(AlbumCategory.Gif), null, false, excludedPaths, limitResolution);
        // Only the columns needed to group rows, name buckets and build cover URIs are fetched.
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.MEDIA_TYPE};

        Cursor cursor = null;
        try {
            // Both branches sort by DATE_MODIFIED descending. As a result, the first row seen for
            // a bucket is its newest item, and the grouping below uses that row as the bucket's
            // cover. API 26+ passes the sort through the Bundle query args, and older releases
            // pass it as a sort string.
            if (Build.VERSION.SDK_INT >= 26) { // android 8.0
                Bundle queryArgs = new Bundle();
                queryArgs.putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION, mediaQuery.buildSelection());
                queryArgs.putStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, mediaQuery.buildSelectionArgs());
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Files.FileColumns.DATE_MODIFIED});
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                cursor = Privacy.createContentResolver(context, bizName).query(MediaStore.Files.getContentUri("external"), projection, queryArgs, null);
            } else {
                cursor = Privacy.createContentResolver(context, bizName).queryWithSort((MediaStore.Files.getContentUri("external")), projection, mediaQuery.buildSelection(), mediaQuery.buildSelectionArgs(), MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
            }

        } catch (Throwable e) {
            ElsaLogger.logThrowable("ElsaAlbum_", "AlbumModel", e);
            return Collections.emptyList();
        }

        if (cursor != null) {
            // The total number of matching rows becomes the count of the leading all-items entry.
            int allCount = cursor.getCount();
            AlbumBucket first = null;
            // LinkedHashMap keeps buckets in first-seen order, which is the order of each bucket's
            // newest item.
            Map<String, AlbumBucket> bucketMap = new LinkedHashMap<>();
            while (cursor.moveToNext()) {
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID));
                // A bucket's first row creates it with count 1 and that row as cover, and later
                // rows only add to its count. For example, rows ordered A, B, A give bucket A a
                // count of 2 with the first row as its cover, and bucket B a count of 1.
                if (!bucketMap.containsKey(bucketId)) {
                    String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                    String coverUri;
                    int mediaType = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
                    if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                        coverUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID))).toString();
                    } else {
                        coverUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID))).toString();
                    }
                    AlbumBucket bucket = new AlbumBucket();
                    bucket.id = bucketId;
                    bucket.name = bucketName;
                    bucket.count = 1;
                    bucket.coverUri = coverUri;
                    bucketMap.put(bucketId, bucket);
                    if (first == null) {
                        first = bucket;
                    }
                } else {
                    AlbumBucket bucket = bucketMap.get(bucketId);
                    if (bucket != null) {
                        bucket.count++;
                    }
                }
            }

            // If no row was read, the method returns an empty list, so callers never get a lone
            // all-items entry with nothing behind it.
            if (first == null) {
                cursor.close();
                return Collections.emptyList();
            }
            cursor.close();

            List<AlbumInfo> albums = new ArrayList<>();
            // The all-items entry uses id "-1" and the full row count. Its cover is that of the
            // first bucket, which is the newest row overall.
            AlbumInfo albumInfo = new AlbumInfo("-1", "全部项目", first.coverUri, allCount, categories);
            albums.add(albumInfo);

            for (Map.Entry<String, AlbumBucket> entry : bucketMap.entrySet()) {
                AlbumBucket bucket = entry.getValue();
                // Buckets whose display name is null or empty get a fixed fallback name.
                if (TextUtils.isEmpty(bucket.name)) {
                    bucket.name = "相册";
                }
                AlbumInfo info = new AlbumInfo(bucket.id, bucket.name, bucket.coverUri, bucket.count, categories);
                albums.add(info);
            }
            long cost = System.currentTimeMillis() - start;
            ElsaLogger.logInfo("ElsaAlbum_", "AlbumModel", String.format(Locale.CHINA, "init albums, get %d medias, cost %d ms", allCount, cost));
            return albums;
        }

        return Collections.emptyList();
    }


    /**
     * Returns up to limit items starting at offset, newest first. When filterByBucket is set, it
     * returns only rows in bucketId. It returns an empty list when no category is given, when no
     * resolver is created, or when the query fails.
     */
    public List<MediaItem> loadMedia(String bucketId, boolean filterByBucket, final List<AlbumCategory> categories, int offset, int limit, List<String> excludedPaths, boolean limitResolution) {
        long start = System.currentTimeMillis();
        final boolean includeImage = categories.contains(AlbumCategory.Image);
        final boolean includeVideo = categories.contains(AlbumCategory.Video);
        final boolean includeGif = categories.contains(AlbumCategory.Gif);

        // With no category, buildSelection would produce no media-type condition at all, so the
        // call ends here.
        if (!(includeImage || includeVideo || includeGif)) {
            ElsaLogger.logError("ElsaAlbum_", "AlbumModel", "none of any mediaType selected");
            return Collections.emptyList();
        }
        MediaQuery mediaQuery = new MediaQuery(includeImage, includeVideo, includeGif, bucketId, filterByBucket, excludedPaths,limitResolution);
        // DURATION feeds video items and MIME_TYPE tells GIFs apart, so both must stay in this
        // projection.
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.DURATION, MediaStore.Files.FileColumns.MIME_TYPE};

        ContentResolverInterface queryResolver = Privacy.createContentResolver(context, this.bizName);
        // A null resolver ends the call with an empty list before any query is attempted.
        if (queryResolver == null) {
            ElsaLogger.logError("ElsaAlbum_", "AlbumModel", "create MtContentResolver failed!!!");
            return Collections.emptyList();
        }

        Cursor cursor = null;
        try {
            if (Build.VERSION.SDK_INT >= 30) { // android 11.0
                Bundle queryArgs = new Bundle();
                // On API 30+, paging uses the LIMIT and OFFSET query args.
                queryArgs.putInt(android.content.ContentResolver.QUERY_ARG_LIMIT, limit);
                queryArgs.putInt(android.content.ContentResolver.QUERY_ARG_OFFSET, offset);
                queryArgs.putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION, mediaQuery.buildSelection());
                queryArgs.putStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, mediaQuery.buildSelectionArgs());
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Files.FileColumns.DATE_MODIFIED});
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                cursor = queryResolver.query(MediaStore.Files.getContentUri("external"), projection, queryArgs, null);
            } else {
                // Before API 30 the provider ignores the paging args, so LIMIT and OFFSET ride on the sort
                // string. For example, limit 50 and offset 100 give "date_modified DESC LIMIT 50
                // OFFSET 100".
                cursor = queryResolver.queryWithSort(MediaStore.Files.getContentUri("external"), projection, mediaQuery.buildSelection(), mediaQuery.buildSelectionArgs(), MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC" + " LIMIT " + limit + " OFFSET " + offset);
            }
        } catch (Throwable throwable) {
            ElsaLogger.logThrowable("ElsaAlbum_", "AlbumModel", throwable);
            return Collections.emptyList();
        }

        if (cursor != null) {
            List<MediaItem> mediaItemList = new ArrayList<>();
            MediaItem mediaItem;
            while (cursor.moveToNext()) {
                // The row id string serves both as the item's key and as the last path segment of
                // its content URI.
                String mediaKey = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                int mediaType = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
                if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    String mediaUrl = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaKey).toString();
                    // Video.Media.DURATION names the same duration column as the projection's
                    // Files DURATION. The long value is cast to int for VideoItemInfo.
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    mediaItem = new VideoItemInfo(context, mediaKey, mediaUrl, (int) duration);
                    mediaItemList.add(mediaItem);
                } else {
                    String mediaUrl = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaKey).toString();
                    // When GIFs are not requested, the selection already admits only PNG and JPEG,
                    // so every image row becomes an ImageAlbumItemInfo without reading MIME_TYPE.
                    // When they are requested, only rows whose MIME type is exactly "image/gif"
                    // become GifMediaItem.
                    if (!includeGif) {
                        mediaItem = new ImageAlbumItemInfo(context, mediaKey, mediaUrl);
                    } else {
                        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));

                        if (TextUtils.equals("image/gif", mimeType)) {
                            mediaItem = new GifMediaItem(context, mediaKey, mediaUrl);
                        } else {
                            mediaItem = new ImageAlbumItemInfo(context, mediaKey, mediaUrl);
                        }
                    }
                    mediaItemList.add(mediaItem);
                }
            }
            cursor.close();
            long cost = System.currentTimeMillis() - start;
            ElsaLogger.logInfo("ElsaAlbum_", "AlbumModel", String.format(Locale.CHINA, "get album %s, offset:%d, limit:%d, cost %d ms", bucketId, offset, limit, cost));
            return mediaItemList;
        }

        return Collections.emptyList();
    }

    /**
     * Holds one bucket while loadAlbums groups rows: its id, its display name, the cover URI of
     * its newest row, and how many rows it has.
     */
    public static class AlbumBucket {
        public String id;
        public String name;
        public String coverUri;
        public int count;
    }

    /**
     * Holds the filter choices for one query. buildSelection and buildSelectionArgs must be called
     * on the same instance so that the placeholders and the arguments match in number and order.
     */
    public static class MediaQuery {
        public boolean includeImage;
        public boolean includeVideo;
        public boolean includeGif;

        public String bucketId;
        public boolean filterByBucket;

        public List<String> excludedPaths;
 
        public boolean limitResolution;

        public MediaQuery(boolean includeImage, boolean includeVideo, boolean includeGif, String bucketId, boolean filterByBucket, List<String> excludedPaths, boolean limitResolution) {
            this.includeImage = includeImage;
            this.includeVideo = includeVideo;
            this.includeGif = includeGif;
            this.bucketId = bucketId;
            this.filterByBucket = filterByBucket;
            this.excludedPaths = excludedPaths;
            this.limitResolution = limitResolution;
        }

        /**
         * Builds the WHERE clause from the image and video conditions, ORed together when both are
         * wanted, then ANDs on the bucket and excluded-path conditions. For example, with a bucket
         * and two excluded paths it ends in " AND bucket_id=? AND _data NOT IN (?,?)".
         */
        public String buildSelection() {
            StringBuilder imageMimeStr = new StringBuilder();
            imageMimeStr.append("(");
            imageMimeStr.append(MediaStore.MediaColumns.MIME_TYPE);
            imageMimeStr.append(" ='image/png' ");
            imageMimeStr.append(" OR ");
            imageMimeStr.append(MediaStore.MediaColumns.MIME_TYPE);
            imageMimeStr.append(" ='image/jpeg' ");
            if (includeGif) {
                imageMimeStr.append(" OR ");
                imageMimeStr.append(MediaStore.MediaColumns.MIME_TYPE);
                imageMimeStr.append(" ='image/gif' ");
            }
            imageMimeStr.append(")");

            // An image must have media type image, one of the allowed MIME types, and a size above
            // zero.
            String imgSelect = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " AND " +  imageMimeStr + " AND " + MediaStore.MediaColumns.SIZE + " > 0" + ")"
                    ;

            StringBuilder resolutionLimit = new StringBuilder();
            // Accepts a frame within 4096 by 2160 in either orientation. For example, 3840x2160
            // passes the first pair and 2160x3840 passes the second. The limit is appended only to
            // the video condition, so images are not size-limited.
            if(limitResolution) {
                resolutionLimit.append(" (( ");
                resolutionLimit.append(MediaStore.MediaColumns.WIDTH);
                resolutionLimit.append(" <= ").append(4096).append(" ");
                resolutionLimit.append(" AND ");
                resolutionLimit.append(MediaStore.MediaColumns.HEIGHT);
                resolutionLimit.append(" <= ").append(2160).append(" ");
                resolutionLimit.append(" ) OR ( ");
                resolutionLimit.append(MediaStore.MediaColumns.HEIGHT);
                resolutionLimit.append(" <= ").append(4096).append(" ");
                resolutionLimit.append(" AND ");
                resolutionLimit.append(MediaStore.MediaColumns.WIDTH);
                resolutionLimit.append(" <= ").append(2160).append(" ");
                resolutionLimit.append(" )) ");
            }
            // The two LIKE patterns drop display names ending in either ".mov" or ".MOV".
            StringBuilder movFilterSection = new StringBuilder();
            movFilterSection.append(" ( ");
            movFilterSection.append(MediaStore.Files.FileColumns.DISPLAY_NAME);
            movFilterSection.append(" NOT LIKE '%.mov' ");
            movFilterSection.append(" AND ");
            movFilterSection.append(MediaStore.Files.FileColumns.DISPLAY_NAME);
            movFilterSection.append(" NOT LIKE '%.MOV'");
            movFilterSection.append(" ) ");

            StringBuilder videoSelectionBuilder = new StringBuilder();
            videoSelectionBuilder.append("(");
            videoSelectionBuilder.append(MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO).append(" AND ").append(MediaStore.Video.VideoColumns.SIZE + " > 0");
            // Durations are in milliseconds, so videos of one second or less are dropped.
            videoSelectionBuilder.append(" AND ").append(MediaStore.Video.VideoColumns.DURATION + " > " + 1000 + " ");
            videoSelectionBuilder.append(" AND ").append(movFilterSection);
            if(limitResolution) {
                videoSelectionBuilder.append(" AND ").append(resolutionLimit);
            }
            videoSelectionBuilder.append(")");
            String videoSelection = videoSelectionBuilder.toString();

            StringBuilder selectionBuffer = new StringBuilder();
            // The combined image and video condition is wrapped in parentheses so that the bucket
            // and path conditions ANDed after it apply to both branches.
            if (includeImage && includeVideo) {
                selectionBuffer.append("(");
                selectionBuffer.append(imgSelect);
                selectionBuffer.append(" OR ");
                selectionBuffer.append(videoSelection);
                selectionBuffer.append(")");
            } else if (includeImage) {
                selectionBuffer.append(imgSelect);
            } else if (includeVideo) {
                selectionBuffer.append(videoSelection);
            }

            // The bucket placeholder comes before the path placeholders, matching the order that
            // buildSelectionArgs adds its values.
            if (filterByBucket) {
                selectionBuffer.append(" AND ");
                selectionBuffer.append(MediaStore.MediaColumns.BUCKET_ID);
                selectionBuffer.append("=?");
            }

            if (excludedPaths.size() > 0) {
                selectionBuffer.append(" AND ");
                selectionBuffer.append(MediaStore.Images.ImageColumns.DATA);
                selectionBuffer.append(" NOT IN ");
                selectionBuffer.append("(");
                // One "?," is appended per path and the trailing comma is then removed. For
                // example, three paths give "(?,?,?)".
                for (int i = 0; i < excludedPaths.size(); i++) {
                    selectionBuffer.append("?,");
                }
                selectionBuffer.deleteCharAt(selectionBuffer.length() - 1);
                selectionBuffer.append(")");
            }
            ElsaLogger.logInfo("ElsaAlbum_", "AlbumModel", "section string:" + selectionBuffer.toString());
            return selectionBuffer.toString();
        }


        /**
         * Returns one value per placeholder: the bucket id when filtering, then every excluded
         * path in list order.
         */
        public String[] buildSelectionArgs() {
            // the bucket id placeholder comes before the excluded paths in the selection
            List<String> args = new ArrayList<>();
            if (filterByBucket) {
                args.add(String.valueOf(bucketId));
            }
            args.addAll(excludedPaths);
            return args.toArray(new String[0]);
        }

    }
}
