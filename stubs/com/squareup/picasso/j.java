// Stand-in for the image-loader fork: disk-cache strategies (obfuscated name as the callers use it).
package com.squareup.picasso;

public enum j { NONE, SOURCE, RESULT, ALL }
