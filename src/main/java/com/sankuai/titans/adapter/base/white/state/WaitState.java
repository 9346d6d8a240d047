/*
 * Counts down the remaining delay. On entry it clears a pending pause, restarting the elapsed-time
 * clock, and starts the main-looper timer; when advanced it goes to the cancel, paused or
 * idle-wait state.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.CheckSession;

/**
 * 等待间隔的状态。
 *
 */
public class WaitState extends BaseState {
    public WaitState(StateMachine context) {
        super(context);
    }

    /**
     * 如果处于暂停态，则恢复并重新记录开始时间；然后开始倒计时。
     *
     * @param session 上下文
     */
    @Override
    public void enterState(@NonNull CheckSession session) {
        super.enterState(session);
        if (context.isPaused()) {
            context.resume();
            // Restarting the clock after a pause keeps the paused time from being subtracted by a
            // later updateRemainDelay.
            context.recordStartTime();
        }

        context.startTimer();
    }

    /**
     * 下一状态。
     *
     * @param session 上下文
     * @return 已被取消时返回 {@link CancelState}；处于暂停态时返回 {@link PausedState}；否则返回 {@link IdleWaitState}
     */
    @NonNull
    @Override
    public State nextState(@NonNull CheckSession session) {
        // Cancel is checked first, so a check both canceled and paused goes to CancelState.
        if (context.isCanceled()) {
            return new CancelState(context);
        } else if (context.isPaused()) {
            return new PausedState(context);
        }

        return new IdleWaitState(context);
    }

    @Override
    public int getState() {
        return 2;
    }
}
