/*
 * Render state for one effect MaterialTrackSegment, drawing through a ViewportRenderer created on
 * first use. The RenderConfig is built once from size, layer, the material's loop flag and the
 * offsets, and is cached until release. The offset setters update the field; once a renderer
 * exists, they also update the cached config and push it to the renderer. shouldRender and
 * toLocalTime wrap incoming times within the duration scaled by 1000.
 */
package com.dianping.video.template.render;

import com.dianping.video.render.RenderConfig;
import com.dianping.video.render.ViewportRenderer;
import com.dianping.video.template.model.tracksegment.MaterialTrackSegment;

public class MaterialRenderState extends BaseRenderState {
    public MaterialTrackSegment segment;
    public RenderConfig params;
    public ViewportRenderer renderer;
    public int offsetX;
    public int offsetY;

    public MaterialRenderState(MaterialTrackSegment segment) {
        super(segment);
        this.segment = segment;
        this.segmentId = segment.getName();
    }

    public void release() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        params = null;
    }

    /**
     * Uses the segment's duration if positive, otherwise this state's own duration if positive,
     * otherwise the segment index.
     */
    public long getDuration() {
        if (segment.getDuration() > 0) return segment.getDuration();
        if (duration > 0) return duration;
        return segment.getIndex();
    }

    public RenderConfig getParams() {
        if (params == null) {
            params = new RenderConfig();
            params.width = getWidth();
            params.height = getHeight();
            params.layer = getLayer();
            params.loop = segment.getMaterial().isLoop();
            params.offsetX = offsetX;
            params.offsetY = offsetY;
        }
        return params;
    }

    public long toLocalTime(long timeUs) {
        if (ended) return 0;
        long duration = getDuration();
        // Wraps the time into one duration period, e.g. duration 2000 and time 5000000 gives
        // 1000000; a zero duration throws ArithmeticException.
        return timeUs % (duration * 1000);
    }

    public boolean isPlayable() {
        if (!segment.getEnabled()) return false;
        return ended;
    }

    public boolean shouldRender(long timeUs) {
        if (timeUs == lastFrameTime || ended) return false;
        long realTime = timeUs % (getDuration() * 1000);
        // Renders when the wrapped time differs from lastFrameTime by more than half a frame
        // interval and is less than 33333 behind it. At frameRate 30, integer division gives
        // 1000/30 = 33, so the threshold is 33000/2 = 16500.
        if (Math.abs(realTime - lastFrameTime) > (1000 / frameRate *1000) / 2 && lastFrameTime - realTime < 33333){
            return true;
        }
        return false;
    }

    public int renderFrame(int inputTexture, int width, int height) {
        if (renderer == null) {
            // updateFilters(true) runs only once, right after the renderer is created.
            renderer = new ViewportRenderer(getParams(), width, height);
            renderer.updateFilters(true);
        }
        return renderer.renderFrame(getLayer(), inputTexture);
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        // Without a renderer only the field changes; the cached config and renderer are updated
        // only once the renderer exists.
        if (renderer != null) {
            getParams().offsetY = offsetY;
            renderer.setParams(getParams(), true);
        }
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        if (renderer != null) {
            getParams().offsetX = offsetX;
            renderer.setParams(getParams(), true);
        }
    }
}
