/*
 * Fluent builder that fills one EffectConfig with a config path, canvas and frame sizes, rotation
 * and fill mode, then asks that config to create the VideoRenderStrategy. Each setter writes into
 * model and returns the same builder so calls can be chained. buildStrategy belongs at the end,
 * since the strategy is created from whatever model holds at that moment. The config object also
 * stays reachable through the public model field.
 */
package com.dianping.video.videofilter.renderformat;

import com.dianping.video.model.EffectConfig;
import com.dianping.video.videofilter.gpuimage.GPUImageRotation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RenderFormatBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single config instance; every setter changes this same object, and buildStrategy hands it
     * to createStrategy.
     */
    public EffectConfig model;

    public RenderFormatBuilder(String configPath) {
        if (PatchProxy.isSupport(new Object[]{configPath}, this, changeQuickRedirect, 4466783)) {
            PatchProxy.accessDispatch(new Object[]{configPath}, this, changeQuickRedirect, 4466783);
            return;
        }

        model = new EffectConfig();
        model.setConfigPath(configPath);
    }

    /**
     * Later calls overwrite earlier ones, and the values are stored exactly as given, with no
     * range check.
     */
    public RenderFormatBuilder setCanvasSize(int canvasWidth, int canvasHeight) {
        if (PatchProxy.isSupport(new Object[]{canvasWidth, canvasHeight}, this, changeQuickRedirect, 16165656)) {
            return (RenderFormatBuilder) PatchProxy.accessDispatch(new Object[]{canvasWidth, canvasHeight}, this, changeQuickRedirect, 16165656);
        }

        model.setCanvasWidth(canvasWidth);
        model.setCanvasHeight(canvasHeight);
        return this;
    }

    public RenderFormatBuilder setFrameSize(int frameWidth, int frameHeight) {
        if (PatchProxy.isSupport(new Object[]{frameWidth, frameHeight}, this, changeQuickRedirect, 3288750)) {
            return (RenderFormatBuilder) PatchProxy.accessDispatch(new Object[]{frameWidth, frameHeight}, this, changeQuickRedirect, 3288750);
        }

        model.setFrameWidth(frameWidth);
        model.setFrameHeight(frameHeight);
        return this;
    }

    public VideoRenderStrategy buildStrategy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 133505)) {
            return (VideoRenderStrategy) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 133505);
        }

        // The concrete strategy type is chosen inside EffectConfig.createStrategy, not here;
        // calling this again asks the same config again.
        return model.createStrategy();
    }

    /**
     * Stores only the rotation on model; no filter object is set here.
     */
    public RenderFormatBuilder setFilter(GPUImageRotation rotation) {
        if (PatchProxy.isSupport(new Object[]{rotation}, this, changeQuickRedirect, 14315979)) {
            return (RenderFormatBuilder) PatchProxy.accessDispatch(new Object[]{rotation}, this, changeQuickRedirect, 14315979);
        }

        model.setRotation(rotation);
        return this;
    }

    public RenderFormatBuilder setFillMode(EffectConfig.FillMode mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, 2221835)) {
            return (RenderFormatBuilder) PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, 2221835);
        }

        model.setFillMode(mode);
        return this;
    }
}
