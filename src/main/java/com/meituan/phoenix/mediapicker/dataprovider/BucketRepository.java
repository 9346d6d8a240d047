/*
 * Caches the bucket list for the picker and answers requests for it, loading through a
 * BucketSource only when the cache is empty. requestBuckets parks the caller in bucketCallback and
 * hands the source internalCallback. That callback stores the result, makes its first entry the
 * current bucket, then answers and clears the waiting callbacks. withLoader must be called before
 * the first load, and reset clears the cache so the next request loads again.
 */
package com.meituan.phoenix.mediapicker.dataprovider;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.phoenix.mediapicker.ResultCallback;
import com.meituan.phoenix.mediapicker.bean.BucketBean;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * the store for the buckets, allow to get matched buckets from store or start to load buckets if
 * need
 */
public class BucketRepository {

    public BucketSource loader;

    public BucketBean currentBucket;

    public List<BucketBean> buckets;

    public ResultCallback<BucketBean> singleCallback;

    public ResultCallback<List<BucketBean>> bucketCallback;

    /**
     * Each waiting callback is called at most once per result and then cleared, so a later load
     * does not answer it again. A null or empty result stores an empty list rather than null,
     * which makes the next requestBuckets load again instead of answering from the cache.
     */
    public ResultCallback<List<BucketBean>> internalCallback = new ResultCallback<List<BucketBean>>() {
        @Override
        public void onSuccess(@Nullable List<BucketBean> result) {
            if (!CollectionUtils.isEmpty(result)) {
                currentBucket = result.get(0);
                buckets = result;
            } else {
                currentBucket = null;
                buckets = new ArrayList<>();
            }

            if (singleCallback != null) {
                singleCallback.onSuccess(currentBucket);
                singleCallback = null;
            }

            if (bucketCallback != null) {
                bucketCallback.onSuccess(buckets);
                bucketCallback = null;
            }
        }

        @Override
        public void onFailed(@Nullable Throwable throwable) {
            if (singleCallback != null) {
                singleCallback.onFailed(throwable);
                singleCallback = null;
            }

            if (bucketCallback != null) {
                bucketCallback.onFailed(throwable);
                bucketCallback = null;
            }
        }
    };

    public void reset() {
        buckets = null;
        currentBucket = null;
        singleCallback = null;
        bucketCallback = null;
    }

    public void setCurrentBucket(@NonNull BucketBean bucket) {
        currentBucket = bucket;
    }

    public void requestBuckets(ResultCallback<List<BucketBean>> callback) {
        if (callback == null) {
            return;
        }

        // A cached non-empty list is answered at once, synchronously, without touching the loader.
        if (!CollectionUtils.isEmpty(buckets)) {
            callback.onSuccess(buckets);
        } else {
            if (loader != null) {
                // Only one pending caller is kept: a second request made before the load finishes
                // replaces this field, and only that latest caller is answered.
                bucketCallback = callback;
                loader.loadBuckets(internalCallback);
            } else {
                callback.onFailed(new Exception("should init media loader first"));
            }
        }
    }

    public BucketRepository withLoader(BucketSource loader) {
        this.loader = loader;
        return this;
    }

    /**
     * Returns the current bucket's own media list, or a new empty list when there is no current
     * bucket or it has no list, so callers never get null.
     */
    @NonNull
    public ArrayList<MediaBean> getSelectedMedia() {
        if (currentBucket != null && currentBucket.getImages() != null) {
            return currentBucket.getImages();
        } else {
            return new ArrayList<>();
        }
    }
}
