/*
 * Runs press-to-record for voice messages. It watches touches on the record button, drives a
 * pop-up through preparing, volume, cancel and warning states, limits a recording to maxSeconds
 * and shows a final countdown. A press calls beginPress, which sets the recording flag at once and
 * shows the pop-up 200 ms later. When the gesture callback reports a start, startRecording arms
 * timeoutRunnable and the Countdown on the shared main-thread handler. Releasing below the
 * button's top edge finishes, while releasing above it or a cancel event cancels, and each of
 * these ends in resetState. onListenerChanged must look up the pop-up's views before any touch is
 * handled.
 */
package com.meituan.android.phoenix.imui.chatkit.panel.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.imui.chatkit.panel.InputPanelBase;
import com.meituan.android.phoenix.imui.chatkit.panel.RecordPopWindow;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles logics for recording voice messages, and provides a listener to get notified.
 * When the user presses the target receiver, This controller show a pop-up view containing indicators
 * e.g., volume level. When the user releases, this controller stops the record and call the callback.
 * Also, it provides a countdown mechanism that shows the remaining seconds if the record is too long.
 */
public class RecordController extends InputPanelBase {

    /**
     * finishRecording and cancelRecording report finish and cancel, while stopRecording and
     * abortRecording only reset and call none of these.
     */
    public interface RecordListener {

        void onRecordStart(RecordController controller);

        void onRecordFinish(RecordController controller);

        void onRecordCancel(RecordController controller);

        void onRecordTimeout(RecordController controller);
    }

    /**
     * The instance built in the constructor and returned by getGestureCallback ignores every call
     * while popWindow is null.
     */
    public interface GestureCallback {

        void onVolumeChanged(int level);

        void onGestureStart();

        void onGestureCancel();

        void onGestureStop();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public RecordPopWindow popWindow;
    /**
     * Receiver for RecordListener events, set through setListener; each callback site checks it
     * for null first.
     */
    public RecordListener listener2;

    /**
     * Upper limit in seconds; setMaxSeconds accepts only positive values.
     */
    public int maxSeconds = 180;
    public int minSeconds = 10; // countdown starts when remaining seconds is below minimum
    /**
     * Created in onListenerChanged, or in startRecording if still null.
     */
    public Countdown countdown;

    // these are all the views to notify user
    public View warnView;
    public View volumeView;
    public View cancelView;
    public ImageView volumeImage;
    public TextView warnText;
    public TextView prepareText;

    /**
     * Bound to the main looper, so every posted runnable, including the countdown ticks, runs on
     * the UI thread and may change views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable startRunnable = new Runnable() { // shows the pop-up once the press has lasted
        @Override public void run() {
            log("prepare");
            popWindow.show();
            // The flag is already set by beginPress; this stage shows only the preparing text, and
            // the volume image stays hidden until startRecording.
            getListener().setRecording(true);
            volumeView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.GONE);

            volumeImage.setVisibility(View.GONE);
            prepareText.setVisibility(View.VISIBLE);
            warnText.setVisibility(View.GONE);
            warnView.setVisibility(View.GONE);
        }
    };
    /**
     * Fires maxSeconds after startRecording: it shows the over-length warning, disables the record
     * button and stops the countdown, then one second later resets and reports onRecordTimeout.
     * With maxSeconds 180 the warning appears at 180 s and the reset at 181 s.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override public void run() {
            volumeView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);

            warnView.setVisibility(View.VISIBLE);
            warnText.setText("录音时间超长！");
            getListener().getRecordButton().setEnabled(false);

            if (countdown != null) { // cancel possible countdown
                countdown.stop();
            }

            // The one-second delay keeps the warning visible before resetState hides the pop-up.
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    resetState();
                    if (listener2 != null) {
                        listener2.onRecordTimeout(RecordController.this);
                    }
                }
            }, 1000);
        }
    };

    public RecordController(Context context, RecordPopWindow popWindow) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, popWindow}, this, changeQuickRedirect, 13427172)) {
            PatchProxy.accessDispatch(new Object[]{context, popWindow}, this, changeQuickRedirect, 13427172);
            return;
        }
        this.popWindow = popWindow;
        // Each method checks popWindow because the views the called methods use are looked up in
        // the pop-up.
        gestureCallback = new GestureCallback() {
            @Override public void onVolumeChanged(int level) {
                if (RecordController.this.popWindow != null) {
                    updateVolume(level);
                }
            }

            @Override public void onGestureStart() {
                if (RecordController.this.popWindow != null) {
                    startRecording();
                }
            }

            @Override public void onGestureCancel() {
                if (RecordController.this.popWindow != null) {
                    abortRecording();
                }
            }

            @Override public void onGestureStop() {
                if (RecordController.this.popWindow != null) {
                    stopRecording();
                }
            }

        };
    }

    @Override
    public void onListenerChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9715664)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9715664);
            return;
        }
        // Without a pop-up the views stay null, and canRecord then keeps handleTouch from reaching
        // them.
        if (popWindow == null) {
            return;
        }

        warnView = findView(R.id.record_warn);
        volumeView = findView(R.id.record_volume);
        cancelView = findView(R.id.record_cancel);
        volumeImage = (ImageView) findView(R.id.volume);
        warnText = (TextView) findView(R.id.warn_tips);
        prepareText = (TextView) findView(R.id.prepare);

        // A fresh Countdown binds its own tip and time views; resetState then puts the pop-up into
        // its idle state and clears the recording flag.
        countdown = new Countdown();
        resetState();
    }

    public final void cancelRecording() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10304085)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10304085);
            return;
        }
        // Resets before notifying, so listener2 sees the recording flag already cleared.
        resetState();
        if (listener2 != null) {
            listener2.onRecordCancel(this);
        }
    }

    // return true if event has been consumed
    public boolean handleTouch(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 4485842)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 4485842);
        }
        // Returns false only when recording is unavailable; otherwise handleTouchEvent returns
        // true for every event.
        return !canRecord() ? false
                : handleTouchEvent(event);
    }

    public GestureCallback gestureCallback;

    public GestureCallback getGestureCallback() {
        return gestureCallback;
    }

    public final void updateVolume(int level) {
        if (PatchProxy.isSupport(new Object[]{level}, this, changeQuickRedirect, 4106946)) {
            PatchProxy.accessDispatch(new Object[]{level}, this, changeQuickRedirect, 4106946);
            return;
        }
        // Levels that arrive while the volume image is hidden, as in the prepare stage or during
        // the countdown, are dropped.
        if (volumeImage.isShown()) {
            volumeImage.setImageLevel(level);
        }
    }

    public boolean canRecord() {
        // Needs both a pop-up and getListener() reporting recording as enabled.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 968102) ? (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 968102) : popWindow != null && getListener().isRecordEnabled();
    }

    public final void startRecording() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6076167)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6076167);
            return;
        }
        // Proceeds only once beginPress has set the recording flag; otherwise the start is
        // ignored.
        if (!getListener().isRecording()) {
            return;
        }

        // Removes the pending prepare display so it cannot run after the live volume view is
        // shown.
        handler.removeCallbacks(startRunnable);
        popWindow.show();
        volumeView.setVisibility(View.VISIBLE);
        prepareText.setVisibility(View.GONE);
        warnText.setVisibility(View.VISIBLE);
        volumeImage.setVisibility(View.VISIBLE); // restore view visibility
        warnView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);

        // auto stop after the maximum duration
        handler.postDelayed(timeoutRunnable, maxSeconds * 1000);

        // Normally onListenerChanged has already created it; this covers a start before that.
        if (countdown == null) {
            countdown = new Countdown();
        }

        // With the defaults of 180 and 10 seconds, the timeout fires 180000 ms and the first
        // countdown tick 170000 ms after this point.
        countdown.start();
    }

    public RecordController setMaxSeconds(int maxSeconds) {
        if (PatchProxy.isSupport(new Object[]{maxSeconds}, this, changeQuickRedirect, 5708878)) {
            return (RecordController) PatchProxy.accessDispatch(new Object[]{maxSeconds}, this, changeQuickRedirect, 5708878);
        }
        // Zero or negative values leave the current limit; a new value applies from the next
        // startRecording.
        if (maxSeconds > 0) {
            this.maxSeconds = maxSeconds;
        }
        return this;
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 16640853)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 16640853);
        } else {
            // The record button's top-left corner on screen is the reference for every test below,
            // compared against raw screen coordinates.
            int location[] = new int[2];
            getListener().getRecordButton().getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
                    /* begin record */
            if (event.getAction() == MotionEvent.ACTION_DOWN && !getListener().isRecording()) {
                // A press begins only below and right of that corner. With the button at (40,
                // 1500), a down at (100, 1520) begins, while one at (100, 1490) does nothing but
                // is still consumed.
                if (event.getRawX() > x && event.getRawY() > y) {
                    beginPress();
                    return true;
                }
                    /* stop record */
            } else if (event.getAction() == MotionEvent.ACTION_UP && getListener().isRecording()) {
                // With the button's top at y 1500, a release at raw y 1400 cancels and one at 1550
                // finishes.
                if (event.getRawY() < y) {
                    cancelRecording();
                } else {
                    finishRecording();
                }

                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL && getListener().isRecording()) {
                cancelRecording();
                return true;
            }

            // Any other event during recording, such as a move, shows the cancel view while the
            // finger is above the button and the volume view otherwise.
            if (getListener().isRecording()) {
                    /* notify user */
                if (event.getRawY() < y) {
                    warnView.setVisibility(View.GONE);
                    volumeView.setVisibility(View.GONE);
                    cancelView.setVisibility(View.VISIBLE);
                } else {
                    warnView.setVisibility(View.GONE);
                    cancelView.setVisibility(View.GONE);
                    volumeView.setVisibility(View.VISIBLE);
                }
            }

            return true;
        }
    }

    public final void resetState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3228084)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3228084);
            return;
        }
        // Requires popWindow and the views found in onListenerChanged. Both pending runnables are
        // removed first so a delayed prepare display or timeout cannot fire after the reset.
        handler.removeCallbacks(timeoutRunnable);
        handler.removeCallbacks(startRunnable);
        popWindow.hide();
        if (countdown != null) {
            countdown.stop();
        }

        warnView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);

        // Clearing the flag lets the next ACTION_DOWN begin a new press.
        getListener().setRecording(false);
    }

    public final void beginPress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4488360)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4488360);
            return;
        }
        // The flag is set now, but the pop-up waits 200 ms; a release within that time resets and
        // removes the pending display before it appears.
        handler.postDelayed(startRunnable, 200);
        getListener().setRecording(true);
        if (listener2 != null) {
            listener2.onRecordStart(this);
        }
    }

    public final void finishRecording() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12954856)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12954856);
            return;
        }
        // Same reset as cancelRecording; only the callback differs.
        resetState();
        if (listener2 != null) {
            listener2.onRecordFinish(this);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10209647)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10209647);
            return;
        }
        // Passing null clears every pending callback and message on this handler, including the
        // one-second follow-up posted by timeoutRunnable.
        handler.removeCallbacksAndMessages(null);
        if (countdown != null) {
            countdown.stop();
        }
    }

    public final void stopRecording() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3820602)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3820602);
            return;
        }
        // Resets without notifying listener2, unlike finishRecording.
        resetState();
    }

    public final void abortRecording() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16344812)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16344812);
            return;
        }
        // Like stopRecording, it only resets and sends no cancel callback.
        resetState();
    }

    public final View findView(int id) {
        // Looks the id up in the pop-up, so popWindow must be non-null.
        return PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 13052546) ? (View) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 13052546) : popWindow.findViewById(id);
    }

    public RecordController setListener(RecordListener listener) {
        this.listener2 = listener;
        return this;
    }

    /**
     * Shows the remaining seconds during the last minSeconds of a recording. start schedules the
     * first tick maxSeconds minus minSeconds into the recording, each run shows the count and
     * posts itself again one second later, and stop removes the pending tick and brings back the
     * volume image.
     */
    public class Countdown implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Next value to display; start and stop set it to minSeconds, and each tick lowers it by
         * one.
         */
        public int remainingSeconds;
        /**
         * Limits stop's view changes to a run that was started, and lets start clear an earlier
         * run.
         */
        public boolean running;
        public View tipView;
        public TextView timeText;

        public Countdown() {
            if (PatchProxy.isSupport(new Object[]{RecordController.this}, this, changeQuickRedirect, 9387051)) {
                PatchProxy.accessDispatch(new Object[]{RecordController.this}, this, changeQuickRedirect, 9387051);
                return;
            }
            this.tipView = findView(R.id.remain_time_tip);
            this.timeText = (TextView) findView(R.id.remain_time);
        }

        public void start() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3451932)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3451932);
                return;
            }
            // Stopping the earlier run first leaves only one chain of ticks pending.
            if (running) {
                stop();
            }

            // A minSeconds of zero or less disables the countdown; running then stays false.
            if (minSeconds > 0) { // show countdown?
                running = true;
                remainingSeconds = minSeconds;
                // For example, maxSeconds 180 and minSeconds 10 give a delay of 170000 ms, so the
                // first tick shows 10 at 170 s.
                handler.postDelayed(this, (maxSeconds - minSeconds) * 1000);
            }
        }

        public void stop() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1451618)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1451618);
                return;
            }
            if (running) {
                running = false;
                // Removing this runnable ends the once-per-second chain that run keeps posting.
                handler.removeCallbacks(this);

                // reset remaining seconds
                remainingSeconds = minSeconds;

                // hide countdown view
                volumeImage.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
            }
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4437547)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4437547);
                return;
            }
            // The countdown takes the volume image's place in the pop-up; visibility changes only
            // when it differs.
            if (volumeImage.getVisibility() != View.GONE) {
                volumeImage.setVisibility(View.GONE);
            }

            if (tipView.getVisibility() != View.VISIBLE) {
                tipView.setVisibility(View.VISIBLE);
            }

            if (timeText.getVisibility() != View.VISIBLE) {
                timeText.setVisibility(View.VISIBLE);
            }

            // display remaining time in seconds
            timeText.setText(String.valueOf(remainingSeconds));
            // After 10 at 170 s, the next ticks show 9, 8 and so on, one per second, until stop is
            // called.
            --remainingSeconds;
            handler.postDelayed(this, 1000);
        }
    }
}
