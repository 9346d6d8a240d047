// Stand-in for the React Native container's download listener: the result of one bundle download.
package com.meituan.android.mrn.update;

public interface BundleDownloadListener {
    void onSuccess(DownloadSuccess success);

    void onProgress(DownloadProgress progress);

    void onError(DownloadError downloadError);

    class DownloadSuccess {
        public final ResponseBundle bundle;

        public DownloadSuccess(ResponseBundle bundle) {
            this.bundle = bundle;
        }
    }

    class DownloadProgress {
    }

    class DownloadError {
        public final Throwable error;

        public DownloadError(Throwable error) {
            this.error = error;
        }
    }
}
