/*
 * Renders a frame in two stages. A transform filter group first draws the input texture into its
 * own framebuffer, sized params.width by params.height, or width*2 by height when there are no
 * params. DynamicTemplateFilter then takes that output as its video texture and draws into the
 * caller's framebuffer. extracted, also reached through setParams, configures the filter and
 * rebuilds the group. It must run on the GL thread before renderFrame, because the group made in
 * the constructor is never initialized.
 */
package com.dianping.video.render;

import android.opengl.GLES20;

import com.dianping.video.config.PeacockHornConfig;
import com.dianping.video.template.filter.DynamicTemplateFilter;
import com.dianping.video.template.utils.TemplateBuffers;
import com.dianping.video.videofilter.gpuimage.GPUImageFilterGroup;
import com.dianping.video.videofilter.gpuimage.GPUImageRotation;
import com.dianping.video.videofilter.gpuimage.GPUImageTransformFilter;
import com.dianping.video.videofilter.gpuimage.TextureRotationUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the input texture through a filter group at double width, then combines it with a second
 * texture in a {@link DynamicTemplateFilter}.
 */
public class ViewportRenderer {
  public FloatBuffer unflippedTextureBuffer;

  public FloatBuffer textureBuffer;

  public FloatBuffer flippedTextureBuffer;

  public GPUImageFilterGroup filterGroup;

  public DynamicTemplateFilter filter;

  public RenderConfig params;

  public int width;

  public int height;

  /**
   * renderFrame passes the unflipped coordinates to the group and the flipped ones to the final
   * filter, with the CUBE buffer in both calls.
   */
  public ViewportRenderer(RenderConfig params, int width, int height) {
    this.params = params;
    this.width = width;
    this.height = height;
    GPUImageRotation ROTATION = GPUImageRotation.NORMAL;
    float[] TEXTURE =
        TextureRotationUtil.getRotation(ROTATION, false, true);
    flippedTextureBuffer =
        ByteBuffer.allocateDirect(TEXTURE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    flippedTextureBuffer.put(TEXTURE).position(0);
    float[] unflippedTexture =
        TextureRotationUtil.getRotation(ROTATION, false, false);
    unflippedTextureBuffer =
        ByteBuffer.allocateDirect(unflippedTexture.length * 4).order(ByteOrder.nativeOrder())
            .asFloatBuffer();
    unflippedTextureBuffer.put(unflippedTexture).position(0);
    textureBuffer =
        ByteBuffer.allocateDirect(TemplateBuffers.CUBE.length * 4).order(ByteOrder.nativeOrder())
            .asFloatBuffer();
    textureBuffer.put(TemplateBuffers.CUBE).position(0);

    filter = new DynamicTemplateFilter();

    filterGroup = new GPUImageFilterGroup();
    filterGroup.setConfig(PeacockHornConfig.filterGroupConfig);
  }

  /**
   * With params, the filter's texture size is half of params.width, so params of 1440 by 1280 give
   * 720 by 1280. Without params it is width by height while the group output is width*2, which
   * keeps the same halving.
   */
  public void extracted(boolean isRightHeart) {
    if (params != null) {
      filter.setAlphaLeft(params.alphaLeft);
      filter.setTexSize(params.width / 2, params.height);
      filter.setFboSize(width, height);
      filter.setScaleType(params.scaleType);
      filter.setDirection(params.direction);
      filter.setAspectType(params.aspectType);
    } else {
      filter.setTexSize(width, height);
      filter.setFboSize(width, height);
    }
    filter.setRightDirection(isRightHeart);
    filter.initFilter();
    filter.setUseFramebuffer(true);
    filter.setOutputSize(width, height);

    // Releasing the previous group stops repeated setParams calls from leaving its GL resources
    // behind.
    if (filterGroup != null) {
      filterGroup.releaseAll();
    }
    filterGroup = new GPUImageFilterGroup();
    filterGroup.addFilter(new GPUImageTransformFilter());
    filterGroup.init();
    // renderFrame() reads the group's output texture after drawing, as the filter's video texture.
    filterGroup.setKeepFramebuffer(true);
    if (params != null) {
      filterGroup.onOutputSizeChanged(params.width, params.height);
    } else {
      filterGroup.onOutputSizeChanged(width * 2, height);
    }
  }

  public void release(){
    if(filterGroup != null) {
      filterGroup.releaseAll();
      filterGroup = null;
    }
    if(filter != null){
      filter.destroy();
      filter = null;
    }
  }

  public int renderFrame(int textureId, int fboOutput) {
    // These match the group's output size set in extracted, so the viewport covers the group's
    // whole framebuffer.
    int w = width * 2;
    int h = height;
    if (params != null) {
      w = params.width;
      h = params.height;
    }
    int[] viewport = new int[]{0, 0, w, h};
    // glGetIntegerv overwrites the array with the current viewport. That viewport is restored
    // after the group draws, so the final filter draws with the caller's viewport.
    GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
    GLES20.glViewport(0, 0, w, h);
    filterGroup.onDraw(textureId, textureBuffer, unflippedTextureBuffer);
    GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
    filter.setVideoTexture(filterGroup.getOutputTexture());
    filter.drawFrame(fboOutput, textureBuffer, flippedTextureBuffer);
    return filter.getFramebufferTexture();
  }

  /**
   * A new params value takes effect only after extracted reconfigures the filter and rebuilds the
   * group, so both happen here.
   */
  public void setParams(RenderConfig peacockHornParam, boolean isRightHeart) {
    this.params = peacockHornParam;
    extracted(isRightHeart);
  }


}
