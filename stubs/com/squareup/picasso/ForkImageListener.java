// Stand-in for the image-loader fork: a request listener (named by its use).
package com.squareup.picasso;

public interface ForkImageListener {
    boolean onResourceReady(Object resource, Object model, boolean isFirstResource, boolean isFromMemoryCache);

    boolean onException(Exception e, Object model, boolean isFirstResource);
}
