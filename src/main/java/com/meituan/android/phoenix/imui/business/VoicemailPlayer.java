/*
 * Routes voice-message audio to the loudspeaker or the earpiece and restores the earlier state
 * when playback ends. Observers becoming active or inactive on this LiveData register and
 * unregister the proximity listener, and a near reading selects the earpiece. applyAudioRoute is
 * the one place here that changes the route: the earpiece branch saves the music-stream volume and
 * takes a wake lock, the speaker branch restores the volume and releases the lock, and both notify
 * the SDK bridge. finishPlayback, reached from onError and onInactive, ends by requesting the
 * speaker route without a toast.
 */
package com.meituan.android.phoenix.imui.business;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.android.privacy.aop.PrivacyApiProxy;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.voicemail.VoicemailListener;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Process-wide singleton that switches voice playback between loudspeaker and earpiece, driven by
 * the proximity sensor while onActive() has registered the listener and onInactive() has not yet removed it.
 */
public final class VoicemailPlayer extends LiveData<SensorEvent> implements VoicemailListener {
    /**
     * Checked by each non-trivial method through PatchProxy.isSupport; when PatchProxy supports
     * the method, the call is handed to it instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built by the first getInstance call; the constructor reads the context from PhoenixAtom, so
     * that context must exist by then.
     */
    public static VoicemailPlayer instance;
    public AudioManager audioManager;
    public Context context;
    /**
     * Acquired on the earpiece route and released on return to the speaker; acquireWakeLock and
     * releaseWakeLock both ignore a null lock.
     */
    public PowerManager.WakeLock wakeLock;
    public Sensor proximitySensor;
    public SensorManager sensorManager;
    public ArrayList<String> pendingList;
    /**
     * Volume of stream 3 saved when switching to the earpiece; -1 means nothing is saved, so the
     * speaker branch restores the volume and the mode only after an earpiece switch.
     */
    public int savedVolume;
    /**
     * Registered in onActive and removed in onInactive; it acts only on proximity events (type 8)
     * and only while isEnabled returns true.
     */
    public SensorEventListener proximityListener;

    public VoicemailPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12821588)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12821588);
            return;
        }
        this.pendingList = new ArrayList();
        this.savedVolume = -1;
        this.proximityListener = new SensorEventListener() {

            @Override // android.hardware.SensorEventListener
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            @Override // android.hardware.SensorEventListener
            public void onSensorChanged(SensorEvent event) {
                if (getInstance().isEnabled() && event.sensor.getType() == 8) {
                    try {
                        // true while the proximity sensor reports something close to the device
                        boolean z = false;
                        // Negative readings count as far. A reading is near only if it is below
                        // both 5 and the sensor's maximum range: with a range of 1, a reading of 0
                        // is near and 1 is far; with a range of 8, 3 is near and 6 is far.
                        if (event.values[0] >= 0) {
                            float f = event.values[0];
                            if (f < 5 && f < getProximitySensor(VoicemailPlayer.this).getMaximumRange()) {
                                z = true;
                            }
                        }
                        // Near turns the speaker off, so the earpiece route is taken; the toast
                        // flag is passed so a switch back to the speaker can show a toast.
                        applyAudioRouteOf(getInstance(), !z, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The context and both system services are looked up once here and reused by every later
        // call.
        this.context = PhoenixAtom.peekInstance().getContext();
        this.audioManager = (AudioManager) this.context.getSystemService("audio");
        this.sensorManager = (SensorManager) this.context.getSystemService("sensor");
        this.proximitySensor = PrivacyApiProxy.getDefaultSensor(this.sensorManager, 8);
    }

    /**
     * Speaker when enableSpeaker is true, earpiece when false; the SDK bridge is told the new
     * state on both paths, and the toast needs both enableToast and isEnabled.
     */
    public final void applyAudioRoute(boolean enableSpeaker, boolean enableToast) throws IOException {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enableSpeaker ? (byte) 1 : (byte) 0), Byte.valueOf(enableToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10709378)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enableSpeaker ? (byte) 1 : (byte) 0), Byte.valueOf(enableToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10709378);
            return;
        }
        if (enableSpeaker) {
            // Undoes only an earlier earpiece switch: restores the saved stream-3 volume, clears
            // the marker and returns the audio mode to 0.
            if (this.savedVolume != -1) {
                this.audioManager.setStreamVolume(3, this.savedVolume, 8);
                this.savedVolume = -1;
                this.audioManager.setMode(0);
            }
            if (isEnabled() && enableToast) {
                ToastUtils.showShortToast(this.context.getApplicationContext(), this.context.getApplicationContext().getString(R.string.voice_speakerphone_on));
            }
            releaseWakeLock(this.wakeLock);
        } else {
            // Mode 2 is set before the volume is saved and raised. The new volume is four fifths
            // of the stream maximum with integer division, so a maximum of 15 gives 12 and a
            // maximum of 7 gives 5.
            this.audioManager.setMode(2);
            this.savedVolume = this.audioManager.getStreamVolume(3);
            this.audioManager.setStreamVolume(3, (this.audioManager.getStreamMaxVolume(3) * 4) / 5, 8);
            acquireWakeLock(this.wakeLock);
        }
        ImuiManager.getInstance().getSdkBridge().notifySpeakerphoneChanged(enableSpeaker, false);
    }

    /**
     * Acquires with a 60-second timeout so the lock expires by itself, and only when it is not
     * already held, so repeated earpiece switches don't stack.
     */
    public static void acquireWakeLock(PowerManager.WakeLock wakeLock) {
        if (PatchProxy.isSupport(new Object[]{wakeLock}, null, changeQuickRedirect, 15954169)) {
            PatchProxy.accessDispatch(new Object[]{wakeLock}, null, changeQuickRedirect, 15954169);
        } else if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire(60000);
        }
    }

    public static VoicemailPlayer getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9083922)) {
            return (VoicemailPlayer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9083922);
        }
        // Double-checked lazy creation: the class lock is taken only while the instance is null,
        // and the second test stops two racing threads from each constructing one.
        if (instance == null) {
            synchronized (VoicemailPlayer.class) {
                if (instance == null) {
                    instance = new VoicemailPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * release is called only on a held lock, so a speaker switch with no earlier earpiece switch
     * leaves the lock alone.
     */
    public static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        if (PatchProxy.isSupport(new Object[]{wakeLock}, null, changeQuickRedirect, 170945)) {
            PatchProxy.accessDispatch(new Object[]{wakeLock}, null, changeQuickRedirect, 170945);
        } else if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override // android.arch.lifecycle.LiveData
    public void onActive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5230434)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5230434);
            return;
        }
        super.onActive();
        PrivacyApiProxy.registerListener(this.sensorManager, this.proximityListener, this.proximitySensor, 3);
    }

    @Override // com.sankuai.xm.base.voicemail.VoicemailListener
    public void onCompletion(MediaPlayer mp) {
    }

    @Override // com.sankuai.xm.base.voicemail.VoicemailListener
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (PatchProxy.isSupport(new Object[]{mp, Integer.valueOf(what), Integer.valueOf(extra)}, this, changeQuickRedirect, 2221838)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mp, Integer.valueOf(what), Integer.valueOf(extra)}, this, changeQuickRedirect, 2221838)).booleanValue();
        }
        // false is passed, so stopVoicePlay is skipped, but focus and the speaker route are still
        // reset.
        finishPlayback(false);
        return false;
    }

    @Override // android.arch.lifecycle.LiveData
    public void onInactive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9213094)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9213094);
            return;
        }
        super.onInactive();
        // Playback is stopped and the speaker route requested before the sensor listener is
        // removed.
        getInstance().finishPlayback(true);
        PrivacyApiProxy.unregisterListener(this.sensorManager, this.proximityListener, this.proximitySensor);
    }

    @Override // com.sankuai.xm.base.voicemail.VoicemailListener
    public void onPrepared(MediaPlayer mp) {
    }

    /**
     * Shared cleanup for the error and inactive paths: it optionally stops playback through the
     * SDK bridge, abandons audio focus, then requests the speaker route without a toast. An
     * exception from applyAudioRoute is logged rather than thrown, so the lifecycle callbacks that
     * call this are not interrupted.
     */
    public void finishPlayback(boolean stopVoice) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(stopVoice ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 199456)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(stopVoice ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 199456);
            return;
        }
        if (stopVoice) {
            ImuiManager.getInstance().getSdkBridge().stopVoicePlay();
        }
        if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(null);
        }
        try {
            applyAudioRoute(true, false);
        } catch (Exception e) {
            ImLogger.logInfo("VoiceMessageFragment.playVoiceMail.onCompletion, setSpeakerphone ex,ex=" + e.toString());
        }
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * Static accessors that the anonymous proximityListener uses to reach this instance's sensor
     * and routing.
     */
    public static Sensor getProximitySensor(VoicemailPlayer voicemailPlayer) {
        return voicemailPlayer.proximitySensor;
    }

    public static void applyAudioRouteOf(VoicemailPlayer voicemailPlayer, boolean enableSpeaker, boolean enableToast) throws IOException {
        voicemailPlayer.applyAudioRoute(enableSpeaker, enableToast);
    }
}
