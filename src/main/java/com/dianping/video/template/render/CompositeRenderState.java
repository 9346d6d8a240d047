/*
 * Render state for one CompositeTrackSegment. The constructor copies the name, layer and looping
 * flag from the segment, derives endTime from the segment duration, and separates the placeholder
 * from the other elements. On its first call, renderFrame builds a TrackRenderer from a
 * RenderConfig. Every call then sets the time and, unless looping, the matrix before rendering.
 * The renderer is kept until release, so configure must run before the first renderFrame for its
 * size and rotation to take effect.
 */
package com.dianping.video.template.render;

import com.dianping.video.render.RenderConfig;
import com.dianping.video.render.TrackRenderer;
import com.dianping.video.template.model.TemplateElement;
import com.dianping.video.template.model.material.extra.PlaceholderExtra;
import com.dianping.video.template.model.tracksegment.CompositeTrackSegment;

import java.util.ArrayList;

public class CompositeRenderState extends BaseRenderState {
    public CompositeTrackSegment segment;
    public float[] matrix = new float[16];
    public boolean looping;
    public int zIndex;
    public boolean rendered;
    public PlaceholderExtra placeholderExtra;
    public ArrayList<TemplateElement> materials = new ArrayList<>();
    public TrackRenderer trackRenderer;
    public long endTime;

    public CompositeRenderState(CompositeTrackSegment segment) {
        super(segment);
        this.segment = segment;
        this.segmentId = segment.getName();
        this.looping = segment.getVisible();
        this.zIndex = segment.getLayer();
        this.rendered = false;
        // The segment duration is scaled by 1000, e.g. duration 4000 gives endTime 4000000.
        this.endTime = segment.getDuration() * 1000;
        splitMaterials();
    }

    @Override
    public void markEnded() {
        // Only a positive last frame time can shorten endTime. The new value is the smaller of the
        // current endTime and lastFrameTime minus the start time times 1000. For example,
        // lastFrameTime 5000000, start 2000 and endTime 4000000 give 3000000.
        if(lastFrameTime > 0) {
            endTime = Math.min(lastFrameTime - segment.getStartTime()*1000, endTime);
        }
        super.markEnded();
    }

    public void release() {
        if (trackRenderer != null) {
            trackRenderer.release();
            trackRenderer = null;
        }
    }

    /**
     * 将占位符与其余物料分开
     */
    public final void splitMaterials() {
        // When several placeholders are present, the last one is kept. Each one has its duration
        // set to the segment index minus the placeholder's layer.
        for (TemplateElement material : segment.getMaterials()) {
            if (material instanceof PlaceholderExtra) {
                placeholderExtra = (PlaceholderExtra) material;
                placeholderExtra.setDuration(getSegment().getIndex() - placeholderExtra.getLayer());
            } else {
                materials.add(material);
            }
        }
    }

    public int renderFrame(long timeUs, int width, int height) {
        if (trackRenderer == null) {
            RenderConfig config = new RenderConfig();
            config.height = getHeight();
            config.width = getWidth();
            config.trackHeight = segment.getHeight();
            config.trackWidth = segment.getWidth();
            config.layer = zIndex;
            config.offsetX = getRotation();
            // visibleOnly is fixed when the renderer is built; later changes to looping or
            // rendered never reach it.
            config.visibleOnly = !looping && !rendered;
            config.elements = materials;
            config.stickers = segment.getStickers();
            config.count = segment.getCount();
            trackRenderer = new TrackRenderer(config, width, height);
            trackRenderer.initialize();
        }
        trackRenderer.setTime(timeUs);
        if (!looping) trackRenderer.setMatrix(matrix);
        // Renders with the inherited layer field, which defaults to -1, not with zIndex.
        return trackRenderer.render(layer);
    }

    public float[] getMatrix() {
        return matrix;
    }

    public CompositeTrackSegment getSegment() {
        return segment;
    }

}
