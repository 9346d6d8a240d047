// Stand-in for the image-loader fork: bitmap decode formats (obfuscated name as the callers use it).
package com.squareup.picasso;

public enum f { PREFER_RGB_565, PREFER_ARGB_8888 }
