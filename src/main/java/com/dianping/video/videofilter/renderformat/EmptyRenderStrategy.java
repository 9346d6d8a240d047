/*
 * A strategy whose coordinate update does nothing, so the canvas size in the model and every
 * frame's coordinates stay as they were.
 */
package com.dianping.video.videofilter.renderformat;

import com.dianping.video.model.EffectConfig;
import com.meituan.robust.ChangeQuickRedirect;

public class EmptyRenderStrategy extends VideoRenderStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void updateCoordinates(EffectConfig model, int canvasWidth, int canvasHeight) {

    }
}
