// Stand-in for the image-loader fork: the loader of http(s) URLs (named by its use).
package com.squareup.picasso.load.data;

import com.squareup.picasso.model.ImageUrl;

import java.io.InputStream;

public interface UrlLoader extends ModelLoader<ImageUrl, InputStream> {
}
