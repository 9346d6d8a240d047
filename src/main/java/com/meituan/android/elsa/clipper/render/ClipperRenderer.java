/*
 * Wraps one EffectRender, created by EffectRenderFactory in the constructor, and forwards effect,
 * texture, image-buffer, resize and frame calls to it. Most forwarding methods do nothing once
 * release() has set the renderer to null. A model can be given before or after init: loadModel
 * stores it and hands it to the renderer at once if one exists, and init hands over a stored model
 * that was not yet applied. release and loadModel are synchronized on the instance, so they never
 * run at the same time.
 */
package com.meituan.android.elsa.clipper.render;

import android.content.Context;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.elsa.bean.config.ElsaInitConfig;
import com.meituan.elsa.bean.effect.ElsaEffectInfo;
import com.meituan.elsa.bean.effect.ElsaImageBuffer;
import com.meituan.elsa.bean.effect.ElsaModel;
import com.meituan.elsa.bean.egl.ElsaEglConfig;
import com.meituan.elsa.effect.render.EffectRender;
import com.meituan.elsa.effect.render.EffectRenderFactory;

/**
 * OpenGL渲染器
 */
public class ClipperRenderer {
    public static final String TAG = "e";

    public Context context;
    public ElsaModel model;
    /**
     * Set to true only when loadModel has passed its model to a non-null renderer; init reads it
     * to avoid setting the same model twice.
     */
    public boolean modelApplied = false;

    public EffectRender render;

    public ClipperRenderer(Context context) {
        this.context = context;

        createRenderer(context);
    }

    /**
     * Returns whatever ElsaEglConfig the renderer produces for the given frame index.
     */
    public ElsaEglConfig renderFrame(int index) {
        return render.render(index);
    }

    public void addEffect(ElsaEffectInfo effectInfo) {
        if (render != null) {
            render.addEffect(effectInfo);
        }
    }

    public void removeEffect(ElsaEffectInfo effectInfo) {
        if (render != null) {
            render.deleteFilter(effectInfo);
        }
    }

    public synchronized void release() {
        if (render != null) {
            render.release();
            render = null;
        }
    }

    public void resize(int width, int height) {
        if (render != null) {
            render.resize(width, height);
        }
    }

    /**
     * Always returns 0, whether or not a renderer exists.
     */
    public int init(ElsaInitConfig config) {
        // 1.初始化渲染引擎 2.设置model
        if (render != null) {
            render.init(config);
        }

        // if a model was set but not yet applied, apply it after render.init()
        if (!modelApplied && model != null && render != null) {
            render.setModel(model);
        }

        return 0;
    }

    public void setImageBuffer(ElsaImageBuffer buffer) {
        if (render != null) {
            render.setImageBuffer(buffer);
        }
    }

    public synchronized void loadModel(String path, int type) {
        if (model == null) {
            model = new ElsaModel();
        }

        // A new ElsaModel is built on every call, so an object handed to the renderer earlier
        // keeps its old path and type.
        model = new ElsaModel();
        model.modelPath = path;
        model.modelType = type;

        if (render != null) {
            render.setModel(model);
            modelApplied = true;
        }
        ElsaLogger.info("ElsaClipper_", TAG, "model path:" + path);
    }

    public void setTexture(ElsaEglConfig eglConfig) {
        if (render != null) {
            render.setTexture(eglConfig);
        }
    }

    public void updateEffectParam(ElsaEffectInfo effectInfo) {
        if (render != null) {
            render.updateParam(effectInfo);
        }
    }

    /**
     * Overwrites the render field; the constructor calls it, so a renderer exists from
     * construction until release.
     */
    public final void createRenderer(Context context) {
        render = EffectRenderFactory.create(context);
    }
}
