/*
 * Bundles the cache directories with the file cache, name generator and source storage, and maps a
 * key plus a sub-path to concrete files. Lookups check cacheDir first and then rootDir, while
 * writes always go to rootDir. When the two differ, a written file is found by the second check
 * unless a file of the same name exists under cacheDir. The Builder fills in defaults from a
 * Context, and build passes them to the constructor.
 */
package com.meituan.android.mtplayer.video.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mtplayer.video.proxy.file.DefaultFileNameGenerator;
import com.meituan.android.mtplayer.video.proxy.file.FileCache;
import com.meituan.android.mtplayer.video.proxy.file.FileNameGenerator;
import com.meituan.android.mtplayer.video.proxy.file.LruFileCache;
import com.meituan.android.mtplayer.video.proxy.sourcestorage.SourceStorage;
import com.meituan.android.mtplayer.video.proxy.sourcestorage.SourceStorageFactory;
import com.meituan.android.mtplayer.video.utils.VideoLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class CacheConfig {
  public static ChangeQuickRedirect changeQuickRedirect;

  public File rootDir;
  public File cacheDir;

  public FileCache fileCache;
  public FileNameGenerator fileNameGenerator;
  public SourceStorage sourceStorage;

  public CacheConfig(File rootDir, File cacheDir, FileNameGenerator fileNameGenerator, FileCache fileCache,
                      SourceStorage sourceStorage) {
    if (PatchProxy.isSupport(new Object[]{rootDir, cacheDir, fileNameGenerator, fileCache, sourceStorage}, this, changeQuickRedirect, 9633771)) {
      PatchProxy.accessDispatch(new Object[]{rootDir, cacheDir, fileNameGenerator, fileCache, sourceStorage}, this, changeQuickRedirect, 9633771);
      return;
    }
    this.rootDir = rootDir;
    this.cacheDir = cacheDir;
    VideoLogger.log("VideoConfig", "Config: " + rootDir + "  " + cacheDir + " " + this.hashCode());
    this.fileNameGenerator = fileNameGenerator;
    this.fileCache = fileCache;
    this.sourceStorage = sourceStorage;
  }

  public File getCacheFile(String key, String customPath) {
    if (PatchProxy.isSupport(new Object[]{key, customPath}, this, changeQuickRedirect, 14219277)) {
      return (File) PatchProxy.accessDispatch(new Object[]{key, customPath}, this, changeQuickRedirect, 14219277);
    }
    // customPath is used directly as a child name here, so it must be non-null, because File
    // rejects a null child; getWriteFile accepts an empty or null customPath.
    String fileName = fileNameGenerator.generate(key);
    File path = new File(cacheDir, customPath);
    // 第一优先级使用内置path路径
    File result;
    result = new File(path, fileName);
    VideoLogger.log("VideoConfig", "getCacheFile 11 " + key + " " + result.length() + " " + result.exists() + " " + result.getAbsolutePath() + " " + this.hashCode());
    if (result.exists()) {
      return result;
    }
    // The second check is skipped when rootDir is null or equal to cacheDir, since it would repeat
    // the first; null means the file exists in neither place.
    if (rootDir != null && !rootDir.equals(cacheDir)) {
      path = new File(rootDir, customPath);
      result = new File(path, fileName);
      VideoLogger.log("VideoConfig", "getCacheFile 22 " + key + " " + result.length() + " " + result.exists() + " " + result.getAbsolutePath() + " " + this.hashCode());
      return result.exists() ? result : null;
    }
    return null;
  }

  // 返回根目录下用于写入的文件
  public File getWriteFile(String key, String customPath) {
    if (PatchProxy.isSupport(new Object[]{key, customPath}, this, changeQuickRedirect, 14449561)) {
      return (File) PatchProxy.accessDispatch(new Object[]{key, customPath}, this, changeQuickRedirect, 14449561);
    }
    String fileName = fileNameGenerator.generate(key);
    // An empty or null customPath writes straight under rootDir; customPath "video" gives
    // rootDir/video/ followed by the generated name.
    String path = rootDir + (TextUtils.isEmpty(customPath) ? "" : File.separator + customPath);
    return new File(path, fileName);
  }


  public FileCache getFileCache() {
    return fileCache;
  }

  public SourceStorage getSourceStorage() {
    return sourceStorage;
  }

  public static final class Builder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public File rootDir;
    public File cacheDir;

    public FileCache fileCache;
    public FileNameGenerator fileNameGenerator;
    public SourceStorage sourceStorage;

    public Builder(Context context) {
      if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7626707)) {
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7626707);
        return;
      }
      ContextChecks.check(context);
      // The storage receives the application context rather than the Context passed in.
      sourceStorage = SourceStorageFactory.create(context.getApplicationContext());
      cacheDir = StorageDirs.getCacheDir(context);
      rootDir = StorageDirs.getRootDir(context);
      // rootDir falls back to cacheDir when no root directory is returned, so build passes a null
      // rootDir only if cacheDir is also null.
      rootDir = rootDir != null ? rootDir : cacheDir;
      // 128 mb
      fileCache = new LruFileCache(128 * 1024 * 1024L);
      fileNameGenerator = new DefaultFileNameGenerator();
    }

    /**
     * Fields are public, so a caller may replace any default between construction and build.
     */
    public CacheConfig build() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4518982)) {
        return (CacheConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4518982);
      }
      return new CacheConfig(rootDir, cacheDir, fileNameGenerator, fileCache, sourceStorage);
    }
  }
}
