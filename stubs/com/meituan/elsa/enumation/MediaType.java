// Stand-in for the effects engine's media kinds.
package com.meituan.elsa.enumation;

public enum MediaType {
    UNKNOWN,
    IMAGE,
    VIDEO,
    GIF
}
