/*
 * Connects the press-to-record gesture handled by RecordController to the SDK recorder reached
 * through ImuiManager. A record start stops playback and asks for RECORD_AUDIO through
 * RxPermissions; once the permission is granted, it hands voiceMailListener to the SDK bridge.
 * Finish and timeout end the recording with pause(), cancel with resume(). The listener's
 * callbacks move to the main thread, start or stop VolumeTicker and report start, stop or cancel
 * to the gesture callback. A finished recording of at least one second is sent as a voice message
 * to the current session.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.meituan.android.phoenix.atom.im.IMMessageFactory;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.chatkit.panel.RecordPopWindow;
import com.meituan.android.phoenix.imui.chatkit.panel.controller.RecordController;
import com.meituan.android.phoenix.imui.chatkit.widget.ImageToast;
import com.meituan.android.phoenix.imui.conversation.ConversationActivity;
import com.meituan.android.phoenix.imui.conversation.ConversationMessageSender;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

public class VoiceRecordController extends RecordController implements RecordController.RecordListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to RxPermissions as the only permission requested before recording.
     */
    public static final String[] requiredPermissions = {"android.permission.RECORD_AUDIO"};
    public ConversationActivity activity;
    /**
     * setMaxSeconds is given the literal 60, so changing this field alone does not change the
     * limit.
     */
    public int maxRecordSeconds;
    public com.sankuai.xm.base.voicemail.VoicemailRecordListener voiceMailListener;
    public VolumeTicker volumeTicker;

    // Periodically pushes the current recording volume to the gesture callback.
    public class VolumeTicker implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Bound to the main looper, so run and the gesture callback it calls execute on the main
         * thread.
         */
        public Handler handler;
        public long intervalMillis;

        public VolumeTicker() {
            Object[] objArr = {VoiceRecordController.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14516562)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14516562);
                return;
            }
            this.intervalMillis = 500;
            this.handler = new Handler(Looper.getMainLooper());
        }

        public void start() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8296414)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8296414);
                return;
            }
            // Removes any pending tick first, so calling start twice still leaves a single
            // repeating chain.
            stop();
            this.handler.postDelayed(this, this.intervalMillis);
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8542840)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8542840);
                return;
            }
            // Schedules the next tick before reporting, so ticks repeat every 500 ms until stop
            // removes them; onVolumeChanged gets the SDK bridge's getFreeSpace result cast to int.
            this.handler.postDelayed(this, this.intervalMillis);
            VoiceRecordController.this.getGestureCallback().onVolumeChanged((int) ImuiManager.getInstance().getSdkBridge().getFreeSpace());
        }

        public void stop() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10043768)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10043768);
            } else {
                // A null token clears every runnable and message on this handler, and only this
                // ticker posts to it.
                this.handler.removeCallbacksAndMessages(null);
            }
        }
    }

    public VoiceRecordController(ConversationActivity conversationActivity, RecordPopWindow recordPopWindow) {
        super(conversationActivity, recordPopWindow);
        Object[] objArr = {conversationActivity, recordPopWindow};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12774564)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12774564);
            return;
        }
        this.maxRecordSeconds = 60;
        this.voiceMailListener = new com.sankuai.xm.base.voicemail.VoicemailRecordListener() {
            @Override
            public void onRecordStart(final String str) {
                // Each SDK callback reposts its work to the main thread through
                // ThreadPoolScheduler and skips it when activity is null.
                com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (VoiceRecordController.this.activity == null) {
                            return;
                        }
                        VoiceRecordController.this.volumeTicker.start();
                        VoiceRecordController.this.getGestureCallback().onGestureStart();
                    }
                });
            }

            @Override
            public void onRecordFinish(final long durationMillis, final long fileLength, final File file) {
                com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (VoiceRecordController.this.activity == null) {
                            return;
                        }
                        VoiceRecordController.this.volumeTicker.stop();
                        VoiceRecordController.this.getGestureCallback().onGestureStop();
                        // Integer division truncates: 1500 ms gives 1 second and is sent, while
                        // 900 ms gives 0 and only shows the warning toast.
                        short seconds = (short) (durationMillis / 1000L);
                        if (seconds >= 1) {
                            com.sankuai.xm.im.message.bean.AudioMessage voiceMessage = IMMessageFactory.createVoiceMessage(file.getAbsolutePath(), (short) 0, seconds);
                            ConversationMessageSender.sendMessageToCurrentSession(VoiceRecordController.this.activity, voiceMessage, false);
                        } else {
                            Toast toast = new ImageToast(VoiceRecordController.this.activity, "录音时间太短", R.drawable.chat_ic_voice_record_warn);
                            // 0 is Toast.LENGTH_SHORT.
                            toast.setDuration(0);
                            toast.show();
                        }
                    }
                });
            }

            @Override
            public void onError(final String str) {
                com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (VoiceRecordController.this.activity == null) {
                            return;
                        }
                        VoiceRecordController.this.volumeTicker.stop();
                        // An error cancels the gesture rather than stopping it, and nothing is
                        // sent.
                        VoiceRecordController.this.getGestureCallback().onGestureCancel();
                        ToastUtils.showShortToast(VoiceRecordController.this.activity.getApplicationContext(), "录音失败");
                    }
                });
            }
        };
        // Set after the listener is built; the listener reads it only when a callback runs, after
        // the constructor has finished.
        this.activity = conversationActivity;
        setMaxSeconds(60);
        setListener(this);
        // Every callback and listener method dereferences the ticker, so it must exist before any
        // recording starts.
        this.volumeTicker = new VolumeTicker();
    }

    /**
     * Receives the RxPermissions result; a grant starts the SDK recording with voiceMailListener.
     */
    private void onPermissionResult(Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5503008)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5503008);
        } else if (bool.booleanValue()) {
            // A nonzero result from getVoicemailCount is routed into the listener's onError. The
            // ticker then stops, onGestureCancel fires and the failure toast shows, as for any
            // recording error.
            if (ImuiManager.getInstance().getSdkBridge().getVoicemailCount(this.voiceMailListener) != 0) {
                this.voiceMailListener.onError(null);
            }
        } else {
            // Denial undoes the gesture the same way an error does, with a permission toast
            // instead of the failure toast.
            this.volumeTicker.stop();
            getGestureCallback().onGestureCancel();
            ToastUtils.showShortToast(this.activity.getApplicationContext(), "没有录音权限");
        }
    }

    // Errors from the permission request are ignored.
    public static void onPermissionError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 14719552)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 14719552);
        }
    }

    @Override
    public void onRecordTimeout(RecordController recordController) {
        Object[] objArr = {recordController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1985898)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1985898);
            return;
        }
        this.volumeTicker.stop();
        // Timeout ends the recording through pause(), the same call onRecordFinish makes, not the
        // cancel call resume().
        ImuiManager.getInstance().getSdkBridge().pause();
    }

    @Override
    public void onRecordStart(RecordController recordController) {
        Object[] objArr = {recordController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11901314)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11901314);
            return;
        }
        ConversationActivity conversationActivity = this.activity;
        // Playback is finished only when the activity exists and the business manager is enabled;
        // the permission request runs either way.
        if (conversationActivity != null && ImuiManager.getInstance().getBusinessManager().isEnabled()) {
            ImuiManager.getInstance().getBusinessManager().finishPlayback(true);
        }
        requestRecordPermission();
    }

    @Override
    public void onRecordCancel(RecordController recordController) {
        Object[] objArr = {recordController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15370311)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15370311);
            return;
        }
        this.volumeTicker.stop();
        // Cancel calls resume() on the SDK bridge, unlike finish and timeout, which call pause().
        ImuiManager.getInstance().getSdkBridge().resume();
    }

    @Override
    public void onRecordFinish(RecordController recordController) {
        Object[] objArr = {recordController};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1653441)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1653441);
            return;
        }
        this.volumeTicker.stop();
        ImuiManager.getInstance().getSdkBridge().pause();
    }

    public final void requestRecordPermission() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15955802)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15955802);
        } else if (this.activity != null && this.activity.getDefaultFragment() != null) {
            // Each emitted result goes to onPermissionResult and any error to onPermissionError.
            new RxPermissions(this.activity).request(requiredPermissions).subscribe(granted -> onPermissionResult(granted), throwable -> onPermissionError(throwable));
        }
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1662539)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1662539);
            return;
        }
        // Stopping the ticker first removes pending ticks that would otherwise keep calling the
        // gesture callback after release.
        this.volumeTicker.stop();
        super.release();
    }
}
