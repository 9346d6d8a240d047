// Stand-in for the image-loader fork: a request listener (named by its use).
package com.squareup.picasso;

public interface ForkRequestListener {
    /** The resource is ready; true when the listener handled it. */
    boolean onResourceReady(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource);

    /** The load failed; true when the listener handled it. */
    boolean onException(Exception e, Object model, boolean isFirstResource);
}
