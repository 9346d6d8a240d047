/*
 * Shares one Choreographer frame callback among any number of FrameCallback listeners kept in a
 * deque. add registers a listener and, when the deque was empty, posts the shared callback. On
 * each frame the shared callback calls every listener's doFrame with the frame time, removes those
 * whose needExecuteNext returns false, and re-posts itself only while listeners remain. remove
 * takes a listener out, and the chain ends at the next frame that finds the deque empty. Below API
 * 16 nothing is set up, and add and remove do nothing.
 */
package com.meituan.android.common.performance.statistics.fps;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Looper;
import android.view.Choreographer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

public class FpsInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Double-checked singleton; volatile so that other threads see a fully built instance.
     */
    private static volatile FpsInfo sFpsAnalyser;
    private Choreographer mChoreographer;
    private Choreographer.FrameCallback mFrameCallback;
    private LinkedBlockingDeque mFrameCallbacks;

    /**
     * needExecuteNext is asked right after each doFrame; returning false unregisters the listener
     * once that frame is done.
     */
    public interface FrameCallback {
        void doFrame(long frameTimeNanos);

        boolean needExecuteNext();
    }

    public FpsInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f088463af69bfd606e71f7a0d9a89ba5", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f088463af69bfd606e71f7a0d9a89ba5", new Class[0], Void.TYPE);
            return;
        }
        this.mFrameCallbacks = new LinkedBlockingDeque();
        // Choreographer exists from API 16 on. On older versions mChoreographer and mFrameCallback
        // stay null, which is why add and remove repeat the same version check.
        if (Build.VERSION.SDK_INT >= 16) {
            init();
        }
    }

    @TargetApi(16)
    private void addApi(FrameCallback frameCallback) {
        if (PatchProxy.isSupport(new Object[]{frameCallback}, this, changeQuickRedirect, false, "d38e2bbea8465739bd2a0b767098adea", 6917529027641081856L, new Class[]{FrameCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{frameCallback}, this, changeQuickRedirect, false, "d38e2bbea8465739bd2a0b767098adea", new Class[]{FrameCallback.class}, Void.TYPE);
            return;
        }
        // Size is read before adding so that only the first listener into an empty deque starts
        // the frame chain; later adds join the chain that is already running.
        int size = this.mFrameCallbacks.size();
        if (!this.mFrameCallbacks.contains(frameCallback)) {
            this.mFrameCallbacks.add(frameCallback);
        }
        // Removing before posting keeps a single pending callback. If the chain's last frame is
        // still queued when the deque empties and refills, that queued post is cancelled rather
        // than doubled.
        if (size == 0) {
            this.mChoreographer.removeFrameCallback(this.mFrameCallback);
            this.mChoreographer.postFrameCallback(this.mFrameCallback);
        }
    }

    public static FpsInfo getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "eae9cde21f71286e12306c0d2b6de119", 6917529027641081856L, new Class[0], FpsInfo.class)) {
            return (FpsInfo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "eae9cde21f71286e12306c0d2b6de119", new Class[0], FpsInfo.class);
        }
        if (sFpsAnalyser == null) {
            synchronized (FpsInfo.class) {
                if (sFpsAnalyser == null) {
                    sFpsAnalyser = new FpsInfo();
                }
            }
        }
        return sFpsAnalyser;
    }

    /**
     * Must run on the main thread, so on API 16 or later the first getInstance call has to happen
     * there, or the constructor throws IllegalStateException.
     */
    @TargetApi(16)
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8930b29bcc10150b66a1d9c8586e9ca", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8930b29bcc10150b66a1d9c8586e9ca", new Class[0], Void.TYPE);
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("need main thread");
        } else {
            this.mChoreographer = Choreographer.getInstance();
            this.mFrameCallback = new Choreographer.FrameCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void doFrame(long frameTimeNanos) {
                    if (PatchProxy.isSupport(new Object[]{new Long(frameTimeNanos)}, this, changeQuickRedirect, false, "1b03a6d35b1047caeb88780114fc7d2b", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Long(frameTimeNanos)}, this, changeQuickRedirect, false, "1b03a6d35b1047caeb88780114fc7d2b", new Class[]{Long.TYPE}, Void.TYPE);
                        return;
                    }
                    // The deque's iterator is weakly consistent, so it.remove() during the walk is
                    // allowed. A listener added from another thread mid-frame may or may not be
                    // reached in this frame.
                    Iterator it = FpsInfo.this.mFrameCallbacks.iterator();
                    while (it.hasNext()) {
                        FrameCallback frameCallback = (FrameCallback) it.next();
                        frameCallback.doFrame(frameTimeNanos);
                        if (!frameCallback.needExecuteNext()) {
                            it.remove();
                        }
                    }
                    // Keep listening for frames while any callback is still registered
                    if (FpsInfo.this.mFrameCallbacks.size() > 0) {
                        FpsInfo.this.mChoreographer.postFrameCallback(FpsInfo.this.mFrameCallback);
                    }
                }
            };
        }
    }

    public void add(FrameCallback frameCallback) {
        if (PatchProxy.isSupport(new Object[]{frameCallback}, this, changeQuickRedirect, false, "72e49972b85676a2009a9a5df1b5305b", 6917529027641081856L, new Class[]{FrameCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{frameCallback}, this, changeQuickRedirect, false, "72e49972b85676a2009a9a5df1b5305b", new Class[]{FrameCallback.class}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= 16) {
            addApi(frameCallback);
        }
    }

    public void remove(FrameCallback frameCallback) {
        if (PatchProxy.isSupport(new Object[]{frameCallback}, this, changeQuickRedirect, false, "deaa63d4207dbfb640ebdff7398ae8a8", 6917529027641081856L, new Class[]{FrameCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{frameCallback}, this, changeQuickRedirect, false, "deaa63d4207dbfb640ebdff7398ae8a8", new Class[]{FrameCallback.class}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= 16) {
            // Only takes the listener out of the deque. The pending frame callback still fires
            // once, and it stops re-posting if the deque is then empty.
            this.mFrameCallbacks.remove(frameCallback);
        }
    }
}
