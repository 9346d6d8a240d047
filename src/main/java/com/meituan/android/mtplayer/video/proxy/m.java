// The proxy's download listener type (shrunk name, as its callers use it): told of a source's
// progress, interruption and failure.
package com.meituan.android.mtplayer.video.proxy;

public class m {
    public interface d {
        void a(String url, int rate);

        void c(String url);

        void d(String url, Exception exception);
    }
}
