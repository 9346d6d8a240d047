/*
 * Applies an editable list of GPU filters to each frame and then blends a sticker on top. Callers
 * on any thread change the filters list directly, but the rebuild of the GL filter group is queued
 * as a task. That task runs at the start of the next onDrawFrame, when a GL context is current.
 * initFilters releases the old group, adds every listed filter (or a pass-through when the list is
 * empty), and initializes the group at width by height.
 */
package com.dianping.video.render;

import android.opengl.GLES20;

import com.dianping.video.config.PeacockHornConfig;
import com.dianping.video.template.utils.TemplateBuffers;
import com.dianping.video.videofilter.gpuimage.GPUImageFilter;
import com.dianping.video.videofilter.gpuimage.GPUImageFilterGroup;
import com.dianping.video.videofilter.gpuimage.GPUImageRotation;
import com.dianping.video.videofilter.gpuimage.TextureRotationUtil;
import com.dianping.video.videofilter.sticker.StickerRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterRenderer {

  public GPUImageFilterGroup filterGroup;

  /**
   * Copy-on-write, so initFilters can iterate while another thread adds or removes entries.
   */
  public List<GPUImageFilter> filters;

  /**
   * Tasks queued by runOnDraw from any thread and drained on the draw thread by runPendingTasks.
   */
  public Queue<Runnable> runOnDrawQueue;

  public StickerRenderer sticker;

  public FloatBuffer vertexBuffer;

  public FloatBuffer textureBuffer;

  public FloatBuffer stickerVertexBuffer;

  public int width;

  public int height;

  /**
   * fitXY sets the flip of the filter coordinates, and the sticker coordinates get the opposite
   * flag.
   */
  public FilterRenderer(int width, int height, boolean fitXY) {
    runOnDrawQueue = new ConcurrentLinkedQueue<Runnable>();
    this.height = height;
    this.width = width;
    filters = new CopyOnWriteArrayList<>();
    float[] vertexCoord =
        TextureRotationUtil.getRotation(GPUImageRotation.NORMAL, false, fitXY);
    vertexBuffer = ByteBuffer.allocateDirect(vertexCoord.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer();
    vertexBuffer.put(vertexCoord).position(0);
    float[] stickerVertexCoord =
        TextureRotationUtil.getRotation(GPUImageRotation.NORMAL, false, !fitXY);
    stickerVertexBuffer = ByteBuffer.allocateDirect(stickerVertexCoord.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer();
    stickerVertexBuffer.put(stickerVertexCoord).position(0);
    textureBuffer = ByteBuffer.allocateDirect(TemplateBuffers.CUBE.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();
    textureBuffer.put(TemplateBuffers.CUBE).position(0);
  }

  /**
   * The filter joins the list at once but is drawn only after the queued rebuild runs on the next
   * frame. Each call queues its own rebuild, so three edits before a frame rebuild the group three
   * times.
   */
  public void addFilter(final GPUImageFilter filter){
    filters.add(filter);
    runOnDraw(new Runnable() {
      @Override
      public void run() {
        initFiltersTask(FilterRenderer.this);
      }
    });
  }

  public void release(){
    if(filterGroup != null){
      filterGroup.releaseAll();
    }
    if(sticker != null) {
      sticker.destroy();
    }
  }

  /**
   * Must run with a GL context current, since it releases and initializes GL resources.
   */
  public final void initFilters(){
    if(filterGroup != null){
      filterGroup.releaseAll();
    }
    filterGroup = new GPUImageFilterGroup();

    filterGroup.setKeepFramebuffer(false);
    filterGroup.setConfig(PeacockHornConfig.filterGroupConfig);

    for(GPUImageFilter filter:this.filters){
      filterGroup.addFilter(filter);
    }

    // The group needs at least one filter to draw through.
    if(filterGroup.getFilters().size() == 0){
      filterGroup.addFilter(new GPUImageFilter());
    }

    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    filterGroup.init();
    filterGroup.onOutputSizeChanged(width, height);
  }

  public void clearFilters(){
    filters.clear();
    runOnDraw(new Runnable() {
      @Override
      public void run() {
        initFiltersTask(FilterRenderer.this);
      }
    });
  }

  public void removeFilter(GPUImageFilter filter){
    filters.remove(filter);
    runOnDraw(new Runnable() {
      @Override
      public void run() {
        initFiltersTask(FilterRenderer.this);
      }
    });
  }

  public void onDrawFrame(int textureId) {
    runPendingTasks();
    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    GLES20.glClear(0x4000);
    // The first frame builds the group here if no queued task has done so yet.
    if(filterGroup == null){
      initFilters();
    }
    filterGroup.onDraw(textureId, textureBuffer, vertexBuffer);
    if (sticker != null) {
      // GL_ONE with GL_ONE_MINUS_SRC_ALPHA draws the sticker over the filtered frame on the
      // assumption that the sticker's colours are premultiplied by alpha.
      GLES20.glEnable(GLES20.GL_BLEND);
      GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
      sticker.drawSticker(stickerVertexBuffer);
      GLES20.glDisable(GLES20.GL_BLEND);
    }
  }

  public void runOnDraw(final Runnable runnable) {
    synchronized (runOnDrawQueue) {
      runOnDrawQueue.add(runnable);
    }
  }

  /**
   * Runs tasks in the order they were queued until the queue is empty; runOnDraw calls from other
   * threads wait on the same lock until the drain ends.
   */
  public final void runPendingTasks() {
    synchronized (runOnDrawQueue) {
      while (!runOnDrawQueue.isEmpty()) {
        runOnDrawQueue.poll().run();
      }
    }
  }

  public static void initFiltersTask(final FilterRenderer renderer){
    renderer.initFilters();
  }
}
