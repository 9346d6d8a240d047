// Stand-in for the image-loader fork: download progress (obfuscated name and members as the callers use them); nothing listens.
package com.squareup.picasso;

public class e0 {
    private static final d NONE = new d() {
        @Override
        public void a(String url, long bytesRead, long contentLength, boolean done) {
        }
    };

    public interface d {
        void a(String url, long bytesRead, long contentLength, boolean done);
    }

    /** The progress listener. */
    public static d b() {
        return NONE;
    }
}
