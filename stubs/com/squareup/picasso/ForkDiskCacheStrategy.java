// Stand-in for the image-loader fork: disk-cache strategies (named by its use).
package com.squareup.picasso;

public enum ForkDiskCacheStrategy { NONE, SOURCE, RESULT, ALL }
