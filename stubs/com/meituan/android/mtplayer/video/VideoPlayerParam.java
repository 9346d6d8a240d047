// Stand-in for the video player library: what to play, where its cache would go, its caching proxies by name and its proxy download listener.
package com.meituan.android.mtplayer.video;

import android.content.Context;

import com.meituan.android.mtplayer.video.proxy.CacheProxy;
import com.meituan.android.mtplayer.video.proxy.ProxyDownload;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerParam {
    public final String url;
    public String cacheDir;
    public final Map<String, CacheProxy> proxyServers = new HashMap<>();
    public ProxyDownload.Listener downloadListener;

    public VideoPlayerParam(String url) {
        this.url = url;
    }

    public void setCacheConfig(Context context, String dirName) {
        this.cacheDir = context.getCacheDir() + "/" + dirName;
    }

    public void setProxyServer(String name, CacheProxy proxy) {
        proxyServers.put(name, proxy);
    }

    public void setDownloadListener(ProxyDownload.Listener listener) {
        this.downloadListener = listener;
    }
}
