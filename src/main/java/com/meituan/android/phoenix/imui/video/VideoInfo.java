package com.meituan.android.phoenix.imui.video;

/**
 * A recorded video as the recording screen reports it. The one-letter getters are the names its
 * readers use: a duration (ms), b height, c cover image path, d size in bytes, e video path,
 * f width.
 */
public class VideoInfo {
    public String path;
    public String coverPath;
    public int duration;
    public int size;
    public short width;
    public short height;

    public VideoInfo(String path, String coverPath, int duration, int size, short width, short height,
                     int coverWidth, int coverHeight) {
        this.path = path;
        this.coverPath = coverPath;
        this.duration = duration;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public long a() {
        return duration;
    }

    public short b() {
        return height;
    }

    public String c() {
        return coverPath;
    }

    public int d() {
        return size;
    }

    public String e() {
        return path;
    }

    public short f() {
        return width;
    }
}
