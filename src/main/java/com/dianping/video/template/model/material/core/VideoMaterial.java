/*
 * Material tagged with the type "videos" whose value holds the given uri. width, height and muted
 * are public and stay 0 or false until assigned.
 */
package com.dianping.video.template.model.material.core;

import com.dianping.video.template.model.TemplateMaterial;

public class VideoMaterial extends TemplateMaterial{

    public int width;
    public int height;

    public boolean muted;

    public VideoMaterial(String uri) {
        super("videos", uri);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isMuted() {
        return muted;
    }
}
