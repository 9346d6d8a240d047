package com.meituan.android.common.locate.log;

import android.content.Context;

import com.meituan.android.common.locate.remote.RemoteConfig;

import okhttp3.OkHttpClient;

/**
 * Sends Alog's files through RemoteLogRepo (which posts with its own HTTP client) and counts
 * what went out in ALogStrategy.
 */
public class LogUploader {
    private final Context context;

    public LogUploader(Context context, RemoteConfig remoteConfig, OkHttpClient client, UploadStrategy strategy) {
        this.context = context;
    }

    /** Every file, the one being written included. */
    public void uploadAll() {
        counted(RemoteLogRepo.uploadFileCompulsory(context));
    }

    /** The full files only. */
    public void uploadFileReachedLimited() {
        counted(RemoteLogRepo.uploadFileReachedLimited(context));
    }

    private void counted(int count) {
        if (count > 0) {
            ALogStrategy.onReportSuccess(context, count);
        }
    }
}
