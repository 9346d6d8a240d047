// Stand-in for the image-loader fork: a load callback (obfuscated name and members as the callers use them).
package com.squareup.picasso;

public interface e {
    void onSuccess();

    /** The load failed. */
    void a();
}
