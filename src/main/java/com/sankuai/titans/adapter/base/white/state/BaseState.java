/*
 * Shared entry step for every check state: it stores this state's entry time in the machine's
 * intervalMap under its getState() number and logs the time elapsed since state 1 was entered.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.CheckSession;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

public abstract class BaseState implements State {
  public StateMachine context;

  public BaseState(StateMachine context) {
    this.context = context;
  }

  @Override
  public void enterState(@NonNull CheckSession session) {
    context.intervalMap.put(getState(), System.currentTimeMillis());
    // The elapsed time is this entry minus the entry time stored under key 1, so state 1 must
    // already be recorded when any later state enters.
    session.getLogger().info(WhiteScreenChecker.TAG, "onState: " + getState() + " " + getClass().getSimpleName() + " time=" + (context.intervalMap.get(getState()) - context.intervalMap.get(1)));
  }
}
