// Stand-in for the UGC module's asset downloader (filters, stickers): where a downloaded asset lies,
// under the app's files in ugc_download/, named by its link's last segment; none is downloaded here.
package com.meituan.android.ugc.edit.utils.download;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.singleton.AppContextProvider;

import java.io.File;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** The asset's local path once it is downloaded, else null. */
    public String getLocalPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(new File(AppContextProvider.getContext().getFilesDir(), "ugc_download"),
                String.valueOf(Uri.parse(url).getLastPathSegment()));
        return file.exists() ? file.getPath() : null;
    }
}
