package com.dianping.imagemanager.utils.monitor.picfmp;

import android.support.annotation.NonNull;

import com.dianping.imagemanager.ManagedImageView;

/**
 * Attaches page-level FMP tracking to an image view.
 */
public interface ImageAttacher {
    /**
     * Register the image for FMP tracking.
     * @param imageView the image view to track
     */
    void register(@NonNull ManagedImageView imageView);
}
