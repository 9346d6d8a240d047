// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its bundle downloader, which has no bundle server to fetch from
package com.sankuai.waimai.alita.bundle.download;

import com.sankuai.waimai.alita.bundle.download.record.DownloadRecord;
import com.sankuai.waimai.alita.bundle.download.update.BundleInfo;

public class AlitaBundleDownloader {
    /** The download of a bundle: it starts, then fails with -1, as nothing serves bundles here. */
    public void downloadTemplate(BundleInfo bundle, DownloadRecord record, Callback callback) {
        callback.onDownloadStart(bundle.bundleName);
        callback.onFailed(bundle.bundleName, -1);
    }

    public interface Callback {
        default void onSuccess(String bundleName, String path, String version) {
        }

        default void onFailed(String bundleName, int reason) {
        }

        default void onProgress(String bundleName, double progress) {
        }

        default void onDownloadStart(String bundleName) {
        }
    }
}
