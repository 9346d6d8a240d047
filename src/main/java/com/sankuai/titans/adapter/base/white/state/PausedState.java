/*
 * State 3 is entered while checking is paused. It tags the session as paused, refreshes the
 * machine's remaining delay and sets it to zero if it came out negative. It advances on its own
 * only when already canceled; otherwise its next advance goes to WaitState, or to CancelState if
 * canceled.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.CheckSession;

public class PausedState extends BaseState {
  public PausedState(StateMachine context) {
    super(context);
  }

  @NonNull
  @Override
  public State nextState(@NonNull CheckSession session) {
    return context.isCanceled() ? new CancelState(context) : new WaitState(context);
  }

  @Override
  public void enterState(@NonNull CheckSession session) {
    super.enterState(session);
    if (context.isCanceled()) {
      context.advanceState();
      return;
    }

    session.setTag("paused", true);

    long remain = context.updateRemainDelay();
    if (remain < 0) {
      context.setRemainDelay(0);
    }
  }

  @Override
  public int getState() {
    return 3;
  }
}
