// Stand-in for the image-loader fork: a model loader (obfuscated name and members as the callers use them).
package com.squareup.picasso.load.data;

public interface b<M, T> {
    DataFetcher<T> a(M model, int width, int height);
}
