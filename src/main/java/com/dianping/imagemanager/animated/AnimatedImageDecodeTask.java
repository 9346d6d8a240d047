/*
 * Plays an animated image on its own thread: start spawns a thread that runs run, which walks the
 * decoder's frames, hands each decoded bitmap to a FrameCallback and sleeps out each frame's
 * delay. The callback's isReady, the cancel flag in state and loopCount decide when playback
 * stops, and shouldContinue combines the first two; it is checked before and after every decode
 * and callback. The state field goes from 0 to 1 on start, to 2 when run finishes uncancelled, or
 * to -1 on cancel, which also interrupts the thread and drops the listener. When the decoder is an
 * AnimatedFrameDecoder, an average per-frame decode time is reported after playback.
 */
package com.dianping.imagemanager.animated;

import android.graphics.Bitmap;

import com.dianping.animated.base.AnimatedImageDecoder;
import com.dianping.imagemanager.utils.LogUtil;
import com.dianping.imagemanager.utils.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

public class AnimatedImageDecodeTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written by the caller's thread in start and cancel and read by the playback thread, hence
     * volatile; null means no playback thread is held.
     */
    public volatile Thread decodeThread;
    public AnimatedImageDecoder decoder;
    /**
     * Number of passes to play; any value below 0 means no limit. Volatile so a setLoopCount from
     * another thread is seen at the next end-of-pass check.
     */
    public volatile int loopCount;
    public FrameCallback listener;
    public volatile int state;

    /**
     * Receiver of playback events; isReady is polled through shouldContinue, so a false answer
     * ends the run rather than pausing it.
     */
    public interface FrameCallback {

        void onFinished();

        void onFrameReady(Bitmap bitmap);

        void onStart();

        boolean isReady();
    }

    public AnimatedImageDecodeTask(AnimatedImageDecoder decoder, int loopCount, FrameCallback listener) {
        if (PatchProxy.isSupport(new Object[]{decoder, Integer.valueOf(loopCount), listener}, this, changeQuickRedirect, 6330992)) {
            PatchProxy.accessDispatch(new Object[]{decoder, Integer.valueOf(loopCount), listener}, this, changeQuickRedirect, 6330992);
            return;
        }
        this.state = 0;
        this.decoder = decoder;
        this.loopCount = loopCount;
        this.listener = listener;
    }

    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4330990)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4330990);
            return;
        }
        // Setting -1 first makes shouldContinue false at once and also keeps run from calling
        // onFinished.
        this.state = -1;
        if (this.decodeThread != null) {
            // Interrupting wakes the playback thread from its frame sleep; the resulting
            // InterruptedException is caught and logged in run.
            this.decodeThread.interrupt();
            this.decodeThread = null;
        }
        this.listener = null;
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6143021)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6143021);
        } else if (shouldContinue() && this.decodeThread == null) {
            this.state = 1;
            this.decodeThread = Jarvis.newThread("dpimage-animate", this);
            this.decodeThread.start();
        }
    }

    @Override
    public void run() {
        boolean success = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6117305)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6117305);
            return;
        }
        String decoderName = null;
        long totalFrameDecodeTime = 0;
        long frameCount = 0;
        try {
            if (this.decoder instanceof AnimatedFrameDecoder) {
                decoderName = ((AnimatedFrameDecoder) this.decoder).getDecoderName();
            }
            int numFrames = this.decoder.getFrameCount();
            // Resumes after the decoder's current frame; a fresh decoder at index -1 gives 0.
            int currentIndex = this.decoder.getCurrentFrameIndex() + 1;
            if (this.listener != null) {
                this.listener.onStart();
            }
            int loopCounter = 0;
            while (true) {
                // A pass resumed in the middle of the frames is followed by passes from the first frame
                int initialFramePointer;
                // Example with 5 frames: a decoder at index 2 gives currentIndex 3, so this pass
                // plays frames 3 and 4 with initialFramePointer -1, and the next iteration takes
                // the else branch from 0. Any other start, such as 0 or 5, plays from 0 on this
                // pass and every later one.
                if (currentIndex > 0 && currentIndex < numFrames) {
                    initialFramePointer = -1;
                } else {
                    initialFramePointer = currentIndex;
                    currentIndex = 0;
                }
                for (; currentIndex < numFrames && shouldContinue(); currentIndex++) {
                    // The decoder keeps its own index, advanced here before each decode so it
                    // stays in step with currentIndex.
                    this.decoder.advanceFrame();
                    long currentFrameDecodeTime = System.currentTimeMillis();
                    Bitmap decodeFrame = this.decoder.decodeFrame();
                    long currentFrameDecodeDuration = System.currentTimeMillis() - currentFrameDecodeTime;
                    // Re-checked after the decode and again after the callback, so a cancel during
                    // either stops before the next step.
                    if (!shouldContinue()) {
                        break;
                    }
                    this.listener.onFrameReady(decodeFrame);
                    if (!shouldContinue()) {
                        break;
                    }
                    int delayToNextFrame = this.decoder.getCurrentFrameDelay();
                    // A zero delay is played as 100 ms.
                    if (delayToNextFrame == 0) {
                        delayToNextFrame = 100;
                    }
                    // Decode time is taken out of the frame delay: a delay of 80 with a 30 ms
                    // decode sleeps 50 ms, while a 120 ms decode gives -40 and no sleep.
                    int delayToNextFrame2 = (int) (((long) delayToNextFrame) - currentFrameDecodeDuration);
                    frameCount++;
                    totalFrameDecodeTime += currentFrameDecodeDuration;
                    if (delayToNextFrame2 > 0) {
                        Thread.sleep((long) delayToNextFrame2);
                    }
                }
                if (!shouldContinue()) {
                    break;
                }
                // A pass counts even when it started mid-animation; with loopCount 0 or 1 run
                // stops after the first pass, with 2 after the second.
                loopCounter++;
                // A single-frame image is drawn once and never looped.
                if (numFrames <= 1 || !shouldContinue()) {
                    break;
                }
                if (loopCount > -1 && loopCounter >= loopCount) {
                    break;
                }
                currentIndex = initialFramePointer;
            }
            success = true;
        } catch (Exception e) {
            LogUtil.error("AnimatedImageDecodeTask", e.toString());
        } catch (OutOfMemoryError error) {
        }
        if (decoderName != null) {
            int status;
            if (success) {
                status = 200;
            } else {
                status = -1;
            }
            int decodeTimePerFrame = 0;
            // Average over frames that reached the delay step: 250 ms over 3 frames reports 83.
            if (frameCount != 0) {
                decodeTimePerFrame = (int) (totalFrameDecodeTime / frameCount);
            }
            StatisticsReporter.report(decoderName, status, 0, 0, decodeTimePerFrame, 10);
        }
        // Reading listener once keeps a concurrent cancel from nulling it between the check and
        // the call; onFinished fires only for an uncancelled run, then state becomes 2.
        FrameCallback callback = this.listener;
        if (callback != null && this.state == 1) {
            callback.onFinished();
            this.state = 2;
        }
    }

    public boolean shouldContinue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5913416)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5913416)).booleanValue();
        }
        // Local copy so a concurrent cancel cannot null the listener between the null check and
        // isReady.
        FrameCallback callback = this.listener;
        if (this.state == -1 || callback == null || !callback.isReady()) {
            return false;
        }
        return true;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }
}
