// Stand-in for the image-loader fork: the listener told of every load (named by its use).
package com.squareup.picasso;

import android.view.View;

public interface ForkLoadListener {
    void onException(Exception exception, Object model, View view, String detail, boolean isFirstResource);

    void onResourceReady(Object resource, Object model, View view, boolean isFromMemory, boolean isFirstResource);
}
