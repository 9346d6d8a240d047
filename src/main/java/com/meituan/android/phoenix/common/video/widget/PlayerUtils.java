/*
 * Static helpers for a video player: they turn a millisecond duration into clock text, read and
 * set the music stream volume through the system AudioManager, and read the brightness set on an
 * activity's window. Each method first asks PatchProxy whether a replacement is registered under
 * its numeric id, and if so it returns that dispatch result instead of running its own body.
 */
package com.meituan.android.phoenix.common.video.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Formatter;
import java.util.Locale;

public class PlayerUtils {
    /**
     * Passed, together with a per-method numeric id, to every PatchProxy.isSupport and
     * accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 格式化时间
     *
     * @param timeMs 需要格式化的时间
     * @return 返回格式化后的String类型的时间, 格式为"02:50"或"1:02:50"
     */
    public static String formatTime(long timeMs) {
        Object[] objArr = {new Long(timeMs)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11671973)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11671973);
        } else if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        } else {
            // Example: 3,725,000 ms gives totalSeconds 3725, seconds 5, minutes 2 and hours 1,
            // printed as "1:02:05". 170,000 ms gives 170 s and prints "02:50".
            long totalSeconds = timeMs / 1000;
            long seconds = totalSeconds % 60;
            long minutes = (totalSeconds / 60) % 60;
            long hours = totalSeconds / 3600;

            StringBuilder stringBuilder = new StringBuilder();
            // A new StringBuilder and Formatter are made on each call, so callers share no buffer,
            // and the default locale decides which digits the output uses.
            Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());

            // Hours are not padded and minutes and seconds are always padded to two digits, which
            // gives "1:02:05" but "02:50" when hours is 0.
            if (hours > 0) {
                return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            } else {
                return mFormatter.format("%02d:%02d", minutes, seconds).toString();
            }
        }
    }

    public static int getMaxVolume(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14036924)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14036924)).intValue();
        }
        // getSystemService may return null, and the method then reports 0 as the top of the
        // STREAM_MUSIC scale.
        AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioMgr != null) {
            return audioMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    public static int getVolume(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14361769)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14361769)).intValue();
        }
        // Same null handling as getMaxVolume: with no AudioManager the current level reads as 0.
        AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioMgr != null) {
            return audioMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    public static void setVolume(Context context, int volume) {
        Object[] objArr = {context, new Integer(volume)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13631028)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13631028);
            return;
        }
        AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (audioMgr != null) {
            // The volume is passed on without clamping, and getMaxVolume gives the top of this
            // stream's scale. Flags 0 asks for no volume UI and no feedback sound.
            audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * returns the screen brightness set on the activity's window
     */
    public static float getScreenBrightness(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9479690)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9479690)).floatValue();
        }
        // Per WindowManager.LayoutParams, a negative value means the window follows the system
        // brightness, and otherwise it lies between 0 and 1.
        return activity.getWindow().getAttributes().screenBrightness;
    }

}
