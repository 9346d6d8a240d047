/*
 * Queries the device MediaStore for images or videos through the activity's LoaderManager and
 * groups the rows into buckets, one per parent directory. loadBuckets stores the callback, and
 * startLoading starts a loader whose id is the media type, 0 for images and 1 for videos.
 * onCreateLoader turns the arguments into a query, and onLoadFinished turns the cursor into a
 * bucket list sorted largest first, optionally headed by a bucket of all media. Every outcome
 * reaches the stored callback: success with a possibly empty list, or failure for a null cursor or
 * an exception while building.
 */
package com.meituan.phoenix.mediapicker.dataprovider;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.phoenix.mediapicker.ResultCallback;
import com.meituan.phoenix.mediapicker.bean.BucketBean;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.sankuai.model.CollectionUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaBucketLoader implements LoaderManager.LoaderCallbacks<Cursor>, BucketSource {

    /**
     * Indices matter: onCreateLoader uses entry 1 for the path filter and entry 6 to order rows
     * newest first.
     */
    public static final String[] IMAGE_PROJECTION = new String[] {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };

    /**
     * The video query filters on entries 1 (path), 2 (size), 4 (duration) and 5 (MIME type), and
     * orders by entry 6, newest first.
     */
    public static final String[] VIDEO_PROJECTION = new String[] {
            MediaStore.Video.VideoColumns.DISPLAY_NAME,//0
            MediaStore.Video.VideoColumns.DATA,//1
            MediaStore.Video.Media.SIZE,//2
            MediaStore.Video.Media.RESOLUTION,//3
            MediaStore.Video.VideoColumns.DURATION,//4
            MediaStore.Images.Media.MIME_TYPE,//5
            MediaStore.Video.VideoColumns.DATE_ADDED//6
    };

    /**
     * Replaced on each loadBuckets call; onLoadFinished reports to whichever callback was stored
     * last.
     */
    public ResultCallback<List<BucketBean>> callback;
    /**
     * Held weakly so a pending load does not keep a finished activity alive; loadBuckets fails at
     * once when the activity has already been collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Optional query options read by key: mediaType, path, maxDuration, minDuration, maxDataLength
     * and minDataLength.
     */
    public Bundle arguments;

    public MediaBucketLoader(@NonNull Activity activity, @Nullable Bundle arguments) {
        activityRef = new WeakReference<>(activity);
        this.arguments = arguments;
    }

    @Override
    public void loadBuckets(ResultCallback<List<BucketBean>> callback) {
        if (activityRef.get() != null) {
            this.callback = callback;
            startLoading();
        } else if (callback != null) {
            callback.onFailed(new IllegalArgumentException("Context is not activity"));
        }
    }

    public final void startLoading() {
        Activity activity = activityRef.get();
        // Copies the arguments into a fresh bundle so a null arguments field still yields a
        // non-null bundle, where an absent mediaType reads as 0 and selects images.
        Bundle args = new Bundle();
        if (arguments != null) {
            args.putAll(arguments);
        }
        // initLoader reuses an existing loader with the same id; in that case the new args are not
        // used, and data already loaded is delivered again to onLoadFinished.
        activity.getLoaderManager().initLoader(args.getInt("mediaType"), args, this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        // startLoading used the media type as the loader id, so the id tells beanFromCursor how to
        // read each row.
        int mediatype = loader.getId();

        if (cursor != null) {
            try {
                // LinkedHashMap keeps buckets in first-seen order; since rows arrive newest first,
                // the first media seen in a directory becomes its cover.
                Map<String, BucketBean> bucketMap = new LinkedHashMap<>();

                ArrayList<MediaBean> totalBeanList = new ArrayList<>();

                if (cursor.moveToFirst()) {
                    do {
                        MediaBean baseBean = MediaPickerUtils.beanFromCursor(cursor, mediatype);
                        if (baseBean == null || !MediaPickerUtils.isValidMedia(baseBean)) {
                            // Inside a do-while, continue jumps to the moveToNext condition, so
                            // skipped rows still advance the cursor.
                            continue;
                        }
                        totalBeanList.add(baseBean);
                        File file = new File(baseBean.getUri().getPath());
                        File parent = file.getParentFile();

                        if (parent.exists() && parent.isDirectory()) {
                            BucketBean bucket = new BucketBean();
                            bucket.setName(parent.getName());
                            bucket.setPath(parent.getAbsolutePath());

                            // Buckets are keyed by absolute directory path, so two folders with
                            // the same name in different places stay separate.
                            if (!bucketMap.containsKey(bucket.getPath())) {
                                ArrayList<MediaBean> beanList = new ArrayList<>();
                                beanList.add(baseBean);
                                bucket.setCover(baseBean);
                                bucket.setImages(beanList);
                                bucketMap.put(bucket.getPath(), bucket);
                            } else {
                                BucketBean bucketBean = bucketMap.get(bucket.getPath());
                                ArrayList<MediaBean> list = bucketBean.getImages();
                                if (CollectionUtils.isEmpty(list)) {
                                    list = new ArrayList<>();
                                }
                                list.add(baseBean);
                            }
                        }
                    } while (cursor.moveToNext());
                }
                if (bucketMap.values().size() > 0) {
                    List<BucketBean> allBuckets = new ArrayList<>(bucketMap.values());
                    // Largest bucket first; the sort is stable, so buckets of equal size keep
                    // their first-seen order.
                    Collections.sort(allBuckets, (o1, o2) -> compareBySize(o1, o2));
                    // The all-media bucket is added only when the total count is within the
                    // configured limit, 2500 by default. With 3000 valid items and the default, no
                    // such bucket is added and the list starts with the largest folder.
                    if (totalBeanList.size() <=
                            PhxDynamicCfgMgr.getConfig().getNumber("bucketImageLimit", 2500.0)) {
                        BucketBean totalBucket = new BucketBean();
                        totalBucket.setName(mediatype == 1 ? "所有视频" : "所有图片");
                        totalBucket.setPath("/");
                        // totalBeanList is non-empty here because every bucket entry was created
                        // from an item already added to it.
                        totalBucket.setCover(totalBeanList.get(0));
                        totalBucket.setImages(totalBeanList);
                        allBuckets.add(0, totalBucket);
                    }
                    if (callback != null) {
                        callback.onSuccess(allBuckets);
                    }
                } else if (callback != null) {
                    // Finding no valid media still counts as success and is reported as an empty
                    // list.
                    List<BucketBean> buckets = new ArrayList<>();
                    callback.onSuccess(buckets);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailed(e);
                }
            }
            // The cursor belongs to the loader, which closes it and may deliver it again.
        } else if (callback != null) {
            callback.onFailed(new Exception("can not load media data"));
        }
    }


    /**
     * Orders buckets by media count, descending, counting a null list as 0. For counts 5 and 3 it
     * returns -1, which puts the 5-item bucket first.
     */
    public static int compareBySize(BucketBean o1, BucketBean o2) {
        int count1 = o1.getImages() == null ? 0 : o1.getImages().size();
        int count2 = o2.getImages() == null ? 0 : o2.getImages().size();
        if (count1 == count2) {
            return 0;
        } else if (count1 > count2) {
            return -1;
        }
        return 1;
    }

    /**
     * @param id media type, 0 for images and 1 for videos
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        Loader<Cursor> loader = null;

        // A missing args bundle or path key leaves the filter null and the query unfiltered by
        // path.
        String selectedPathFilter = (args != null && args.getString("path")
                != null) ? args.getString("path") : null;

        if (id == 0) {
            // The path filter is a substring match: path "Camera" becomes the argument "%Camera%",
            // bound to DATA like ?.
            String selection = ((selectedPathFilter == null) ? null
                    : (IMAGE_PROJECTION[1] + " like ?"));
            String[] selectionArgs = ((selectedPathFilter == null) ? null
                    : new String[]{"%" + selectedPathFilter + "%"});

            loader = new CursorLoader(activityRef.get(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                    selection, selectionArgs, IMAGE_PROJECTION[6] + " DESC");
        } else if (id == 1) {
            StringBuilder selection = null;
            String selectStr;
            List<String> args2query = new ArrayList<>();
            List<String> selectionArgs = new ArrayList<>();
            if (!TextUtils.isEmpty(selectedPathFilter)) {
                selectStr = VIDEO_PROJECTION[1] + " like ?";
                args2query.add(selectStr);
                selectionArgs.add("%" + selectedPathFilter + "%");
            }
            if (args != null) {
                // Bounds are appended as literal numbers, not placeholders, and only when
                // positive; a missing key reads as 0 and adds no clause.
                if (args.getLong("maxDuration") > 0L) {
                    selectStr = VIDEO_PROJECTION[4] + " < " +
                            args.getLong("maxDuration");
                    args2query.add(selectStr);
                }
                if (args.getLong("minDuration") > 0L) {
                    selectStr = VIDEO_PROJECTION[4] + " > " +
                            args.getLong("minDuration");
                    args2query.add(selectStr);
                }
                if (args.getLong("maxDataLength") > 0L) {
                    selectStr = VIDEO_PROJECTION[2] + " < " +
                            args.getLong("maxDataLength");
                    args2query.add(selectStr);
                }
                if (args.getLong("minDataLength") > 0L) {
                    selectStr = VIDEO_PROJECTION[2] + " > " +
                            args.getLong("minDataLength");
                    args2query.add(selectStr);
                }
            }
            // The MP4 clause is always added last, so the placeholders match selectionArgs in
            // order: the optional path value first, then video/mp4. With path "DCIM" and
            // maxDuration 60000, the selection is DATA like ? AND DURATION < 60000 AND
            // MIME_TYPE=?, with arguments %DCIM% and video/mp4.
            selectStr = VIDEO_PROJECTION[5] + "=?";
            args2query.add(selectStr);
            selectionArgs.add("video/mp4");
            if (args2query.size() > 0) {
                selection = new StringBuilder(args2query.get(0));
                for (int idx = 1; idx < args2query.size(); idx++) {
                    selection.append(" AND ").append(args2query.get(idx));
                }
            }
            loader = new CursorLoader(activityRef.get(),
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION,
                    selection == null ? null : selection.toString(),
                    selectionArgs.toArray(new String[0]),
                    VIDEO_PROJECTION[6] + " DESC");
        }
        // Any id other than 0 or 1 returns null.
        return loader;
    }

    /**
     * This class keeps no cursor in its fields after onLoadFinished, so there is nothing to
     * release when the loader resets.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
