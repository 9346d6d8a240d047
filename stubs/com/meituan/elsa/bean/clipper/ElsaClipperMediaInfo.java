// Stand-in for the effects engine's clip: its file, kind, size, rotation and duration (ms).
package com.meituan.elsa.bean.clipper;

import com.meituan.elsa.enumation.ElsaClipperMediaType;

public class ElsaClipperMediaInfo {
    public String filePath;
    public ElsaClipperMediaType mediaType;
    public int width;
    public int height;
    public float rotate;
    public double duration;

    public String getFilePath() {
        return filePath;
    }

    public ElsaClipperMediaType getElsaClipperMediaType() {
        return mediaType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getRotate() {
        return rotate;
    }

    public double getDuration() {
        return duration;
    }
}
