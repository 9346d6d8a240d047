// Stand-in for the niffler ad SDK's downloader: fetches one URL into a folder on a thread of its own
// and tells its listener, on the main thread, of the start, the progress and the end.
package com.sankuai.waimai.niffler.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.downloadmanager.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {
    public interface DownloadListener {
        void onStart(DownloadInfo downloadInfo);

        void onProgress(DownloadInfo downloadInfo);

        void onSuccess(DownloadInfo downloadInfo);

        void onFailure(Exception exc);

        void onError(Exception exc);
    }

    private final String url;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private Thread thread;

    public DownloadTask(String url) {
        this.url = url;
    }

    public synchronized void start(Context context, final String dir, final DownloadListener listener) {
        if (thread != null) {
            return;
        }
        cancelled = false;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(dir, listener);
            }
        }, "niffler-download");
        thread.start();
    }

    public void cancel() {
        cancelled = true;
    }

    private void download(String dir, final DownloadListener listener) {
        final DownloadInfo info = new DownloadInfo();
        info.url = url;
        String name = Uri.parse(url).getLastPathSegment();
        info.filePath = new File(dir, name == null ? "download.apk" : name).getPath();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                post(listener, null, new Exception("HTTP " + connection.getResponseCode()), false);
                return;
            }
            info.totalBytes = connection.getContentLength();
            post(listener, info, null, false);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(info.filePath)) {
                byte[] buffer = new byte[8192];
                int read;
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    info.currentBytes += read;
                    if (info.totalBytes > 0) {
                        post(listener, info, null, true);
                    }
                }
            }
            if (cancelled) {
                new File(info.filePath).delete();
                return;
            }
            info.totalBytes = info.currentBytes;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(info);
                }
            });
        } catch (final Exception e) {
            post(listener, null, e, true);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void post(final DownloadListener listener, final DownloadInfo info, final Exception error, final boolean later) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                if (error != null) {
                    if (later) {
                        listener.onError(error);
                    } else {
                        listener.onFailure(error);
                    }
                } else if (later) {
                    listener.onProgress(info);
                } else {
                    listener.onStart(info);
                }
            }
        });
    }
}
