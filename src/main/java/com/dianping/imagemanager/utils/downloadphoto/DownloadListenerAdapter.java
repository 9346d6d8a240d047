/*
 * Supplies empty default bodies for the start, finish, cancel and error callbacks of a download,
 * so a subclass overrides only the events it needs.
 */
package com.dianping.imagemanager.utils.downloadphoto;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public abstract class DownloadListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onStart(ArrayList<DownloadResult> results) {

    }

    public void onFinish(ArrayList<String> urls, ArrayList<DownloadResult> results, ArrayList<String> cacheKeys) {

    }

    public void onCancel(String cacheKey) {

    }

    public void onError(String cacheKey, DownloadResult result) {

    }
}
