// Stand-in for the video SDK's GPU image rotation (a renderer's type, not rebuilt): how far a
// texture is turned when it is drawn.
package com.dianping.video.videofilter.gpuimage;

public enum GPUImageRotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
