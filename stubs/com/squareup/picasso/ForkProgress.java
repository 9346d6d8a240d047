// Stand-in for the image-loader fork: download progress (named by its use); nothing listens.
package com.squareup.picasso;

public class ForkProgress {
    private static final ProgressListener NONE = new ProgressListener() {
        @Override
        public void onProgress(String url, long bytesRead, long contentLength, boolean done) {
        }
    };

    public interface ProgressListener {
        void onProgress(String url, long bytesRead, long contentLength, boolean done);
    }

    /** The progress listener. */
    public static ProgressListener getListener() {
        return NONE;
    }
}
