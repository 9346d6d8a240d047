// The proxy's download listener type: told of a source's progress, interruption and failure.
package com.meituan.android.mtplayer.video.proxy;

public class ProxyDownload {
    public interface Listener {
        void onProgress(String url, int rate);

        void onInterrupted(String url);

        void onError(String url, Exception exception);
    }
}
