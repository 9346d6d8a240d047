/*
 * Entry state of a white-screen check. It reports a start event, then checks the configured delay:
 * a negative delay cancels the check, otherwise the delay is stored as the remaining countdown and
 * the start time is stamped. It then advances the machine at once, so nextState picks the wait or
 * cancel state.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.support.annotation.NonNull;

import com.sankuai.titans.adapter.base.white.CheckSession;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

/**
 * 延迟检测的状态。
 *
 */
public class DelayState extends BaseState {
    public DelayState(StateMachine context) {
        super(context);
    }

    /**
     * 上报启动事件；延迟时间非负时设置剩余延迟并记录开始时间，否则取消检测；然后进入下一状态。
     *
     * @param session 上下文
     */
    @Override
    public void enterState(@NonNull CheckSession session) {
        super.enterState(session);
        session.setTag("TYPE_REPORT", "KEY_START");
        session.getLogger().report(WhiteScreenChecker.TAG, 1D, session.getTags());
        long delay = session.getConfig().delayMillis();
        // A delay of -1 cancels with a null result, so nextState returns CancelState; zero passes
        // and gives a zero-length countdown.
        if (delay < 0) {
            context.cancel(null, "remain delay time < 0");
            session.getLogger().warn(WhiteScreenChecker.TAG, "delay < 0: " + delay);
        } else {
            session.setTag("timerInterval", delay);
            context.setRemainDelay(delay);
            context.recordStartTime();
        }
        // When entered from start(), the machine's monitor is already held; Java monitors are
        // reentrant, so this nested advance does not block.
        context.advanceState();
    }

    /**
     * 下一状态。
     *
     * @param session 上下文
     * @return 如果未被取消，返回 {@link WaitState}；否则返回 {@link CancelState}
     */
    @NonNull
    @Override
    public State nextState(@NonNull CheckSession session) {
        return context.isCanceled() ? new CancelState(context) : new WaitState(context);
    }

    @Override
    public int getState() {
        return 1;
    }
}
