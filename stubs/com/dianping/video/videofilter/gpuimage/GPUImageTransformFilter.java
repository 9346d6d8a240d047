// Stand-in for the video SDK's the transform filter (its GPU renderer is not rebuilt).
package com.dianping.video.videofilter.gpuimage;

public class GPUImageTransformFilter extends GPUImageFilter {
}
