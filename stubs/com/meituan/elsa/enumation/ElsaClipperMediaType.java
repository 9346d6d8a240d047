// Stand-in for the effects engine's clip kinds.
package com.meituan.elsa.enumation;

public enum ElsaClipperMediaType {
    ELSA_CLIPPER_MEDIA_IMAGE,
    ELSA_CLIPPER_MEDIA_VIDEO
}
