// Stand-in for the IM SDK's media download listener (IMClient.registerMediaDownloadListener): told
// how each download of a file message's URL ends.
package com.sankuai.xm.im.transfer.download;

public interface MediaDownloadListener {
    /** The download of the URL is whole, at the path. */
    void onSuccess(String url, String path);

    /** The download of the URL stopped: CANCELED when it was cancelled, else FAILED. */
    void onFailure(String url, int code, String message);

    int FAILED = -1;
    int CANCELED = 15;
}
