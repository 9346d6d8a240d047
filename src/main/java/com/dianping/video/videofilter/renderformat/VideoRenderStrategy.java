/*
 * Base for strategies that hold per-frame render data: an array of FrameRenderInfo, each with an
 * ordered list of EffectItem filters, plus a config model. Subclasses decide only how coordinates
 * follow a new canvas size, while the shared methods edit the filter lists. resetFilters rebuilds
 * every frame's list, starting with a transform filter and flattening nested filter groups.
 * insertFilterInfo and removeFilter then adjust a single frame by index, so frameRenderInfos must
 * be set before any of these run.
 */
package com.dianping.video.videofilter.renderformat;

import com.dianping.video.model.EffectConfig;
import com.dianping.video.model.EffectItem;
import com.dianping.video.model.FrameRenderInfo;
import com.dianping.video.videofilter.gpuimage.FilterGroup;
import com.dianping.video.videofilter.gpuimage.GPUImageFilter;
import com.dianping.video.videofilter.gpuimage.GPUImageTransformFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public abstract class VideoRenderStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "f";
    public ArrayList<EffectItem> filterInfos;
    public FrameRenderInfo[] frameRenderInfos;
    /**
     * Config read by setRenderSize and toString; it must be assigned before setRenderSize is
     * called.
     */
    public EffectConfig renderStrategyModel;

    public ArrayList<EffectItem> getFilterInfos() {
        return filterInfos;
    }

    public FrameRenderInfo[] getFrameRenderInfos() {
        return frameRenderInfos;
    }

    public void setFrameRenderInfos(FrameRenderInfo[] infos) {
        frameRenderInfos = infos;
    }

    public void insertFilterInfo(int frameIndex, int filterIndex, EffectItem filterInfo) {
        if (PatchProxy.isSupport(new Object[]{frameIndex, filterIndex, filterInfo}, this,
                changeQuickRedirect, 1579386)) {
            PatchProxy.accessDispatch(new Object[]{frameIndex, filterIndex, filterInfo},
                    this, changeQuickRedirect, 1579386);
            return;
        }

        // A null item, or one with neither a filter instance nor a filter class, is ignored.
        if (filterInfo == null || (filterInfo.filter == null && filterInfo.filterClass == null)) return;

        // An index past the end appends instead of throwing: with 3 filters, index 5 adds at
        // position 3. An index equal to size also appends through add(index), while a negative
        // index still throws, as does a frameIndex out of range.
        if (filterIndex > frameRenderInfos[frameIndex].filters.size()) {
            frameRenderInfos[frameIndex].filters.add(filterInfo);
        } else {
            frameRenderInfos[frameIndex].filters.add(filterIndex, filterInfo);
        }
    }

    /**
     * 重置每一帧的滤镜列表：先放入变换滤镜，再加入给定的滤镜（滤镜组会被展开）
     */
    public void resetFilters(EffectItem trueFilterInfoFromGroup) {
        if (PatchProxy.isSupport(new Object[]{trueFilterInfoFromGroup}, this, changeQuickRedirect, 7291604)) {
            PatchProxy.accessDispatch(new Object[]{trueFilterInfoFromGroup}, this, changeQuickRedirect, 7291604);
            return;
        }

        for (FrameRenderInfo info : frameRenderInfos) {
            // Clearing first and then adding the transform filter keeps it at index 0, so any
            // filter from the argument lands at index 1 or later.
            info.filters.clear();
            info.filters.add(new EffectItem(GPUImageTransformFilter.class));

            // An empty item leaves each frame with only the transform filter.
            if (trueFilterInfoFromGroup.isEmpty()) continue;

            // A group is never added itself; only its leaf filters are added, in order. A
            // non-group item is added as the same EffectItem instance to every frame.
            if (trueFilterInfoFromGroup.filter instanceof FilterGroup) {
                flattenFilters(info.filters, (FilterGroup) trueFilterInfoFromGroup.filter);
            } else {
                info.filters.add(trueFilterInfoFromGroup);
            }
        }
    }

    /**
     * Depth-first walk that puts a nested group's leaves where the group sits: a group [A, group
     * [B, C], D] appends A, B, C, D. Each leaf is wrapped in a new EffectItem that carries only
     * the filter.
     */
    public final void flattenFilters(ArrayList<EffectItem> targetFilters, FilterGroup filterGroup) {
        if (PatchProxy.isSupport(new Object[]{targetFilters, filterGroup}, this, changeQuickRedirect, 3693980)) {
            PatchProxy.accessDispatch(new Object[]{targetFilters, filterGroup}, this, changeQuickRedirect, 3693980);
            return;
        }

        for (int i = 0; i < filterGroup.getFilters().size(); i++) {
            GPUImageFilter filter = (GPUImageFilter) filterGroup.getFilters().get(i);
            if (filter instanceof FilterGroup) {
                flattenFilters(targetFilters, (FilterGroup) filter);
            } else {
                EffectItem info = new EffectItem();
                info.filter = filter;
                targetFilters.add(info);
            }
        }
    }

    public void removeFilter(int frame, GPUImageFilter filter) {
        if (PatchProxy.isSupport(new Object[]{frame, filter}, this, changeQuickRedirect, 14324962)) {
            PatchProxy.accessDispatch(new Object[]{frame, filter}, this, changeQuickRedirect, 14324962);
            return;
        }

        // A null filter makes the call a no-op.
        if (filter == null) return;

        ArrayList<EffectItem> filters = frameRenderInfos[frame].getFilters();
        Iterator<EffectItem> iterator = filters.iterator();
        while (iterator.hasNext()) {
            EffectItem temp = iterator.next();
            // Matches by reference, so an equal but distinct filter object is not removed, and the
            // break means only the first match is removed, leaving any later duplicates.
            if (temp.filter == filter) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Writes the frame size, not the canvas size, onto renderStrategyModel.
     */
    public void setRenderSize(int width, int height) {
        if (PatchProxy.isSupport(new Object[]{width, height}, this, changeQuickRedirect, 12927151)) {
            PatchProxy.accessDispatch(new Object[]{width, height}, this, changeQuickRedirect, 12927151);
            return;
        }

        renderStrategyModel.setFrameWidth(width);
        renderStrategyModel.setFrameHeight(height);
    }

    /**
     * Called with the config and a new canvas size; the normal and canvas strategies store that
     * size on model and recompute each frame's coordinates, while the empty strategy does nothing.
     */
    public abstract void updateCoordinates(EffectConfig model, int canvasWidth, int canvasHeight);

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16482875)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16482875);
        }

        return "VideoRenderStrategy{" +
                "renderStrategyModel=" + renderStrategyModel +
                ", frameRenderInfos=" + Arrays.toString(frameRenderInfos) +
                '}';
    }
}
