// Stand-in for the video SDK's filter chain (its GPU renderer is not rebuilt): the filters in the
// order they would run.
package com.dianping.video.videofilter.gpuimage;

import java.util.ArrayList;
import java.util.List;

public class FilterGroup extends GPUImageFilter {
    public final List<GPUImageFilter> filters = new ArrayList<>();

    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }
}
