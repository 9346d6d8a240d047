// Stand-in for the image-loader fork: a data fetcher (obfuscated name and members as the callers use them).
package com.squareup.picasso.load.data;

public interface a<T> {
    /** Loads the data. */
    T b() throws Exception;

    /** Releases what b() opened. */
    void a();

    String getId();

    void cancel();
}
