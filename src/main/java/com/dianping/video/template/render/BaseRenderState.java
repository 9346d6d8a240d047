/*
 * Shared render-time state for composite and material render objects: segment id, output size,
 * rotation, frame rate, layer, start time, duration, an ended flag and the last frame time.
 * Identity rests only on segmentId, so equals and hashCode require it to be set first; both
 * subclasses assign it in their constructors. Start time and duration begin at zero and change
 * only through their setters. The reset method returns the state to its not-yet-rendered condition
 * so it can be played again.
 */
package com.dianping.video.template.render;

import android.support.annotation.Nullable;

import com.dianping.video.template.model.MaterialEntry;

/**
 * 各渲染对象(Composite/Material)的基类
 */
public abstract class BaseRenderState {
    public String segmentId; // 轨道片段id
    public int width;
    public int height;
    public int rotation;
    public boolean ended;
    public int layer = -1; // 渲染时的zIndex
    /**
     * This sentinel lies far below any wrapped time. As a result, the first
     * MaterialRenderState.shouldRender check sees a gap larger than half a frame. reset restores
     * the same value.
     */
    public long lastFrameTime = -100000;
    public long frameRate = 30L;
    public long startTime; // 资源开始时间
    public long duration; // 资源时长

    public BaseRenderState(MaterialEntry materialEntry) {
        this.startTime = 0;
        this.duration = 0;
    }

    /**
     * 用来判断资源id是否相同
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        // Only another BaseRenderState with an equal segmentId matches; segmentId on this object
        // must be non-null, or the call throws NullPointerException.
        if (obj instanceof BaseRenderState) {
            return segmentId.equals(((BaseRenderState) obj).segmentId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return segmentId.hashCode();
    }

    public void reset() {
        lastFrameTime = -100000;
        ended = false;
    }

    /**
     * This only stores the values. A CompositeRenderState copies size and rotation into its
     * renderer config once, when the renderer is first built.
     */
    public void configure(int width, int height, int rotation, int frameRate) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.frameRate = frameRate;
    }

    /**
     * 标记该渲染任务资源已播放完
     */
    public void markEnded() {
        ended = true;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public int getRotation() {
        return rotation;
    }

    public int getHeight() {
        return height;
    }

    public int getLayer() {
        return layer;
    }

    public int getWidth() {
        return width;
    }

    public void setDuration(long durationMs) {
        this.duration = durationMs;
    }

    public void setStartTime(long startTimeMs) {
        this.startTime = startTimeMs;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    /**
     * Stores the time relative to this state's start, e.g. startTime 2000 and input 5000 gives
     * lastFrameTime 3000.
     */
    public void updateFrameTime(long startTime) {
        this.lastFrameTime = startTime - this.startTime;
    }
}
