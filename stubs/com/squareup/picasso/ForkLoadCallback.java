// Stand-in for the image-loader fork: a load callback (named by its use); its two constants are
// the disk-cache strategies that requests take.
package com.squareup.picasso;

public interface ForkLoadCallback {
    ForkLoadCallback SOURCE = new ForkLoadCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError() {
        }
    };
    ForkLoadCallback ALL = new ForkLoadCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError() {
        }
    };

    void onSuccess();

    /** The load failed. */
    void onError();
}
