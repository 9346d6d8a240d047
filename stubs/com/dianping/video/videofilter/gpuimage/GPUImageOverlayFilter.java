// Stand-in for the video SDK's the overlay (watermark) filter (its GPU renderer is not rebuilt).
package com.dianping.video.videofilter.gpuimage;

public class GPUImageOverlayFilter extends GPUImageFilter {
}
