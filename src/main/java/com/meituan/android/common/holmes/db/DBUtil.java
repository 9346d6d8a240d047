/*
 * Reports free space on the internal data directory and on the external storage root in whole
 * megabytes, which DBContext compares with MAX_SIZE.
 */
package com.meituan.android.common.holmes.db;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class DBUtil {

    private static long getAvailableSize(File path) {
        StatFs statFs = new StatFs(path.getPath());
        long blockSize;
        long availableSize;
        // The long getters need API 18; on older releases the int block count is cast to long
        // before multiplying, so large volumes do not overflow int.
        if (Build.VERSION.SDK_INT < 18) {
            blockSize = statFs.getBlockSize();
            availableSize = (long) statFs.getAvailableBlocks() * blockSize;
        } else {
            blockSize = statFs.getBlockSizeLong();
            availableSize = statFs.getAvailableBlocksLong() * blockSize;
        }
        return availableSize;
    }

    public static long getInternalAvailableStorageSize() {
        // Integer division truncates; for example, 20,971,519 bytes gives 19 MB, just under the
        // MAX_SIZE of 20.
        return getAvailableSize(Environment.getDataDirectory()) / 1024 / 1024;
    }

    public static long getExternalAvailableStorageSize() {
        return getAvailableSize(Environment.getExternalStorageDirectory()) / 1024 / 1024;
    }

}
