// Stand-in for the image-loader fork: a request listener (obfuscated name and members as the callers use them).
package com.squareup.picasso;

public interface ac {
    boolean a(Object resource, Object model, boolean isFirstResource, boolean isFromMemoryCache);

    boolean a(Exception e, Object model, boolean isFirstResource);
}
