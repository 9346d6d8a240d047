// Stand-in for the image-loader fork: a request listener (obfuscated name and members as the callers use them).
package com.squareup.picasso;

public interface i0 {
    /** The resource is ready; true when the listener handled it. */
    boolean b(Object resource, Object model, boolean isFromMemoryCache, boolean isFirstResource);

    /** The load failed; true when the listener handled it. */
    boolean a(Exception e, Object model, boolean isFirstResource);
}
