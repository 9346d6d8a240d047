/*
 * State 7 ends a check: it shuts down the machine's executor, tags how long detection took since
 * state 1 was entered, the white-screen verdict and the report type, then reports every session
 * tag. nextState returns this same state.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.CheckSession;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

public class FinishState extends BaseState {
  public FinishState(StateMachine context) {
    super(context);
  }

  @NonNull
  @Override
  public State nextState(@NonNull CheckSession session) {
    return this;
  }

  @Override
  public void enterState(@NonNull CheckSession session) {
    super.enterState(session);
    context.shutdownExecutor();
    long endTimestamp = context.intervalMap.get(getState());
    long duration = endTimestamp - context.intervalMap.get(1);
    session.setTag("detectionDuration", duration);

    session.setTag("isWhiteScreen", context.getCancelResult());
    session.setTag("TYPE_REPORT", "KEY_FINISH");

    // Key 5 holds the ScreenshotState entry time and exists only if analysis was reached; for
    // example, entering it at 1200 ms and finishing at 1250 ms tags an image analysis time of 50.
    Long timestamp = context.intervalMap.get(5);
    if (timestamp != null) {
      session.setTag("imageAnalyseDuration", endTimestamp - timestamp);
    }

    session.getLogger().report(WhiteScreenChecker.TAG, duration, session.getTags());
  }

  @Override
  public int getState() {
    return 7;
  }
}
