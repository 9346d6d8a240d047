/*
 * Persists remote configurations per config type as serialized key/value files under the app's
 * files directory, keeps an in-memory LRU cache of parsed configs, and stores small flags and
 * counters in two CIPStorageCenter preference stores. Reads go getConfig, then the memory cache,
 * then loadFromDisk and readConfigFile, and loadFromDisk throws away stale, mismatched or invalid
 * files. Writes go saveConfig, then writeConfig, then a cache update. Processes share the files,
 * so each file access holds a per-file ProcessLock, and a shared process version in preferences is
 * bumped on each save or removal so other processes evict their caches. attach must run before any
 * path is built, and initStorage sets up both stores.
 */
package com.meituan.android.common.horn2.storage;

import android.content.Context;
import android.support.annotation.GuardedBy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.LruCache;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.HornLog;
import com.meituan.android.common.horn.extra.monitor.HornMonitor;
import com.meituan.android.common.horn.log.LogRecord;
import com.meituan.android.common.horn.log.LogType;
import com.meituan.android.common.horn2.BlobDownloader;
import com.meituan.android.common.horn2.HornLogger;
import com.meituan.android.common.horn2.HornUtils;
import com.sankuai.common.utils.FileUtils;
import com.sankuai.common.utils.IOUtils;
import com.sankuai.common.utils.ProcessUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认的本地存储实现。
 * <p>
 * filesDir/horn/final_horn_config_$configType
 * filesDir/horn/${blobKey}_final_horn_blob_$configType
 */
public class FileLocalStorage implements HornStorage {

    private static final String TAG = "FileLocalStorage";

    /**
     * Capacity of memoryCache in entries, since LruCache counts each entry as one unless sizeOf is
     * overridden.
     */
    private static final int MAX_CACHE_SIZE = 100;
    private static final String PREF_NAME = "horn";
    private static final String PREF_NAME_REQUEST = "horn_request";
    private static final String PREF_VALUE_DEBUG = "debugType";
    private static final String PREF_VALUE_IS_MOCK = "isMock";
    private static final String PREF_VALUE_PROCESS_VERSION = "processVersion";
    private static final String LAUNCH_RECORDS_KEY = "launchRecords";

    @VisibleForTesting public Context context;
    @VisibleForTesting public CIPStorageCenter hornStorage;
    @VisibleForTesting public CIPStorageCenter requestStorage;
    /**
     * Parsed configs keyed by config type; every access is inside synchronized(this) because other
     * processes' writes trigger evictAll from other methods.
     */
    @GuardedBy("this") @VisibleForTesting public LruCache<String, HornConfig> memoryCache;
    @VisibleForTesting public HornLogger logger;
    @Nullable public HornMonitor monitor;
    /**
     * 进程锁，对应的文件名为process.lock
     */
    @VisibleForTesting public ProcessLock processLock;
    /**
     * Last process version this instance has seen or written; compared with the shared value in
     * hornStorage to detect writes by other processes.
     */
    @VisibleForTesting public long processVersion;
    /**
     * Null until computeLaunchLimit runs, then fixed for the life of this instance.
     */
    public Boolean launchLimited;

    public FileLocalStorage() {
        memoryCache = new LruCache<>(MAX_CACHE_SIZE);
        logger = new HornLogger(TAG, 3);
    }

    @Override
    public void attach(@NonNull Context context) {
        // Only the first non-null context is kept, so later calls cannot redirect files to another
        // directory.
        if (this.context != null || context == null) {
            return;
        }
        this.context = context;
        // Same directory as getConfigFile; this lock guards cross-process read-modify-write of
        // preferences (debug types, process version).
        processLock = ProcessLock.obtain(new File(this.context.getFilesDir() + "/horn",
                "process.lock").getAbsolutePath());
    }

    @Nullable
    public final Map<String, String> readConfigFile(String configType) throws IOException, ClassNotFoundException {
        Map<String, String> info = new HashMap<>();
        File configFile = getConfigFile(configType);
        // A lock next to each config file lets reads and writes from different processes exclude
        // each other per type.
        ProcessLock lock = ProcessLock.obtain(configFile.getAbsolutePath() + ".lock");
        ObjectInputStream ioCodec = null;
        try {
            lock.lock();
            // A missing file returns null, which loadFromDisk reports as "no cache"; the finally
            // block still releases the lock.
            if (!configFile.exists()) {
                return null;
            }
            ioCodec = new ObjectInputStream(new FileInputStream(configFile));
            // Layout matches writeConfig: the app version string is stored under "preVersion" so
            // loadFromDisk can detect upgrades.
            info.put("preVersion", ioCodec.readUTF());
            int entryCount = ioCodec.readInt();
            for (int i = 0; i < entryCount; i++) {
                String key = (String) ioCodec.readObject();
                String value = (String) ioCodec.readObject();
                info.put(key, value);
            }
        } finally {
            IOUtils.closeQuietly(ioCodec);
            // The lock file is deleted before unlock, so each access makes a fresh lock file.
            FileUtils.deleteFile(lock.getLockFilePath());
            lock.unlock();
        }
        return info;
    }

    @Override
    @NonNull
    public HornConfig getConfig(@NonNull String configType, int flags) {
        // Flag bit 2 bypasses the memory cache entirely, and the cache is also skipped before
        // hornStorage exists, since process versions cannot be checked then.
        boolean readCache = (flags & 2) == 0 && hornStorage != null;
        if (readCache) {
            synchronized (this) {
                // Evicts the cache first if another process bumped the version, so a stale entry
                // is not returned.
                checkProcessVersion();
                HornConfig cache = memoryCache.get(configType);
                if (cache != null) {
                    return cache;
                }
            }
        }
        // Disk loading happens outside the lock so slow I/O does not block other cache users.
        HornConfig config = loadFromDisk(configType, flags);
        if (readCache) {
            synchronized (this) {
                // Even the empty config returned on failure is cached, so a missing file is not
                // re-read until eviction.
                memoryCache.put(configType, config);
                checkProcessVersion();
            }
        }
        return config;
    }

    @Override
    public void saveConfig(@NonNull HornConfig config) {
        Map<String, String> map = new HashMap<>();
        config.writeTo(map);
        // Etag and hash are stored with the content; loadFromDisk later recomputes the hash and
        // drops the file if it differs.
        map.put("etag", config.etag);
        map.put("hash", config.getHash());
        writeConfig(map, config.type);
        config.source = "内存临时值";

        synchronized (this) {
            checkProcessVersion();
            memoryCache.put(config.type, config);
            // Bumping after the cache put tells other processes to evict their copies of this
            // type.
            bumpProcessVersion();
        }
    }

    /**
     * 文件格式：应用版本号(UTF)、条目数(int)，随后依次为各条目的键和值。
     */
    public final void writeConfig(@NonNull Map<String, String> configInfo, @NonNull String configType) {
        File configFile = getConfigFile(configType);
        ProcessLock lock = ProcessLock.obtain(configFile.getAbsolutePath() + ".lock");
        ObjectOutputStream ioCodec = null;
        try {
            lock.lock();
            if (configFile.exists()) {
                configFile.delete();
            }
            configFile.getParentFile().mkdirs();
            configFile.createNewFile();
            // Any failure below deletes the half-written file in the catch block, so
            // readConfigFile never meets a truncated stream.
            ioCodec = new ObjectOutputStream(new FileOutputStream(configFile));
            ioCodec.writeUTF(HornUtils.getAppVersion(context));
            // Entry count is written first; readConfigFile reads exactly that many key/value
            // pairs.
            ioCodec.writeInt(configInfo.size());
            for (Map.Entry<String, String> entry : configInfo.entrySet()) {
                ioCodec.writeObject(entry.getKey());
                ioCodec.writeObject(entry.getValue());
            }
            ioCodec.flush();
        } catch (Throwable t) {
            logger.logError(t);
            FileUtils.deleteFile(configFile.getAbsolutePath());
        } finally {
            IOUtils.closeQuietly(ioCodec);
            FileUtils.deleteFile(lock.getLockFilePath());
            lock.unlock();
        }
    }

    @Override
    public void removeConfig(@NonNull String configType) {
        synchronized (this) {
            memoryCache.remove(configType);
        }
        // The version check and bump bracket the delete so this process's cache stays in step and
        // others evict theirs.
        checkProcessVersion();
        FileUtils.deleteFile(getConfigFile(configType).getAbsolutePath());
        bumpProcessVersion();
    }

    public File getConfigFile(String configType) {
        return new File(getHornDir() + "/horn", "final_horn_config_" + configType);
    }

    public File getHornDir() {
        return context.getFilesDir();
    }

    @Override
    @NonNull
    public Set<String> getDebugTypes() {
        Set<String> types = getHornStorage().getStringSet(PREF_VALUE_DEBUG, null);
        if (types == null || types.isEmpty()) {
            // Returns an immutable empty set here, which is why setDebugType checks for HashSet
            // before changing it.
            return Collections.emptySet();
        }
        return new HashSet<>(types);
    }

    @Override
    public void setDebugType(@NonNull String configType, boolean isDebug) {
        // Clearing a type when no types are stored has nothing to do, so the lock is skipped.
        if (!isDebug && getDebugTypes().isEmpty()) {
            return;
        }
        final ProcessLock lock = processLock;
        try {
            lock.lock();
            // Re-read under the process lock so a concurrent change from another process is not
            // lost.
            Set<String> debugTypes = getDebugTypes();
            // Only the immutable empty set fails this check; it is swapped for a new HashSet,
            // which has nothing to remove.
            if (!(debugTypes instanceof HashSet)) {
                debugTypes = new HashSet<>();
            } else if (!isDebug) {
                debugTypes.remove(configType);
            }
            if (isDebug) {
                debugTypes.add(configType);
            }
            getHornStorage().setStringSet(PREF_VALUE_DEBUG, debugTypes);
        } catch (IOException e) {
            logger.logError(e);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void putLong(@NonNull String key, long value) {
        try {
            requestStorage.setLong(key, value);
        } catch (Throwable t) {
            logger.logError(t);
        }
    }

    @Override
    public long getLong(@NonNull String key) {
        // Returns 0 both when the key is absent and when the read throws.
        try {
            return requestStorage.getLong(key, 0);
        } catch (Throwable t) {
            logger.logError(t);
        }
        return 0;
    }

    @Override
    public void initStorage() {
        hornStorage = CIPStorageCenter.instance(context, PREF_NAME, 2);
        requestStorage = CIPStorageCenter.instance(context, PREF_NAME_REQUEST, 2);
        // Seeds processVersion from the shared value so the first checkProcessVersion does not
        // evict needlessly.
        processVersion = hornStorage.getInteger(PREF_VALUE_PROCESS_VERSION, 1);
        if (ProcessUtils.isMainProcess(context)) {
            // clearByDefaultConfig runs on the request store only in the main process.
            requestStorage.clearByDefaultConfig();
        }
    }

    @Override
    public void setMock(boolean isMock) {
        getHornStorage().setBoolean(PREF_VALUE_IS_MOCK, isMock);
    }

    @Override
    public boolean isMock() {
        return getHornStorage().getBoolean(PREF_VALUE_IS_MOCK, false);
    }

    @Override
    public boolean isLaunchLimited() {
        if (launchLimited == null) {
            computeLaunchLimit();
        }
        return launchLimited;
    }

    /**
     * Synchronized with a re-check of launchLimited so concurrent callers compute and record this
     * launch only once.
     */
    public final synchronized void computeLaunchLimit() {
        if (launchLimited != null) {
            return;
        }

        // Launch records are a JSON array of launch times in milliseconds.
        String launchRecordsString = getHornStorage().getString(LAUNCH_RECORDS_KEY, null);
        long now = System.currentTimeMillis();
        int runningNum = 0;
        int todayNum = 0;
        JSONArray newRecords = new JSONArray();
        try {
            JSONArray launchRecords;
            if (launchRecordsString != null) {
                launchRecords = new JSONArray(launchRecordsString);
            } else {
                launchRecords = new JSONArray();
            }

            for (int i = 0; i < launchRecords.length(); i++) {
                long record = launchRecords.getLong(i);
                long time = now - record;
                // A launch under 10 minutes old passes both checks, so it adds 1 to runningNum and
                // 2 to todayNum; one between 10 and 60 minutes old adds 1 to todayNum only.
                if (time < 10 * 60000) {
                    // 10 min
                    runningNum++;
                    todayNum++;
                }
                if (time < 60 * 60000) {
                    // 1 hour
                    todayNum++;
                    // Only launches under one hour old are kept, so the stored array holds at most
                    // an hour of history plus this launch.
                    newRecords.put(record);
                }
            }

            // The current launch is stored but not counted in this decision.
            newRecords.put(now);

            getHornStorage().setString(LAUNCH_RECORDS_KEY, newRecords.toString());
        } catch (Throwable t) {
            // On a parse or storage error the counts keep whatever was reached, and the limit is
            // still decided below.
            logger.logError(t);
        }

        if (ProcessUtils.isMainProcess(context)) {
            // Example: in the main process, 6 launches 5 minutes ago give runningNum 6 and
            // todayNum 12, not limited; 10 such launches give runningNum 10 and the launch is
            // limited.
            launchLimited = runningNum >= 10 || todayNum >= 30;
        } else {
            launchLimited = runningNum >= 3 || todayNum >= 10;
        }
    }

    /**
     * 若其他进程更新了进程版本号，清空内存缓存。
     */
    public final void checkProcessVersion() {
        // prepare is called even when hornStorage is null.
        ProcessLock.prepare();
        if (hornStorage == null) {
            return;
        }
        int version = hornStorage.getInteger(PREF_VALUE_PROCESS_VERSION, 1);
        // Only the cache is cleared; processVersion itself changes only in bumpProcessVersion, so
        // the cache keeps being evicted on each check until this process next bumps.
        if (version != processVersion) {
            synchronized (this) {
                memoryCache.evictAll();
            }
        }
    }

    /**
     * 递增进程版本号，通知其他进程。
     */
    public final void bumpProcessVersion() {
        synchronized (this) {
            if (hornStorage == null) {
                return;
            }
            final ProcessLock lock = processLock;
            try {
                // The process lock makes the read, increment and write of the shared version
                // atomic across processes.
                lock.lock();
                int version = hornStorage.getInteger(PREF_VALUE_PROCESS_VERSION, 1);
                if (version != processVersion) {
                    // Nested synchronized on the same object is reentrant in Java, so this does
                    // not block.
                    synchronized (this) {
                        memoryCache.evictAll();
                    }
                }
                version++;
                hornStorage.setInteger(PREF_VALUE_PROCESS_VERSION, version);
                processVersion = version;
            } catch (IOException e) {
                logger.logError(e);
            } finally {
                lock.unlock();
            }
        }
    }

    @Override
    @Nullable
    @WorkerThread
    public File getBlobFile(@NonNull String downloadURL, @NonNull final String configType, boolean getTmpFile) {
        String prefix = downloadURL.replaceAll("https://", "").replaceAll("/", "_");
        File finalFile = new File(getHornDir() + "/horn", prefix + "_final_horn_blob_" + configType);

        File[] blobFiles = new File(getHornDir(), "horn").listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith("_horn_blob_" + configType);
            }
        });

        if (blobFiles != null) {
            for (File blobFile : blobFiles) {
                String absolutePath = blobFile.getAbsolutePath();
                // Any blob file of this type, final or temporary, whose path lacks the current
                // prefix belongs to another URL and is deleted.
                if (!absolutePath.contains(prefix)) {
                    FileUtils.deleteFile(blobFile.getAbsolutePath());
                }
            }
        }

        if (finalFile.exists()) {
            // 已经下载好的最新的文件
            return finalFile;
        }

        // Without getTmpFile the caller only asks whether a finished blob exists; no download is
        // attempted.
        if (!getTmpFile) {
            // 没准备好blob文件
            return null;
        }

        File tmpFile = new File(getHornDir() + "/horn", prefix + "_tmp_horn_blob_" + configType);
        ProcessLock lock = ProcessLock.obtain(tmpFile.getAbsolutePath() + ".lock");
        // The first 19 characters of the URL are dropped and the rest is passed to BlobDownloader.
        String fileSuffix = downloadURL.substring(19);
        boolean downloadSuccess = false;
        try {
            lock.lock();
            if (BlobDownloader.download(fileSuffix, tmpFile)) {
                // Downloading into a temporary name and then moving it means the final name exists
                // only after a completed download.
                FileUtils.moveFile(tmpFile.getAbsolutePath(), finalFile.getAbsolutePath());
                downloadSuccess = true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            FileUtils.deleteFile(lock.getLockFilePath());
            lock.unlock();
        }
        if (downloadSuccess)
            return finalFile;
        else
            return null;
    }


    public FileLocalStorage setMonitor(@Nullable HornMonitor monitor) {
        this.monitor = monitor;
        return this;
    }

    @VisibleForTesting
    public boolean checkRevertContent(@NonNull HornConfig config, boolean hashExistInCache,
                               LogRecord racer) {

        // When the loaded content carried a hash, the backup check is skipped and the content is
        // accepted.
        if (hashExistInCache) {
            return true;
        }

        ObjectInputStream inputStream = null;
        try {
            File file = getBackupConfigFile(config.type);
            // With no backup file there is nothing to compare against, so the content is accepted.
            if (!file.exists()) {
                return true;
            }
            boolean customChanged = false;
            boolean revertVersionHigh = false;
            inputStream = new ObjectInputStream(new FileInputStream(file));
            // Skips the app version string written at the head of the file.
            inputStream.readUTF();
            int count = inputStream.readInt();
            // The index steps by 2 up to 2*count, so exactly count key/value pairs are read.
            for (int i = 0; i < 2 * count; i += 2) {
                String key = (String) inputStream.readObject();
                String value = (String) inputStream.readObject();
                if ("customer".equals(key)) {
                    customChanged = !TextUtils.equals(value, config.customer);
                } else if ("horn".equals(key)) {
                    revertVersionHigh = isRevertVersionHigh(config, value);
                }
            }
            // Rejection needs both a changed customer value and a backup version higher than the
            // loaded one; in every other case the reasons are logged and the content is kept.
            if (!customChanged || !revertVersionHigh) {
                if (racer != null) {
                    racer.put("customChanged", customChanged).put("revertVersionHigh", revertVersionHigh);
                }
                return true;
            }
            return false;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        return true;
    }

    public File getBackupConfigFile(String configType) {
        // Backup copies live in a separate "horn1" directory with the same file naming as
        // getConfigFile.
        return new File(getHornDir() + "/horn1", "final_horn_config_" + configType);
    }

    public final boolean isRevertVersionHigh(HornConfig config, String hornConfig) {
        try {
            JSONObject object = new JSONObject(hornConfig);
            // optLong returns 0 for a missing or non-numeric version, so such a backup counts as
            // high only when config.version is negative.
            long version = object.optLong("version");
            return config.version < version;
        } catch (JSONException e) {
            return false;
        }
    }

    @NonNull
    public final CIPStorageCenter getHornStorage() {
        // Lazily creates the store so preference methods work even before initStorage.
        if (hornStorage == null) {
            hornStorage = CIPStorageCenter.instance(context, PREF_NAME, 2);
        }
        return hornStorage;
    }

    public final HornConfig loadFromDisk(String configType, int flags) {
        // The record gets a result code: 0 ok, 1 no file, 2 app upgraded, 3 revert check failed, 4
        // hash mismatch, 5 exception; it is logged in the finally block on every path.
        LogRecord logRecord = new LogRecord(LogType.LOAD_FROM_DISK)
                .configType(configType).put("flags", flags);
        try {
            Map<String, String> content = readConfigFile(configType);
            if (content == null) {
                logRecord.put("code", 1).put("info", "no cache");
                return new HornConfig(configType, flags);
            }

            HornConfig config = new HornConfig(configType, flags);
            config.readFrom(content);

            // Configs marked resetOnUpgrade are dropped when the app version stored with the file
            // differs from the current one.
            if (config.resetOnUpgrade) {
                String nowVersion = HornUtils.getAppVersion(context);
                String version = content.get("preVersion");
                boolean upgradedApp = !TextUtils.equals(nowVersion, version);
                if (upgradedApp) {
                    logRecord.put("code", 2).put("info", "cache is invalid, because app has upgraded");
                    // Each rejection removes the file and bumps the process version, then returns
                    // an empty config.
                    removeConfig(configType);
                    return new HornConfig(configType, flags);
                }
            }

            // 判断reset的cache内容是否合法
            boolean checkRevertContentSuccess = checkRevertContent(config, content.containsKey("hash"), logRecord);
            if (!checkRevertContentSuccess) {
                logRecord.put("code", 3).put("info", "checkRevertContent fail");
                removeConfig(configType);
                return new HornConfig(configType, flags);
            }

            // Hash checking is skipped when flag bit 2 is set or the file predates stored hashes.
            if ((flags & 2) == 0 && content.containsKey("hash")) {
                String hashcode = content.get("hash");
                if (hashcode != null && !hashcode.equals(config.getHash())) {
                    logRecord.put("code", 4).put("info", "content hashcode check fail");
                    removeConfig(configType);
                    return new HornConfig(configType, flags);
                }
            }
            // A non-empty "debug" entry overrides both customer and content of the loaded config.
            if (content.containsKey("debug")) {
                String debugContent = content.get("debug");
                if (debugContent != null && debugContent.length() != 0) {
                    config.customer = debugContent;
                    config.content = debugContent;
                }
            }

            logRecord.put("code", 0);
            config.source = "TODO 临时值";
            return config;
        } catch (Throwable t) {
            logRecord.put("code", 5).put("info", "exception: " + t);
            logger.logError(t);
        } finally {
            HornLog.log(logRecord.toString());
        }
        // Reached only after an exception; callers always get a non-null config.
        return new HornConfig(configType, flags);
    }
}
