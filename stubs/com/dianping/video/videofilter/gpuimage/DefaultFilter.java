// Stand-in for the video SDK's the pass-through filter (its GPU renderer is not rebuilt).
package com.dianping.video.videofilter.gpuimage;

public class DefaultFilter extends GPUImageFilter {
}
