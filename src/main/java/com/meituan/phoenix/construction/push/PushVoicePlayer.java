/*
 * Plays a short notification sound for an incoming push. playPushVoice checks the global voice
 * switch and the system notification permission, records an analytics event with the payload's
 * ids, maps audio_type to a raw sound resource and hands it to playRawResource. Each new sound
 * stops and releases the shared instance's previous player first. Playback failures are reported
 * to ErrorReporter and as an analytics event rather than thrown.
 */
package com.meituan.phoenix.construction.push;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 话音播放
 */
public class PushVoicePlayer {

    public static PushVoicePlayer instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public MediaPlayer player;

    public static PushVoicePlayer getInstance() {

        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5025628)) {
            return (PushVoicePlayer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5025628);
        }

        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads from both creating one.
        if (instance == null) {
            synchronized (PushVoicePlayer.class) {
                if (instance == null) {
                    instance = new PushVoicePlayer();
                }
            }
        }
        return instance;
    }

    public final void playRawResource(Context context, int id) {

        Object[] args = new Object[]{context, id};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13668065)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13668065);
            return;
        }

        // Zero is what playPushVoice leaves for an unrecognized audio_type, so nothing is played
        // and any current sound keeps going.
        if (id == 0) {
            return;
        }

        try {
            // Releasing first stops a sound still playing, so a new push cuts off the previous one
            // instead of overlapping it.
            releasePlayer();
            player = MediaPlayer.create(context, id, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build(), 0);
            player.setLooping(false);
            player.start();
        } catch (Exception e) {
            // Failures in release, creation or start all end here; the exception message, which
            // may be null, goes to both the error report and the analytics event.
            ErrorReporter.reportError("Push语音播报异常", e.getMessage());
            AnalyticsHelper.sendClickByIdWithParams(context
                    , R.string.phx_cid_custom_android_ios
                    , R.string.phx_bid_notify_voice_notification
                    , "error", e.getMessage());
        }
    }

    public void playPushVoice(Context context, String pushMsgId, JSONObject payload) {

        Object[] args = new Object[]{context, pushMsgId, payload};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1293629)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1293629);
            return;
        }

        // 检验总开关
        if (!KeepAliveManager.isPushVoiceEnabled()) {
            return;
        }

        // 系统: 检验系统通知开关
        final boolean isNotificationEnabled = PushSettingGuideUtil.isNotificationsEnabled(context);
        // optString yields an empty string for a missing key, so the switch below never sees null;
        // a missing orderId becomes 0 and orderIdStr becomes empty.
        final String audioType = payload.optString("audio_type");
        final String pushId = payload.optString("pushId");
        final long orderId = payload.optLong("orderId", 0);
        final String orderIdStr = payload.optString("orderIdStr", "");
        LogUtils2.logWarn("PhxPush", "播放语音" + pushMsgId + isNotificationEnabled + payload.toString());
        if (!isNotificationEnabled) {
            return;
        }

        // Sent for every push that passes both switches, including ones whose audio_type matches
        // no sound.
        AnalyticsHelper.sendClickByIdWithParams(context
                , R.string.phx_cid_custom_android_ios
                , R.string.phx_bid_notify_voice_notification
                , "audio_type", audioType
                , "pushMsgId", pushMsgId
                , "pushId", pushId
                , "orderId", String.valueOf(orderId)
                , "orderIdStr", orderIdStr);

        int rawResId = 0;
        // Example: "order_cancel" selects R.raw.cancel_order; an empty or unknown value leaves
        // rawResId at 0.
        switch (audioType) {
            case "message_remind":
                rawResId = R.raw.message_remind;
                break;
            case "order_apply_today":
                rawResId = R.raw.order_apply_today;
                break;
            case "order_apply_not_today":
                rawResId = R.raw.order_apply_not_today;
                break;
            case "order_auto_today":
                rawResId = R.raw.order_auto_today;
                break;
            case "order_auto_not_today":
                rawResId = R.raw.order_auto_not_today;
                break;
            case "order_cancel":
                rawResId = R.raw.cancel_order;
                break;
        }
        playRawResource(context, rawResId);
    }

    public void releasePlayer() {

        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13193557)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13193557);
            return;
        }

        // Stop comes before release; clearing the field tells later calls there is nothing left to
        // free.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
