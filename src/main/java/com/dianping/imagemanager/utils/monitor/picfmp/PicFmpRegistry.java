package com.dianping.imagemanager.utils.monitor.picfmp;

import android.support.annotation.NonNull;

import com.dianping.imagemanager.ManagedImageView;

/**
 * Registers image views with the page FMP tracker.
 */
public final class PicFmpRegistry {
    /**
     * Static entry point that hands the view to the shared tracker instance.
     */
    public static void register(@NonNull ManagedImageView imageView) {
        PicFmpTracker.getInstance().register(imageView);
    }
}
