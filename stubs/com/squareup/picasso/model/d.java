// Stand-in for the image-loader fork: a URL to load, with an optional network client (obfuscated name and members as the callers use them).
package com.squareup.picasso.model;

public class d {
    private final String url;
    private final Object client;

    public d(String url) {
        this(url, null);
    }

    public d(String url, Object client) {
        this.url = url;
        this.client = client;
    }

    /** The URL. */
    public String i() {
        return url;
    }

    /** The client to load it with, or null. */
    public Object c() {
        return client;
    }

    @Override
    public String toString() {
        return url;
    }
}
