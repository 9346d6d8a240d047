/*
 * Binds the generic load session to PhotoDownloadTask requests, adding no behaviour.
 */
package com.dianping.imagemanager.image.loader;

import com.meituan.robust.ChangeQuickRedirect;

public class PhotoLoadSession extends LoadSession<com.dianping.imagemanager.utils.downloadphoto.PhotoDownloadTask> {
    public static ChangeQuickRedirect changeQuickRedirect;
}
