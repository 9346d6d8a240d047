// Stand-in for the image-loader fork: bitmap decode formats (named by its use).
package com.squareup.picasso;

public enum ForkDecodeFormat { PREFER_RGB_565, PREFER_ARGB_8888 }
