// Stand-in for the image-loader fork: the loader of http(s) URLs (obfuscated name as the callers use it).
package com.squareup.picasso.load.data;

import com.squareup.picasso.model.d;

import java.io.InputStream;

public interface c extends ModelLoader<d, InputStream> {
}
