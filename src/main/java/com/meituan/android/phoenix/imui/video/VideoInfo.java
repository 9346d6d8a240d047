package com.meituan.android.phoenix.imui.video;

/**
 * A recorded video as the recording screen reports it: its duration (ms), height, cover image
 * path, size in bytes, video path and width.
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

    public long getDuration() {
        return duration;
    }

    public short getHeight() {
        return height;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public short getWidth() {
        return width;
    }
}
