// Stand-in for the remote-config SDK's blob download: there is no config server, so nothing is downloaded.
package com.meituan.android.common.horn2;

import java.io.File;

public final class BlobDownloader {
    private BlobDownloader() {
    }

    public static boolean download(String path, File target) {
        return false;
    }
}
