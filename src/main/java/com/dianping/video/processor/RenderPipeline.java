/*
 * Composes each output frame on the GPU. An optional template renderer draws the base texture, and
 * each segment with a non-zero size then draws over the previous result in list order. A lazily
 * created FilterRenderer draws the final texture and also holds the filter list that the add and
 * remove methods change. release frees segments, template and GPU renderer, and the GPU renderer
 * is built again on its next use.
 */
package com.dianping.video.processor;

import com.dianping.video.render.FilterRenderer;
import com.dianping.video.template.render.CompositeRenderState;
import com.dianping.video.template.render.MaterialRenderState;
import com.dianping.video.videofilter.gpuimage.GPUImageFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 视频生成渲染线
 */
public class RenderPipeline {
  // 片段列表
  public List<MaterialRenderState> segments;
  public CompositeRenderState templateRenderer;

  public FilterRenderer gpuRenderer;

  public RenderPipeline() {
    segments = new ArrayList<>();
  }

  /**
   * 向 GPU 渲染器添加滤镜
   */
  public void renderFrame(GPUImageFilter videoFilter, int frameWidth, int frameHeight) {
    this.ensureGpuRenderer(frameWidth, frameHeight);
    gpuRenderer.addFilter(videoFilter);
  }

  /**
   * Only the first call's size is used; later calls with another size keep the existing renderer
   * unchanged.
   */
  public final void ensureGpuRenderer(int frameWidth, int frameHeight) {
    if (this.gpuRenderer == null) {
      this.gpuRenderer = new FilterRenderer(frameWidth, frameHeight, true);
    }
  }

  /**
   * 释放资源
   */
  public void release() {
    // Segments are released before the list is cleared, then the template and GPU renderers; each
    // reference is nulled so a repeated release does nothing more.
    for (MaterialRenderState materialRenderState : segments) {
      materialRenderState.release();
    }
    segments.clear();
    if (templateRenderer != null) {
      templateRenderer.release();
      templateRenderer = null;
    }
    if (gpuRenderer != null) {
      gpuRenderer.release();
      gpuRenderer = null;
    }
  }

  public final void drawFrame(int textureId, int frameWidth, int frameHeight) {
    this.ensureGpuRenderer(frameWidth, frameHeight);
    gpuRenderer.onDrawFrame(textureId);
  }

  /**
   * Only the filter list is emptied; the GPU renderer object stays and can be reused.
   */
  public void finishGpu() {
    if (gpuRenderer != null) {
      gpuRenderer.clearFilters();
    }
  }

  public void removeSegment(MaterialRenderState renderState) {
    // The state is released before it is removed; remove drops only the first entry equal to it.
    renderState.release();
    segments.remove(renderState);
  }

  /**
   * 从 GPU 渲染器移除滤镜
   */
  public void drawOverlay(GPUImageFilter videoFilter, int frameWidth, int frameHeight) {
    this.ensureGpuRenderer(frameWidth, frameHeight);
    gpuRenderer.removeFilter(videoFilter);
  }

  public int processFrame(long timelineUs, int contentLayer, int frameWidth, int frameHeight) {

    // 1. render template layer
    int templateTextureId = -1;
    // With no template renderer the chain starts from -1, which is handed to the first segment as
    // its input texture.
    if (templateRenderer != null) {
      templateRenderer.setLayer(contentLayer);
      templateTextureId = templateRenderer.renderFrame(timelineUs, frameWidth, frameHeight);
    }

    // 2. overlay effect layer on top and generate final output
    int finalTextureId = templateTextureId;
    if (segments != null && segments.size() > 0) {
      for (MaterialRenderState overlayRenderer : segments) {
        // A segment with zero width or height adds no pass and leaves the running texture id as it
        // is.
        if (overlayRenderer.getWidth() == 0 || overlayRenderer.getHeight() == 0) {
          continue;
        }
        // With segments A then B, A draws over the template texture, B draws over A's output, and
        // B's id is drawn and returned.
        finalTextureId = overlayRenderer.renderFrame(finalTextureId, frameWidth, frameHeight);
      }
    }

    // gpu渲染
    this.drawFrame(finalTextureId, frameWidth, frameHeight);
    return finalTextureId;
  }

  /**
   * 添加片段
   */
  public void addSegment(MaterialRenderState segment) {
    segments.add(segment);

  }

  /**
   * A template renderer must be set first; with none this call throws NullPointerException.
   */
  public float[] getTransformMatrix() {
    return templateRenderer.getMatrix();
  }

  public void setTemplateRenderer(CompositeRenderState templateRenderer) {
    this.templateRenderer = templateRenderer;
  }
}
