// Stand-in for the image-loader fork: the listener told of every load (obfuscated name and members as the callers use them).
package com.squareup.picasso;

import android.view.View;

public interface q {
    void a(Exception exception, Object model, View view, String detail, boolean isFirstResource);

    void b(Object resource, Object model, View view, boolean isFromMemory, boolean isFirstResource);
}
