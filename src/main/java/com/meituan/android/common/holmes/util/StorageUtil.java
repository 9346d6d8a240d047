/*
 * Reports free space on internal and external storage in whole megabytes, computed from the block
 * size and the free block count.
 */
package com.meituan.android.common.holmes.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Storage相关工具类
 */
public class StorageUtil {
    @SuppressWarnings("deprecation")
    private static long getAvailableSize(File path) {
        StatFs stat = new StatFs(path.getPath());

        long blockSize;
        long availableBlocks;
        // Before API 18 only the int getters exist, and their results widen to long before the
        // multiplication.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        } else {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        }
        // return unit: Bytes
        return blockSize * availableBlocks;
    }

    public static long getInternalAvailableStorageSize() {
        // Integer division truncates: 4096-byte blocks times 262144 free blocks give 1073741824
        // bytes, reported as 1024.
        return StorageUtil.getAvailableSize(Environment.getDataDirectory()) / (1024 * 1024);
    }

    public static long getExternalAvailableStorageSize() {
        return StorageUtil.getAvailableSize(Environment.getExternalStorageDirectory()) / (1024 * 1024);
    }
}
