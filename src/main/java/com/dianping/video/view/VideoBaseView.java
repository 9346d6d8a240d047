package com.dianping.video.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dianping.video.videofilter.gpuimage.GPUImageRotation;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the video SDK's GL preview base (a renderer, not rebuilt): it draws nothing. Its
 * surface comes up when the view is attached: the camera texture (surfaceTexture) is made and
 * onSurfaceInit runs, then the work queued for the draw thread. No frame is put on screen.
 */
public class VideoBaseView extends View {
    protected SurfaceTexture surfaceTexture;
    protected int textureId;
    protected GPUImageRotation scaleType = GPUImageRotation.NORMAL;
    private final List<Runnable> drawQueue = new ArrayList<>();
    private int frames;
    private long fpsStart;

    public VideoBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceTexture == null) {
            onSurfaceCreated(null, null);
        }
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        surfaceTexture = new SurfaceTexture(textureId);
        onSurfaceInit();
        List<Runnable> queued = new ArrayList<>(drawQueue);
        drawQueue.clear();
        for (Runnable runnable : queued) {
            runnable.run();
        }
    }

    /** Runs the work on the draw thread (here the main thread) once the surface is up. */
    public void queueOnDraw(Runnable runnable) {
        if (surfaceTexture == null) {
            drawQueue.add(runnable);
        } else {
            runnable.run();
        }
    }

    public void onSurfaceInit() {
    }

    public void initRenderUnit() {
    }

    public boolean isReadyToRender() {
        return false;
    }

    /** Takes the texture's newest image and counts the frame; nothing is drawn. */
    public void onDrawFrame(GL10 gl) {
        surfaceTexture.updateTexImage();
        frames++;
    }

    public void onPause() {
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public int getSurfaceWidth() {
        return getWidth();
    }

    public void resetFps() {
        frames = 0;
        fpsStart = System.currentTimeMillis();
    }

    public void logFps() {
        long seconds = Math.max(1, (System.currentTimeMillis() - fpsStart) / 1000);
        Log.d("VideoBaseView", "fps " + frames / seconds);
    }
}
