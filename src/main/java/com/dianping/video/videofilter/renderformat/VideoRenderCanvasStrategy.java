/*
 * Handles a canvas resize by logging the new size, storing it on the shared config and recomputing
 * each frame's coordinates with the canvas helper. Unlike the normal strategy, it does not pass
 * the frame source to the helper.
 */
package com.dianping.video.videofilter.renderformat;

import android.util.Log;

import com.dianping.video.model.EffectConfig;
import com.dianping.video.model.FrameRenderInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoRenderCanvasStrategy extends VideoRenderStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void updateCoordinates(EffectConfig model, int canvasWidth, int canvasHeight) {
        if (PatchProxy.isSupport(new Object[]{model, canvasWidth, canvasHeight}, this, changeQuickRedirect, 1147437)) {
            PatchProxy.accessDispatch(new Object[]{model, canvasWidth, canvasHeight}, this, changeQuickRedirect, 1147437);
            return;
        }

        Log.d(TAG, "updateCoordinates; canvasWidth = " + canvasWidth + " & canvasHeight = " + canvasHeight);
        model.setCanvasWidth(canvasWidth);
        model.setCanvasHeight(canvasHeight);
        // Only each frame's coordinates object and the config reach the helper, and
        // frameRenderInfos must already be set.
        for (FrameRenderInfo frameRenderInfo : frameRenderInfos) {
            CoordinateHelper.updateCanvasCoordinates(frameRenderInfo.coordinates, model);
        }
    }
}
