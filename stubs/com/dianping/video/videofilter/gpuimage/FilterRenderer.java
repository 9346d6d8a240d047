// Stand-in for the video SDK's offscreen filter renderer (a GPU renderer, not rebuilt): it draws
// nothing, so the filtered bitmap is the image it was given.
package com.dianping.video.videofilter.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class FilterRenderer {
    private Bitmap image;

    public FilterRenderer(Context context) {
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setFilter(GPUImageFilter filter) {
    }

    public Bitmap getFilteredBitmap() {
        return image;
    }
}
