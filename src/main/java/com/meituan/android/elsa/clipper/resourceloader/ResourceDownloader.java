/*
 * Downloads a URL into the shared disk LRU cache and reports the local file path. getLocalPath
 * blocks the caller, and download runs on a Jarvis executor thread and reports through a callback.
 * Both look up the MD5 key of the URL first and return the cached file if it exists. Otherwise
 * they open an editor for the key, stream the response body into the entry's single value through
 * downloadTo, commit, and read the path back from a fresh snapshot. On a failed download or an
 * IOException the editor is aborted instead of committed.
 */
package com.meituan.android.elsa.clipper.resourceloader;

import android.content.Context;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.net.ClipperNetClient;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.Okio;

public class ResourceDownloader {
    public Context context;

    /**
     * onSuccess receives the original URL and the absolute cached path; every onFailure call in
     * this class passes -1 with a message.
     */
    public interface DownloadCallback {
        void onSuccess(String url, String localPath);
        void onFailure(int result, String info);
    }

    public ResourceDownloader(Context context) {
        this.context = context;
    }

    // 阻塞调用
    public String getLocalPath(String url) {
        // Returns "" if the cache is unavailable, edit returns null, the download fails, or an
        // IOException occurs.
        com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache diskLruCache = ResourceCache.getLruCache(context);
        if (diskLruCache == null) {
            return "";
        }
        String key = ResourceCache.md5(url);

        try {
            com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
            if (snapshot != null) {
                File file = (snapshot.getFile(0));
                if (file.exists()) {
                    ElsaLogger.info("ElsaClipper_", "FileDownloader", "file exist:" + file.getAbsolutePath());
                    return file.getAbsolutePath();
                }
            }
        } catch (IOException e) {
            ElsaLogger.exception("ElsaClipper_", "FileDownloader", e);
        }

            String path = "";
            com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache.Editor edit = null;
            try {
                edit = diskLruCache.edit(key);
                if (edit != null) {
                    if (downloadTo(url, edit.newOutputStream(0))) {
                        edit.commit();
                        // Clearing edit after commit keeps the catch block below from aborting an
                        // editor that was already committed.
                        edit = null;
                        // The path is read from a new snapshot of the committed entry, not from
                        // the editor.
                        com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
                        if (snapshot != null) {
                            File file = (snapshot.getFile(0));
                            if (file != null) {
                                path = file.getAbsolutePath();
                            }
                        }
                    } else {
                        if (edit != null) {
                            edit.abort();
                        }
                        ElsaLogger.error("ElsaClipper_", "FileDownloader", "download failed");
                    }
                }
            } catch (IOException e) {
                ElsaLogger.exception("ElsaClipper_", "FileDownloader", e);
                if (edit != null) {
                    try {
                        edit.abort();
                    } catch (Exception ignored) {
                    }
                }
            }

            return path;
    }

    /**
     * Runs the request synchronously on the calling thread. Success means a non-null body was
     * fully copied. The sink wraps the given stream and is closed on both paths, which also closes
     * that stream. IOExceptions from execute or writeAll reach the caller, which aborts the
     * editor.
     */
    public boolean downloadTo(String url, OutputStream outputStream) throws IOException {
        ElsaLogger.info("ElsaClipper_", "FileDownloader", "start to download:" + url);

        Response<ResponseBody> response = ClipperNetClient.getService(context).downloadFile(url).execute();
        // 写到本地
        BufferedSink sink = Okio.buffer(Okio.sink(outputStream));
        ResponseBody body = response.body();
        if (body == null) {
            sink.close();
            ElsaLogger.error("ElsaClipper_", "FileDownloader", "download failed:" + url);
            return false;
        }
        sink.writeAll(Okio.source(body.source()));
        sink.close();
        return true;
    }

    /**
     * The callback may be null, and every result is delivered on the executor thread, not the
     * caller's.
     */
    public void download(final String url, final DownloadCallback callback) {
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String key = ResourceCache.md5(url);
                com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache diskLruCache = ResourceCache.getLruCache(context);
                if (diskLruCache == null) {
                    if (callback != null) {
                        callback.onFailure(-1, "Disk lru cache is null.");
                    }
                    return;
                }

                try {
                    com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
                    if (snapshot != null) {
                        File file = (snapshot.getFile(0));
                        if (file.exists()) {
                            ElsaLogger.info("ElsaClipper_", "FileDownloader", "file exist:" + file.getAbsolutePath());
                            if (callback != null) {
                                callback.onSuccess(url, file.getAbsolutePath());
                            }
                            return;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache.Editor edit = null;
                try {
                    edit = diskLruCache.edit(key);
                    if (edit != null) {
                        OutputStream os = edit.newOutputStream(0);
                        if (downloadTo(url, os)) {
                            edit.commit();
                            // Cleared so that an IOException thrown inside deliverCachedFile does
                            // not abort the committed editor.
                            edit = null;
                            deliverCachedFile(diskLruCache, callback, url, key);
                        } else {
                            if (edit != null) {
                                edit.abort();
                            }
                            if (callback != null) {
                                callback.onFailure(-1, "download failed");
                            }
                        }
                    } else if (callback != null) {
                        callback.onFailure(-1, "Disk lru cache editor is null.");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (edit != null) {
                        try {
                            edit.abort();
                        } catch (Exception ignored) {
                        }
                    }
                    if (callback != null) {
                        callback.onFailure(-1, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Does nothing without a callback. Otherwise it reports the committed entry's path, or
     * onFailure if the snapshot or its file is null. An IOException from get reaches the catch in
     * download, which calls onFailure with its message.
     */
    public final void deliverCachedFile(com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache diskLruCache,
        DownloadCallback callback, String url, String key) throws IOException {
        if (callback == null) {
            return;
        }
        com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
        if (snapshot == null) {
            callback.onFailure(-1, "Disk lru cache snapshot is null.");
            return;
        }

        File file = (snapshot.getFile(0));
        if (file == null) {
            callback.onFailure(-1, "Disk lru cache file is null.");
            return;
        }

        callback.onSuccess(url, file.getAbsolutePath());
    }
}
