/*
 * Blurs a texture on the GL thread by running it through a chain of GPU filters. The chain has an
 * optional transform pass, a downscale to a quarter, four alternating horizontal and vertical blur
 * passes, and an upscale by four. initBlur builds the chain, draw initializes it at width by
 * height, and renderTexture runs it once per frame and returns the group's output texture. The
 * calls must come in that order, and initBlur must run again after release, because release drops
 * the group.
 */
package com.dianping.video.render;

import android.opengl.GLES20;

import com.dianping.video.template.filter.BaseGLFilter;
import com.dianping.video.template.filter.ShaderFilter;
import com.dianping.video.template.model.material.extra.BlankExtra;
import com.dianping.video.template.utils.ShaderLoader;
import com.dianping.video.template.utils.TemplateBuffers;
import com.dianping.video.videofilter.gpuimage.GPUImageFilter;
import com.dianping.video.videofilter.gpuimage.GPUImageFilterGroup;
import com.dianping.video.videofilter.gpuimage.GPUImageRotation;
import com.dianping.video.videofilter.gpuimage.GPUImageTransformFilter;
import com.dianping.video.videofilter.gpuimage.TextureRotationUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

public class BlurRenderer {

  public GPUImageFilterGroup filterGroup;

  public FloatBuffer vertexBuffer;

  public FloatBuffer textureBuffer;

  public int width;

  public int height;

  public BlankExtra material;

  public GPUImageTransformFilter transformFilter;

  /**
   * Both buffers are filled once here and reused by every renderTexture call; position(0) rewinds
   * each one so GL reads from the first float.
   */
  public BlurRenderer(BlankExtra blankExtra, int width, int height) {
    this.width = width;
    this.height = height;
    this.material = blankExtra;
    float[] vertexCoord = TextureRotationUtil.getRotation(GPUImageRotation.NORMAL, false, true);
    vertexBuffer = ByteBuffer.allocateDirect(vertexCoord.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();
    vertexBuffer.put(vertexCoord).position(0);
    textureBuffer = ByteBuffer.allocateDirect(TemplateBuffers.CUBE.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();
    textureBuffer.put(TemplateBuffers.CUBE).position(0);
  }

  /**
   * With isRotated, the first pass is a transform filter that setTransform can later drive;
   * otherwise a plain pass-through filter takes that slot, so the chain has seven filters either
   * way.
   */
  public void initBlur(boolean isRotated) {
    filterGroup = new GPUImageFilterGroup();
    if (isRotated) {
      transformFilter = new GPUImageTransformFilter();
      filterGroup.addFilter(transformFilter);
    } else {
      filterGroup.addFilter(new GPUImageFilter());
    }
    List<String> blurryHorizontalShaders =
        ShaderLoader.loadShaders("default.vsh", "blurry_fragment_horizontal.fsh",
            true);
    List<String> blurryVerticalShaders =
        ShaderLoader.loadShaders("default.vsh", "blurry_fragment_vertical.fsh",
            true);
    // Downscale, run alternating horizontal/vertical blur passes, then scale back up.
    addScaleFilter(0.25f);
    ShaderFilter filter;
    // Even i picks the horizontal shader and odd i the vertical one, so the passes run H, V, H, V.
    for (int i = 0; i < 4; i++) {
      List<String> shaders = i % 2 == 0 ? blurryHorizontalShaders : blurryVerticalShaders;
      filter = new ShaderFilter(shaders.get(0), shaders.get(1));
      filterGroup.addFilter(filter);
    }
    addScaleFilter(4.0f);
  }

  /**
   * Start and end values are equal, so the transform shader applies a constant scale at full
   * alpha; the 0.25 and 4.0 passes multiply back to 1.
   */
  public final void addScaleFilter(float scale){
    List<String> shaderList =
            ShaderLoader.loadShaders("default.vsh", "transform_fragment.fsh", true);
    BaseGLFilter scaleFilter = new ShaderFilter(shaderList.get(0), shaderList.get(1));
    scaleFilter.setFloat("start_scale_x", scale);
    scaleFilter.setFloat("end_scale_x", scale);
    scaleFilter.setFloat("start_scale_y", scale);
    scaleFilter.setFloat("end_scale_y", scale);
    scaleFilter.setFloat("start_alpha", 1.0f);
    scaleFilter.setFloat("end_alpha", 1.0f);
    filterGroup.addFilter(scaleFilter);
  }

  public void release(){
    if(filterGroup != null) {
      filterGroup.releaseAll();
      filterGroup = null;
    }
  }

  /**
   * A -1 input is passed straight back without drawing, so a missing input texture gives a missing
   * output.
   */
  public int renderTexture(int textureId) {
    if (textureId == -1) {
      return -1;
    }
    filterGroup.onDraw(textureId, textureBuffer, vertexBuffer);
    return filterGroup.getOutputTexture();
  }

  /**
   * Needs a current GL context and a prior initBlur call, which creates filterGroup.
   */
  public void draw() {
    GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    filterGroup.init();
    filterGroup.onOutputSizeChanged(width, height);
  }

  /**
   * Ignored unless initBlur(true) created the transform filter.
   */
  public void setTransform(float[] matrix) {
    if (transformFilter != null) {
      transformFilter.setTransformMatrix(matrix);
    }
  }

}
