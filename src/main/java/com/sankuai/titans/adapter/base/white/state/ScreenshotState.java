/*
 * State 5 checks the bitmap captured in state 4 for blank, one-color regions and records whether
 * the page counts as a white screen. It first rejects a missing bitmap or one under 5 pixels on a
 * side. It then maps the configured check rectangle into screenshot pixels, analyzes the bitmap,
 * recycles it and tags the counts and ratio. Finally it advances to FinishState, or to CancelState
 * if the check was canceled.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.sankuai.titans.adapter.base.white.CheckSession;

public class ScreenshotState extends BaseState {
  public ScreenshotState(StateMachine context) {
    super(context);
  }

  @NonNull
  @Override
  public State nextState(@NonNull CheckSession session) {
    return context.isCanceled() ? new CancelState(context) : new FinishState(context);
  }

  @Override
  public void enterState(@NonNull CheckSession session) {
    super.enterState(session);
    Bitmap bitmap = context.getBitmap();
    if (bitmap == null) {
      context.cancel(null, "no screenshot available");
      context.advanceState();
      return;
    }
    // The analyzer trims a pixel from each edge and needs three columns of cells, so very small
    // bitmaps cannot be split into a useful grid.
    if (bitmap.getWidth() < 5 || bitmap.getHeight() < 5) {
      context.cancel(null, "invalid bitmap");
      context.advanceState();
      return;
    }

    if (context.isCanceled()) {
      context.advanceState();
      return;
    }

    WhiteRegionAnalyzer.AnalysisResult result;
    Rect effectiveArea = session.getConfig().checkRect();
    if (effectiveArea == null) {
      result = WhiteRegionAnalyzer.analyze(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), session.getLogger());
    } else {
      // checkRect is in full-size view pixels, so it is scaled by the same factors as the capture;
      // for example, left 100 at scale 0.5 becomes 50.
      Pair<Float, Float> scaleXY = session.getConfig().getScreenshotScale();
      Float scaleX = scaleXY.first;
      Float scaleY = scaleXY.second;
      Rect screenArea = new Rect();
      screenArea.left = (int) (effectiveArea.left * scaleX);
      screenArea.right = (int) (effectiveArea.right * scaleX);
      screenArea.top = (int) (effectiveArea.top * scaleY);
      screenArea.bottom = (int) (effectiveArea.bottom * scaleY);
      result = WhiteRegionAnalyzer.analyze(bitmap, screenArea, session.getLogger());
    }

    // The bitmap is freed right after analysis, so the machine's bitmap reference must not be
    // drawn or read after this point.
    bitmap.recycle();
    session.setTag("snapshotScreen", true);
    if (result.totalCount == 0) {
      // A zero cell count means the area was too small to split into cells. This cancels through
      // the session, and the cancel result is left unset.
      session.cancel(null, "invalid screenshot");
    } else {
      session.setTag("whiteCount", result.whiteCount);
      session.setTag("totalCount", result.totalCount);
      session.setTag("whiteRatio", result.whiteRatio);

      // The page counts as white when the share of one-color cells reaches the configured ratio;
      // for example, 12 of 15 cells gives 0.8, which is white for a threshold of 0.8 or lower.
      if (result.whiteRatio >= session.getConfig().whiteScreenRatio()) {
        context.setCancelResult(true);
      } else {
        context.setCancelResult(false);
      }
    }
    context.advanceState();
  }

  @Override
  public int getState() {
    return 5;
  }
}
