// Stand-in for the image-loader fork: a URL to load, with an optional network client (named by its use).
package com.squareup.picasso.model;

public class ImageUrl {
    private final String url;
    private final Object client;

    public ImageUrl(String url) {
        this(url, null);
    }

    public ImageUrl(String url, Object client) {
        this.url = url;
        this.client = client;
    }

    /** The URL. */
    public String toStringUrl() {
        return url;
    }

    /** The client to load it with, or null. */
    public Object getClient() {
        return client;
    }

    @Override
    public String toString() {
        return url;
    }
}
