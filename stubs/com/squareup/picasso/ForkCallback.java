// Stand-in for the image-loader fork: a load callback (named by its use).
package com.squareup.picasso;

public interface ForkCallback {
    void onSuccess();

    /** The load failed. */
    void onError();
}
