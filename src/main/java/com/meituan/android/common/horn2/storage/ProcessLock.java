package com.meituan.android.common.horn2.storage;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock shared by the app's processes through a lock file, and by the threads of one process
 * through the one instance per path. A thread may lock again what it holds.
 */
public final class ProcessLock {
    private static final Map<String, ProcessLock> LOCKS = new HashMap<>();

    private final String path;
    private final ReentrantLock threadLock = new ReentrantLock();
    private RandomAccessFile file;
    private FileLock fileLock;

    private ProcessLock(String path) {
        this.path = path;
    }

    public static synchronized ProcessLock obtain(String path) {
        ProcessLock lock = LOCKS.get(path);
        if (lock == null) {
            lock = new ProcessLock(path);
            LOCKS.put(path, lock);
        }
        return lock;
    }

    /**
     * Locks are made on first use, so there is nothing to set up ahead.
     */
    public static void prepare() {
    }

    public String getLockFilePath() {
        return path;
    }

    public void lock() throws IOException {
        threadLock.lock();
        if (threadLock.getHoldCount() > 1) {
            return;
        }
        try {
            File lockFile = new File(path);
            File parent = lockFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            file = new RandomAccessFile(lockFile, "rw");
            fileLock = file.getChannel().lock();
        } catch (IOException | RuntimeException e) {
            release();
            threadLock.unlock();
            throw e;
        }
    }

    public void unlock() {
        if (!threadLock.isHeldByCurrentThread()) {
            return;
        }
        if (threadLock.getHoldCount() == 1) {
            release();
        }
        threadLock.unlock();
    }

    private void release() {
        try {
            if (fileLock != null) {
                fileLock.release();
            }
            if (file != null) {
                file.close();
            }
        } catch (IOException ignored) {
        }
        fileLock = null;
        file = null;
    }
}
