// Stand-in for the image-loader fork: a model loader (named by its use).
package com.squareup.picasso.load.data;

public interface ModelLoader<M, T> {
    DataFetcher<T> getResourceFetcher(M model, int width, int height);
}
