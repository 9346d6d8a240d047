/*
 * Handles a canvas resize by storing the new size on the shared config, then recomputing each
 * frame's coordinates from that frame's source through the normal coordinate helper, with a caller
 * label passed along.
 */
package com.dianping.video.videofilter.renderformat;

import com.dianping.video.model.EffectConfig;
import com.dianping.video.model.FrameRenderInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NormalRenderStrategy extends VideoRenderStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void updateCoordinates(EffectConfig model, int canvasWidth, int canvasHeight) {
        // If a redirect is installed in changeQuickRedirect, the call is dispatched there and the
        // body below is skipped.
        if (PatchProxy.isSupport(new Object[]{model, canvasWidth, canvasHeight}, this, changeQuickRedirect, 1876964)) {
            PatchProxy.accessDispatch(new Object[]{model, canvasWidth, canvasHeight}, this, changeQuickRedirect, 1876964);
            return;
        }

        // The size is written to model before the loop, so the helper receives a model that
        // already holds it.
        model.setCanvasWidth(canvasWidth);
        model.setCanvasHeight(canvasHeight);
        // The inherited frameRenderInfos must be set first, because a null array throws here.
        for (FrameRenderInfo frameRenderInfo : frameRenderInfos) {
            CoordinateHelper.updateNormalCoordinates(frameRenderInfo.source, frameRenderInfo.coordinates, model, "VideoRenderNomalStrategy.updateCoordinates");
        }
    }
}
