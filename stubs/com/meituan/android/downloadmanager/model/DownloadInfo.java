// Stand-in for the download manager's download record: the file it writes and how far it got.
package com.meituan.android.downloadmanager.model;

public class DownloadInfo {
    public String url;
    public String filePath;
    public long currentBytes;
    public long totalBytes;
}
