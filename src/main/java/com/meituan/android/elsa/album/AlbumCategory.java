package com.meituan.android.elsa.album;

/**
 * The kinds of media an album shows: all of them, or images, videos or GIFs alone.
 */
public enum AlbumCategory {
    All,
    Image,
    Video,
    Gif
}
