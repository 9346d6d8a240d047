// Stand-in for the ride module's picture callback (its package is in no file): an image load's
// outcome for its URL, a failure noted in the device log and handed on to an optional callback.
package com.meituan.android.qcsc.business.operation.picture;

import android.util.Log;

import com.squareup.picasso.ForkLoadCallback;

public class PictureCallback implements ForkLoadCallback {
    public interface Callback {
        void onSuccess();

        void onError();
    }

    private final String url;
    private final Callback callback;

    public PictureCallback(String url) {
        this(url, null);
    }

    public PictureCallback(String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError() {
        Log.w("QcscPicture", "not loaded: " + url);
        if (callback != null) {
            callback.onError();
        }
    }
}
