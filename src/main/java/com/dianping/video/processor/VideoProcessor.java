/*
 * Manages effect overlays for a video render. An EffectFilter becomes a material segment with its
 * own VideoDecoder running on a shared pool, while any other filter goes straight to the
 * pipeline's GPU filter list. Decoders call back through the DecoderCallback methods to configure,
 * advance or end the segment whose id matches. processFrame decodes each overlay up to the given
 * time, then has the pipeline compose the frame. addFilter puts each render state into both this
 * list and the pipeline's.
 */
package com.dianping.video.processor;

import com.dianping.video.log.LogManager;
import com.dianping.video.template.decoder.Decoder;
import com.dianping.video.template.decoder.VideoDecoder;
import com.dianping.video.template.model.material.core.EffectMaterial;
import com.dianping.video.template.model.tracksegment.MaterialTrackSegment;
import com.dianping.video.template.render.BaseRenderState;
import com.dianping.video.template.render.CompositeRenderState;
import com.dianping.video.template.render.MaterialRenderState;
import com.dianping.video.util.ExceptionUtils;
import com.dianping.video.videofilter.gpuimage.EffectFilter;
import com.dianping.video.videofilter.gpuimage.GPUImageFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @Description:视频处理器
 */
public class VideoProcessor implements Decoder.DecoderCallback {
    /**
     * Set by addFilter; replaceFilter detaches it, and detachFilter clears it when that same
     * object is detached.
     */
    public GPUImageFilter currentFilter;
    public RenderPipeline renderPipeline;
    /**
     * Keyed by segment id, and effects are looked up by the effect path; a second put with the
     * same key replaces the earlier entry.
     */
    public HashMap<String, Decoder> decoders;
    public List<MaterialRenderState> segments;

    public int frameRate;
    public int direction;
    /**
     * Fixed at two threads with an unbounded queue and shared by every decoder made in addFilter;
     * once removeFilter shuts it down, this processor never restarts it.
     */
    public ThreadPoolExecutor decodeExecutor = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public VideoProcessor() {
        segments = new ArrayList<>();
        decoders = new HashMap<>();
        renderPipeline = new RenderPipeline();
    }

    @Override
    public void onRenderInfo(String path, int width, int height, int degree, int frameRate, long duration, long startTimeUs) {
        LogManager.getInstance().logInfo(RenderPipeline.class, "onRenderInfo", "init Segment :" + path + " : frame size = "
                + width + " - " + height + " : direction = " + degree + " : frameRate = " + frameRate + " : offsetPts = " + startTimeUs);
        // Only the first segment whose id equals path is configured with the callback's size,
        // degree and frame rate; the two setters below pass this processor's stored direction and
        // frameRate and reapply them to every segment.
        for (MaterialRenderState segment : segments) {
            if (segment.getSegmentId().equals(path)) {
                segment.configure(width, height, degree, frameRate);
                segment.setStartTime(startTimeUs);
                segment.setDuration(duration);
                setDirection(direction);
                setFrameRate(this.frameRate);
                break;
            }
        }
    }

    @Override
    public void stopSegment(String segmentId) {
        // The first matching segment is marked ended; its decoder stays in the map until detach or
        // release.
        for (MaterialRenderState segment : segments) {
            if (segment.getSegmentId().equals(segmentId)) {
                segment.markEnded();
                break;
            }
        }
    }

    @Override
    public void onSegmentUpdate(String segmentId, int layer, long frameTimeUs) {
        updateSegmentState(segmentId, layer, frameTimeUs);
    }

    public final void updateSegmentState(String segmentId, int layer, long frameTimeUs) {
        // Ids are matched in list order and only the first match is updated; an unknown id changes
        // nothing.
        for (BaseRenderState renderState : segments) {
            if (renderState.getSegmentId().equals(segmentId)) {
                renderState.setLayer(layer);
                renderState.updateFrameTime(frameTimeUs);
                break;
            }
        }
    }

    public void addFilter(GPUImageFilter videoFilter, int frameWidth, int frameHeight) {
        currentFilter = videoFilter;
        if (videoFilter instanceof EffectFilter) {
            EffectFilter effectFilter = (EffectFilter) videoFilter;
            EffectMaterial effectMaterial = new EffectMaterial(effectFilter.getPath(), "effect");
            effectMaterial.setPath(effectFilter.getPath());
            effectMaterial.setLoop(effectFilter.isLoop());
            effectMaterial.setDuration(effectFilter.getDuration());
            MaterialTrackSegment segment = new MaterialTrackSegment(effectFilter.getPath(), effectMaterial);
            segment.setEnabled(true);
            // 初始化解码器
            VideoDecoder decoderBase = new VideoDecoder(segment.getMaterial(), segment.getId());
            decoderBase.setCallback(this);
            decoderBase.setExecutor(decodeExecutor);
            // prepare and start run before anything is recorded, so on failure the decoder is
            // stopped and released, nothing is added to either list or the map, and the error is
            // only logged.
            try {
                decoderBase.prepare();
                decoderBase.start(0, false);
            } catch (Exception e) {
                decoderBase.stop();
                decoderBase.release();
                LogManager.getInstance().logError(VideoProcessor.class, "decoder init exception is " + ExceptionUtils.getStackTraceString(e));
                return;
            }
            // detachFilter and removeFilter look decoders up by the effect path, so they find this
            // one only when the segment id equals that path.
            MaterialRenderState renderState = new MaterialRenderState(segment);
            segments.add(renderState);
            decoders.put(segment.getId(), decoderBase);
            renderPipeline.addSegment(renderState);
        } else {
            // Non-effect filters skip decoding entirely and are added to the GPU filter list,
            // creating the GPU renderer at this size if needed.
            renderPipeline.renderFrame(videoFilter, frameWidth, frameHeight);
        }
    }

    public void replaceFilter(GPUImageFilter videoFilter, int frameWidth, int frameHeight) {
        // The current filter is detached first, so a replaced effect frees its segment and decoder
        // before the new decoder is prepared.
        this.detachFilter(currentFilter, frameWidth, frameHeight);
        this.addFilter(videoFilter, frameWidth, frameHeight);
    }

    public void removeFilter(GPUImageFilter filter, boolean tryFinish) {
        // Only the decoder is stopped; the segment and its map entry remain until detachFilter or
        // release frees them.
        if (filter instanceof EffectFilter) {
            EffectFilter effectFilter = (EffectFilter) filter;
            String segmentId = effectFilter.getPath();
            Decoder decoder = decoders.get(segmentId);
            if (decoder instanceof VideoDecoder) {
                ((VideoDecoder) decoder).stop();
            }
        }
        // shutdown lets tasks already queued run but rejects new ones, which affects every decoder
        // of this processor.
        if (tryFinish) {
            if (!decodeExecutor.isShutdown()) {
                decodeExecutor.shutdown();
            }
        }
    }

    public void release() {
        // Decoders and this list are freed first, then the pipeline releases its segments,
        // template and GPU renderer.
        this.releaseSegments();
        renderPipeline.release();
    }

    /**
     * 释放片段及其解码器
     */
    public void releaseSegments() {
        // The iterator's remove lets segments leave the list during the loop without a
        // ConcurrentModificationException; each decoder found by the segment id is released and
        // unmapped.
        Iterator<MaterialRenderState> iterator = segments.iterator();
        while (iterator.hasNext()) {
            BaseRenderState renderState = iterator.next();
            String key = renderState.getSegmentId();
            Decoder decoderBase = decoders.get(key);
            if (decoderBase != null) {
                decoderBase.release();
                decoders.remove(key);
            }
            iterator.remove();
        }
        // The GPU renderer survives this call, so filters can be added again afterwards.
        renderPipeline.finishGpu();
    }

    public void detachFilter(GPUImageFilter videoFilter, int frameWidth, int frameHeight) {
        // Compared by identity, so detaching an older filter keeps the current one set.
        if (currentFilter == videoFilter) {
            currentFilter = null;
        }
        if (videoFilter instanceof EffectFilter) {
            String segmentId = ((EffectFilter) videoFilter).getPath();
            // Only the first segment with this id is removed from both lists. The pipeline
            // releases it, and the loop then stops at once, so the index loop never sees a
            // shifted list.
            for (int i = 0; i < segments.size(); i++) {
                MaterialRenderState renderState = segments.get(i);
                // 1. 释放资源
                if (renderState.getSegmentId().equals(segmentId)) {
                    segments.remove(renderState);
                    renderPipeline.removeSegment(renderState);
                    break;
                }
            }
            // 2. 释放解码器
            if (decoders.containsKey(segmentId)) {
                Decoder decoderBase = decoders.get(segmentId);
                if (decoderBase != null) {
                    decoderBase.release();
                    decoders.remove(segmentId);
                }
            }
        } else {
            // Non-effect filters are taken off the GPU filter list, creating the GPU renderer
            // first if none exists.
            renderPipeline.drawOverlay(videoFilter, frameWidth, frameHeight);
        }
    }

    public int processFrame(long timelineUs, int contentLayer, int frameWidth, int frameHeight) {
        int finalTextureId;
        // A layer of -1 means nothing is decoded or drawn, and -1 is returned as the texture id.
        if (contentLayer == -1) { // 1. decode and render frame of video to texture id
            return -1;
        }
        // Every overlay is decoded up to timelineUs before the pipeline composes the frame at the
        // end.
        for (MaterialRenderState overlayRenderer : segments) {
            // The map and size checks hold on every pass; in effect only segments with a positive
            // duration are decoded.
            if (decoders != null && segments.size() > 0 && overlayRenderer.getDuration() > 0) {
                // Frames are decoded one at a time while the segment still needs one for
                // timelineUs, stopping early once its decoder is gone or finished.
                while (overlayRenderer.shouldRender(timelineUs)) {
                    Decoder decoderBase = decoders.get(overlayRenderer.getSegmentId());
                    if (decoderBase == null) {
                        break;
                    }
                    // Each mapped decoder comes from addFilter, which only maps VideoDecoder
                    // instances, so this cast holds.
                    VideoDecoder videoDecoder = (VideoDecoder) decoderBase;
                    if (videoDecoder.finished) {
                        break;
                    }
                    try {
                        decoderBase.decodeFrame();
                    } catch (Exception e) {
                        // A failed decode stops, releases and unmaps the decoder, so later frames
                        // skip decoding for this segment; its render state stays in both lists.
                        videoDecoder.stop();
                        decoderBase.release();
                        decoders.remove(overlayRenderer.getSegmentId());
                        LogManager.getInstance().logError(VideoProcessor.class, " decoder status is " + videoDecoder.finished + " , render:  exception is " + ExceptionUtils.getStackTraceString(e));
                        break;
                    }
                }
                // A playable segment that still has a decoder has it moved to the segment-local
                // time of timelineUs, and its state is reset.
                if (overlayRenderer.isPlayable() && decoders.containsKey(overlayRenderer.getSegmentId())) {
                    decoders.get(overlayRenderer.getSegmentId()).seekTo(overlayRenderer.toLocalTime(timelineUs));
                    overlayRenderer.reset();
                }
            }
        }
        // 2. render template layer and overlay effect layer on top and generate final output
        finalTextureId = renderPipeline.processFrame(timelineUs, contentLayer, frameWidth, frameHeight);
        return finalTextureId;
    }

    /**
     * 设置输出帧率
     */
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        // The rate is stored for later onRenderInfo calls and passed to every non-null segment
        // through setOffsetY.
        for (MaterialRenderState segment : segments) {
            if (segment != null) {
                segment.setOffsetY(frameRate);
            }
        }
    }

    /**
     * 设置输出帧方向
     */
    public void setDirection(int direction) {
        this.direction = direction;
        // Stored for later onRenderInfo calls and passed to every non-null segment through
        // setOffsetX.
        for (MaterialRenderState segment : segments) {
            if (segment != null) {
                segment.setOffsetX(direction);
            }
        }
    }

    public float[] getTransformMatrix() {
        // The pipeline needs a template renderer set first, or this throws NullPointerException.
        return renderPipeline.getTransformMatrix();
    }

    public void setTemplateRenderer(CompositeRenderState compositeRenderState) {
        renderPipeline.setTemplateRenderer(compositeRenderState);
    }
}
