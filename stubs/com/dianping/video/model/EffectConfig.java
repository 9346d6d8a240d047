// Stand-in for the video SDK's effect settings: how overlays are scaled into the frame and the
// named filter (the SDK's renderer is not rebuilt).
package com.dianping.video.model;

public class EffectConfig {
    public enum ScaleType { CENTER_INSIDE, CENTER_CROP, FIT_XY }

    public ScaleType scaleType = ScaleType.CENTER_INSIDE;
    public String filterName;

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
