// Stand-in for the image-loader fork: the OkHttp 2 loader of http(s) URLs (named by its use).
package com.squareup.picasso.integration.okhttp;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.load.data.UrlLoader;
import com.squareup.picasso.model.ImageUrl;

import java.io.InputStream;

public class OkHttpUrlLoader implements UrlLoader {
    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public com.squareup.picasso.load.data.DataFetcher<InputStream> getResourceFetcher(ImageUrl model, int width, int height) {
        Object own = model.getClient();
        return new OkHttpStreamFetcher(own instanceof OkHttpClient ? (OkHttpClient) own : client, model);
    }
}
