// Stand-in for the image-loader fork: a data fetcher (named by its use).
package com.squareup.picasso.load.data;

public interface DataFetcher<T> {
    /** Loads the data. */
    T loadData() throws Exception;

    /** Releases what loadData() opened. */
    void cleanup();

    String getId();

    void cancel();
}
