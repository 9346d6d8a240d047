/*
 * State 6 tags the session as canceled, copies the machine's cancel reason into the
 * "reasonForEnding" tag and asks the machine to advance at once. Its nextState always returns a
 * FinishState.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.CheckSession;

public class CancelState extends BaseState {
  public CancelState(StateMachine context) {
    super(context);
  }

  @NonNull
  @Override
  public State nextState(@NonNull CheckSession session) {
    return new FinishState(context);
  }

  @Override
  public void enterState(@NonNull CheckSession session) {
    super.enterState(session);
    session.setTag("canceled", true);
    session.setTag("reasonForEnding", context.getCancelReason());
    context.advanceState();
  }

  @Override
  public int getState() {
    return 6;
  }
}
