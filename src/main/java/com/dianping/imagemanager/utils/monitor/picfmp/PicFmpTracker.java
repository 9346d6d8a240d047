/*
 * Holds the process-wide tracker that the registry and the download listeners reach through
 * getInstance. It is created lazily as a DefaultPicFmpTracker under a lock with a second null
 * check, and it must answer page reporting, page release and event recording.
 */
package com.dianping.imagemanager.utils.monitor.picfmp;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 *图片页级别追踪，有view被注册的page层次我们才会去追踪
 */
public abstract class PicFmpTracker implements ImageAttacher {
    public static volatile PicFmpTracker instance;
    public static PicFmpTracker getInstance() {
        if (instance == null) {
            synchronized (PicFmpTracker.class) {
                if (instance == null) {
                    instance = new DefaultPicFmpTracker();
                }
            }
        }

        return instance;
    }

    public abstract void reportPage(@NonNull Activity activity);

    public abstract void releasePage(@NonNull Activity activity);

    public abstract void recordEvent(String pageKey, String imageKey, int event, long timeMillis);
}
