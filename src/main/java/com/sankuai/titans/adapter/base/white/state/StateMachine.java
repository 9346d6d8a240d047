/*
 * Drives one white-screen check as a chain of State objects: start() installs DelayState, and each
 * advanceState asks the current state for its successor and enters it, while states call back into
 * the machine. Progress comes from countdown and idle-timeout messages on the main looper, from
 * entry points such as pauseTimer or onStateReady, and from scheduleAdvance on a single worker
 * thread. Transitions are serialized on the machine's monitor, while cancel and the idle/finish
 * race use separate locks with double-checked volatile flags.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.titans.adapter.base.white.CheckSession;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 白屏检测状态机。主要功能如下： <ol> <li>管理检测过程中的各种状态，并通过倒计时发送消息等方式推进状态；</li> <li>
 * 提供部分状态的控制入口，如 {@link #cancel(Boolean, String)}, {@link #tryFinish()} 等；</li> <li>管理检测过程中的相关参数，包括开始计时的时间戳和取消原因等。</li> </ol>
 * <p>
 * 状态机入口为 {@code DelayState}。
 *
 */
public class StateMachine {

    /**
     * 取消检测的原因。
     */
    public String cancelReason;

    /**
     * 检测上下文，提供配置和日志器等。
     */
    public CheckSession context;

    /**
     * 标志位，表示是否已进入 idle，与 {@link #finishFlag} 互斥。
     */
    public volatile boolean idleFlag;

    /**
     * 标志位，表示检测是否已完成，与 {@link #idleFlag} 互斥。
     */
    public volatile boolean finishFlag;

    /**
     * 用于同步对 {@link #idleFlag} 和 {@link #finishFlag} 的访问的锁。
     */
    public Object flagLock;

    /**
     * 检测是否已被取消。
     */
    public volatile boolean canceled;

    /**
     * 用于保证取消检测的线程安全的锁。
     */
    public Object cancelLock;

    /**
     * 记录当前状态机开始计时的时间戳。
     */
    public long startTimestamp;

    /**
     * 取消时设置的检测结果，可为 null。
     */
    public Boolean cancelResult;

    /**
     * 剩余延迟时间。
     */
    public long remainDelay;

    /**
     * 执行状态转换任务的线程池。
     */
    public ExecutorService executor;

    /**
     * 处理倒计时和 idle 超时消息的 handler.
     */
    public Handler handler;

    /**
     * 当前的状态
     */
    public State state;

    /**
     * 位图。
     */
    public Bitmap bitmap;

    /**
     * 记录各阶段的耗时。
     */
    public Map<Integer, Long> intervalMap = new HashMap<>();

    /**
     * 是否处于暂停态。
     */
    public boolean paused;

    /**
     * 构造方法
     *
     * @param context 检测上下文
     */
    public StateMachine(CheckSession context) {
        // Flags start cleared so the first cancel, tryIdle or tryFinish can win; the executor and
        // handler stay null until first needed.
        this.idleFlag = false;
        this.finishFlag = false;
        this.flagLock = new Object();
        this.canceled = false;
        this.cancelLock = new Object();
        this.paused = false;
        this.context = context;
    }

    /**
     * 记录当前状态机的开始时间戳，用于剩余延迟时间的计算。
     */
    public void recordStartTime() {
        this.startTimestamp = System.currentTimeMillis();
        context.getLogger().info(WhiteScreenChecker.TAG, "startTimestamp: " + startTimestamp);
    }

    /**
     * 状态转换，取得前一状态的下一状态并执行其进入逻辑。
     */
    public synchronized void advanceState() {
        // 状态 7 为结束状态，不再转换
        if (state != null && state.getState() != 7) {
            // Before start() the state is null and this is a no-op. The successor is installed
            // before its enterState runs, so getCurrentState inside that entry already reports the
            // new state.
            state = state.nextState(context);
            state.enterState(context);
        }
    }

    /**
     * 提交状态转换任务，在另一线程执行。
     */
    public synchronized void scheduleAdvance() {
        // Created lazily on first request; a single thread means submitted advances run in
        // submission order, each taking the machine's monitor.
        if (executor == null) {
            executor = Jarvis.newSingleThreadExecutor(WhiteScreenChecker.TAG + "-" + System.currentTimeMillis());
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                advanceState();
            }
        });
    }

    /**
     * 处于等待态（状态 2）时，移除 what 为 1 的倒计时消息并进入下一状态。
     */
    public synchronized void cancelIdleMessages() {
        // Acts only in the wait state and once startTimer has made the handler. Dropping message 1
        // keeps the countdown from causing a second advance after this one.
        if (getCurrentState() == 2) {
            if (handler != null) {
                handler.removeMessages(1);
                advanceState();
            }
        }
    }

    /**
     * idle 超时：若能进入 idle，则取消检测并进入下一状态。
     */
    public synchronized void onIdleTimeout() {
        // Proceeds only if tryIdle wins against tryFinish; the cancel records a null result and is
        // skipped if already canceled or in state 6 or 7.
        if (tryIdle()) {
            cancel(null, "idle timeout");
            advanceState();
        }
    }

    /**
     * 处于等待态（状态 2）时取消倒计时，暂停状态机并进入下一状态。
     */
    public synchronized void pauseTimer() {
        // Paused is set before advancing so WaitState.nextState returns the paused state, unless
        // the check was already canceled.
        if (getCurrentState() == 2) {
            if (handler != null) {
                handler.removeMessages(1);
                pause();
                advanceState();
            }
        }
    }

    /**
     * 处于状态 3 时进入下一状态。
     */
    public synchronized void onStateReady() {
        // Calls in any other state are dropped, not queued.
        if (getCurrentState() == 3) {
            advanceState();
        }
    }

    /**
     * 开始检测，第一个状态为 {@link DelayState}。
     */
    public synchronized void start() {
        // A second call is ignored once a state exists, so a machine starts at most once.
        if (state == null) {
            state = new DelayState(this);
            state.enterState(context);
        }
    }

    /**
     * 取消当前状态机的检测，如果已经处于状态 6 或 7，不进行任何操作。
     *
     * @param success 检测结果，可为 null
     * @param reason  取消原因
     */
    public void cancel(Boolean success, String reason) {
        // The unlocked read skips the lock once canceled; the recheck under cancelLock lets only
        // the first concurrent caller record its result and reason. Before start the state reads
        // as 7, so cancelling then does nothing.
        if (!canceled) {
            synchronized (cancelLock) {
                if (!canceled && getCurrentState() != 6 && getCurrentState() != 7) {
                    context.getLogger().warn(WhiteScreenChecker.TAG, "canceled: " + reason);
                    this.canceled = true;
                    this.cancelResult = success;
                    this.cancelReason = reason;
                }
            }
        }
    }

    /**
     * 设置剩余延迟时间。
     *
     * @param remainDelay 剩余延迟
     */
    public void setRemainDelay(long remainDelay) {
        context.getLogger().info(WhiteScreenChecker.TAG, "remainDelay: " + remainDelay);
        this.remainDelay = remainDelay;
    }

    /**
     * 停止线程池（如果有）。
     */
    public void shutdownExecutor() {
        // With no executor created yet this does nothing; already submitted transitions may still
        // run.
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * 按配置的 idle 超时时间发送超时消息。
     */
    public void scheduleIdleTimeout() {
        // Needs the handler created by startTimer; without it no timeout is posted. Message 2
        // later reaches onIdleTimeout on the main thread.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(2, context.getConfig().idleTimeoutMillis());
        }
    }

    /**
     * 开始倒计时，在剩余延迟结束时调用{@link #advanceState()}进入下一状态。
     */
    public void startTimer() {
        // Bound to the main looper, so the countdown's advanceState runs on the main thread; the
        // stored remaining delay is used as is, without updateRemainDelay.
        handler = new MessageHandler(Looper.getMainLooper(), this);
        handler.sendEmptyMessageDelayed(1, getRemainDelay());
    }

    /**
     * 尝试进入 idle。与 {@link #tryFinish()} 互斥，只有先设置标志位的一方成功。
     *
     * @return 是否成功进入 idle
     */
    public boolean tryIdle() {
        // The volatile read skips the lock when finish already won; the recheck under flagLock
        // keeps both sides from succeeding at once.
        if (!finishFlag) {
            synchronized (flagLock) {
                if (!finishFlag) {
                    this.idleFlag = true;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 尝试完成检测。与 {@link #tryIdle()} 互斥，只有先设置标志位的一方成功。
     *
     * @return 是否成功完成检测
     */
    public boolean tryFinish() {
        // Shares flagLock with tryIdle, so at most one of the two flags ever ends up set.
        if (!idleFlag) {
            synchronized (flagLock) {
                if (!idleFlag) {
                    this.finishFlag = true;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 按自开始时间戳起经过的时间扣减剩余延迟时间。
     *
     * @return 更新后的剩余延迟时间
     */
    public long updateRemainDelay() {
        long now = System.currentTimeMillis();
        // Example: 3000 ms remaining and 1200 ms since recordStartTime gives 1800; after 3500 ms
        // it gives -500, as nothing clamps it.
        this.remainDelay -= (now - startTimestamp);
        context.getLogger().info(WhiteScreenChecker.TAG, "updateRemainDelay: " + remainDelay);
        return remainDelay;
    }

    /**
     * 获取取消时的原因。
     *
     * @return 取消原因
     */
    public String getCancelReason() {
        return cancelReason;
    }

    /**
     * 返回当前的状态。
     *
     * @return 当前的状态，尚无状态时为 7
     */
    public int getCurrentState() {
        // A null state maps to 7, the end-state code, so callers treat an unstarted machine like a
        // finished one.
        return state == null ? 7 : state.getState();
    }

    /**
     * 获取检测结果。
     *
     * @return 检测结果，可为 null
     */
    public Boolean getCancelResult() {
        return cancelResult;
    }

    /**
     * 获取剩余延迟时间。
     *
     * @return 剩余延迟时间
     */
    public long getRemainDelay() {
        return remainDelay;
    }

    /**
     * 获取位图 (bitmap)。
     *
     * @return 位图
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 设置位图 (bitmap)。
     *
     * @param bitmap 位图
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * 返回检测是否已被取消。
     *
     * @return 检测是否已被取消
     */
    public boolean isCanceled() {
        return canceled;
    }

    /**
     * 返回是否处于暂停态。
     *
     * @return 是否处于暂停态
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * 暂停当前状态机。
     */
    public void pause() {
        this.paused = true;
    }

    /**
     * 继续执行当前状态机。
     */
    public void resume() {
        this.paused = false;
    }

    /**
     * 设置检测结果。
     *
     * @param cancelResult 检测结果
     */
    public void setCancelResult(boolean cancelResult) {
        this.cancelResult = cancelResult;
    }

    /**
     * 处理倒计时结束（what 为 1）和 idle 超时（what 为 2）的消息。
     */
    public static class MessageHandler extends Handler {
        public StateMachine owner;

        public MessageHandler(Looper looper, StateMachine owner) {
            super(looper);

            this.owner = owner;
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Both branches enter the owner's synchronized methods, so they wait for any
            // transition running on the worker thread.
            switch (msg.what) {
                case 1:
                    owner.advanceState();
                    break;
                case 2:
                    owner.onIdleTimeout();
                    break;
                default:
                    break;
            }
        }
    }
}
