// Stand-in for the video SDK's effect item: one filter laid over the video (the SDK's renderer is
// not rebuilt).
package com.dianping.video.model;

import com.dianping.video.videofilter.gpuimage.GPUImageFilter;

public class EffectItem {
    public GPUImageFilter filter;
}
