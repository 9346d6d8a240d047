// Stand-in for the video player library (P2): what to play, and where its cache would go.
package com.meituan.android.mtplayer.video;

import android.content.Context;

public class VideoPlayerParam {
    public final String url;
    public String cacheDir;

    public VideoPlayerParam(String url) {
        this.url = url;
    }

    public void setCacheConfig(Context context, String dirName) {
        this.cacheDir = context.getCacheDir() + "/" + dirName;
    }
}
