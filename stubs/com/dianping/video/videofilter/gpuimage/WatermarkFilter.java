// Stand-in for the video SDK's watermark filter (a GPU filter, not rebuilt): it keeps its image and
// how strongly it would be blended; nothing is drawn.
package com.dianping.video.videofilter.gpuimage;

public class WatermarkFilter extends GPUImageFilter {
    public float intensity;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
