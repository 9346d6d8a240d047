// Stand-in for the video SDK's GPU filter (a renderer, not rebuilt): a filter keeps the bitmap it
// draws; nothing is drawn here.
package com.dianping.video.videofilter.gpuimage;

import android.graphics.Bitmap;

public class GPUImageFilter {
    public Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
