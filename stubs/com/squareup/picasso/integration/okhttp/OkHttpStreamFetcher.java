// Stand-in for the image-loader fork: a fetcher that GETs a URL with OkHttp 2 (named by its use).
package com.squareup.picasso.integration.okhttp;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.model.ImageUrl;

import java.io.IOException;
import java.io.InputStream;

public class OkHttpStreamFetcher implements com.squareup.picasso.load.data.DataFetcher<InputStream> {
    private final OkHttpClient client;
    private final ImageUrl model;
    private InputStream stream;

    public OkHttpStreamFetcher(OkHttpClient client, ImageUrl model) {
        this.client = client != null ? client : new OkHttpClient();
        this.model = model;
    }

    @Override
    public InputStream loadData() throws Exception {
        Response response = client.newCall(new Request.Builder().url(model.toStringUrl()).build()).execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " for " + model.toStringUrl());
        }
        stream = response.body().byteStream();
        return stream;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public String getId() {
        return model.toStringUrl();
    }

    @Override
    public void cancel() {
    }
}
