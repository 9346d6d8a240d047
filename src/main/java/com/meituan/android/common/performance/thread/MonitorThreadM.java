/*
 * Runs a set of listeners about once a second on one background thread. Listeners go into a
 * LinkedBlockingDeque through add and remove, and judgeStart starts the thread. Each round, run
 * walks the deque, calls onExecute on each listener and drops any listener whose needExecuteNext
 * returns false. The loop goes on while the inherited mIsRunning flag is set, and judgeStop clears
 * that flag only when no listeners remain. Each method first asks PatchProxy.isSupport whether a
 * redirect is set in changeQuickRedirect and, if one is, returns the result of
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.meituan.android.common.performance.thread;

import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class MonitorThreadM extends IRunnable{

    /**
     * run ignores the boolean result of onExecute. It asks needExecuteNext after each call, and a
     * false answer removes the listener from the deque.
     */
    public interface MonitorListener{
        boolean onExecute();
        boolean needExecuteNext();
    }
    public static final String TAG = "MonitorThread";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Thread mThread;
    /**
     * Other threads can add and remove listeners while run iterates this deque. Its iterator is
     * weakly consistent, so such changes do not throw ConcurrentModificationException.
     */
    private BlockingQueue<MonitorListener> mMonitorListeners;
    private static MonitorThreadM mInstance;

    /**
     * A double-checked lock on the class object creates one shared instance on first use; the
     * public constructor still lets other code create separate instances.
     */
    public static MonitorThreadM getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bbced39b3896923c46e947e0379c5b31", 6917529027641081856L, new Class[0], MonitorThreadM.class)) {
            return (MonitorThreadM) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bbced39b3896923c46e947e0379c5b31", new Class[0], MonitorThreadM.class);
        }
        if (mInstance == null) {
            synchronized (MonitorThreadM.class) {
                if (mInstance == null) {
                    mInstance = new MonitorThreadM();
                }
            }
        }
        return mInstance;
    }

    public MonitorThreadM() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b16e7351c57a64f83bde6cddaea3f54b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b16e7351c57a64f83bde6cddaea3f54b", new Class[0], Void.TYPE);
            return;
        }
        mMonitorListeners = new LinkedBlockingDeque<>();
    }

    /**
     * A listener already held, compared by equals, is skipped, so it runs at most once per round.
     * Adding a listener does not start the thread; judgeStart does that.
     */
    public void add(MonitorListener monitorListener){
        if (PatchProxy.isSupport(new Object[]{monitorListener}, this, changeQuickRedirect, false, "3dd9f6fcbe4f42be0294f28a10bdfb16", 6917529027641081856L, new Class[]{MonitorListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{monitorListener}, this, changeQuickRedirect, false, "3dd9f6fcbe4f42be0294f28a10bdfb16", new Class[]{MonitorListener.class}, Void.TYPE);
        } else if(!mMonitorListeners.contains(monitorListener)){
            mMonitorListeners.add(monitorListener);
        }
    }

    /**
     * Removing a listener does not stop the thread. Call judgeStop afterwards so the loop ends
     * once the deque is empty.
     */
    public void remove(MonitorListener monitorListener){
        if (PatchProxy.isSupport(new Object[]{monitorListener}, this, changeQuickRedirect, false, "0951508d4f652d5ea7524389c269dfb4", 6917529027641081856L, new Class[]{MonitorListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{monitorListener}, this, changeQuickRedirect, false, "0951508d4f652d5ea7524389c269dfb4", new Class[]{MonitorListener.class}, Void.TYPE);
        } else{
            mMonitorListeners.remove(monitorListener);
        }
    }

    public void judgeStart(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c62d34887a3a1ff54718a186ad1aaf5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c62d34887a3a1ff54718a186ad1aaf5", new Class[0], Void.TYPE);
            return;
        }
        // A new Thread is made when none exists or when the flag says the loop has stopped. A
        // thread whose loop is still running is kept.
        if(mThread == null || !isRunning()){
            mThread = new Thread(this);
        }
        // Calling start twice on the same Thread throws IllegalThreadStateException, so a thread
        // that is already alive is not started again.
        if(!mThread.isAlive()){
            mThread.start();
        }
    }
    
    public void judgeStop(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "346c403cb18081995f4329646192290b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "346c403cb18081995f4329646192290b", new Class[0], Void.TYPE);
            return;
        }
        // Only an empty deque clears the flag. The loop then exits after finishing its current
        // round and sleep, and a later judgeStart makes a fresh thread.
        if(mMonitorListeners == null || mMonitorListeners.size() == 0){
            mIsRunning = false;
        }
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf8530fbe6ccdc891b8cd074d74c0357", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf8530fbe6ccdc891b8cd074d74c0357", new Class[0], Void.TYPE);
            return;
        }
        super.run();
        while (mIsRunning){
            try {
                long startTime = System.currentTimeMillis();
                final Iterator<MonitorListener> iterator = mMonitorListeners.iterator();
                while (iterator.hasNext()){
                    final MonitorListener listener = iterator.next();
                    try {
                        listener.onExecute();
                    }catch (Exception e){
                        LogUtil.e(TAG,"MonitorThread - run : " + e.getMessage(),e);
                    }
                    // Removal goes through the iterator, so the listener leaves the shared deque
                    // and is not visited in later rounds.
                    if(!listener.needExecuteNext()){
                        iterator.remove();
                    }
                }
                // The sleep fills the rest of the second. A round taking 150 ms sleeps 850 ms. A
                // round over 1000 ms gives a negative argument, Thread.sleep throws
                // IllegalArgumentException, the outer catch logs it and the next round starts at
                // once.
                long endTime = System.currentTimeMillis();
                // keep roughly a one-second period between rounds
                Thread.sleep(1000 - (endTime - startTime));
            }catch (Exception e){
                // An exception caught here ends this round early. The remaining listeners
                // and the sleep are skipped, and the loop goes on.
                LogUtil.e(TAG,"MonitorThread - run : " + e.getMessage(),e);
            }
        }
        // The flag ends up false however the loop ended, so judgeStart treats this thread as
        // stopped and makes a new one.
        mIsRunning = false;
    }
}
