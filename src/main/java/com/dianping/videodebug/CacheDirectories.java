package com.dianping.videodebug;

import android.content.Context;

import java.io.File;

/**
 * Where the video debug kit keeps its files.
 */
public final class CacheDirectories {
    private CacheDirectories() {
    }

    /** The folder the saved statistics go to, made if missing. */
    public static File getStatisticsDir(Context context) {
        File dir = new File(context.getFilesDir(), "video_statistics");
        dir.mkdirs();
        return dir;
    }
}
