/*
 * Broadcast receiver that opens PhxDeveloperActivity after a quick burst of volume changes, but
 * only while debug mode is enabled and ActivityStack.resumed is true. lastVolumeTime and
 * pressCount live on between broadcasts and hold the burst state; the constructor sets them to -1
 * and 0.
 */
package com.meituan.android.phoenix.common.developer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhxDeveloperVolumeReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Start time of the current burst, -1 before any broadcast; the counted changes do not move
     * it, only the start of a burst or the opening of the page.
     */
    public long lastVolumeTime;
    public AudioManager audioManager;
    public int pressCount;

    public PhxDeveloperVolumeReceiver(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11994704)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11994704);
            return;
        }
        this.lastVolumeTime = -1;
        this.pressCount = 0;
        this.audioManager = (AudioManager) context.getSystemService("audio");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9565493)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9565493);
        } else if (DebugUtils.isDebugEnabled() && ActivityStack.resumed) {
            // Two volume changes within a second open the developer page
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction()) && DateUtils.getNowMillis() - this.lastVolumeTime > 50) {
                // Trace from -1: a change at t=0 is far past 1000 ms and starts a burst; changes
                // at 300 and 600 ms raise pressCount to 1 and then 2 and open the page, so three
                // changes within a second of the first are needed. Changes within 50 ms of the
                // burst start are dropped by the check above.
                if (DateUtils.getNowMillis() - this.lastVolumeTime < 1000) {
                    this.pressCount++;
                    if (this.pressCount >= 2) {
                        Intent developerIntent = new Intent(context, PhxDeveloperActivity.class);
                        // Uses the tracked top activity when there is one; otherwise it starts the
                        // page from the receiver's context with the extra flag added.
                        if (ActivityStack.getTopActivity() != null) {
                            ActivityStack.getTopActivity().startActivity(developerIntent);
                        } else if (context instanceof Activity) {
                            developerIntent.addFlags(268435456);
                            ((Activity) context).startActivity(developerIntent);
                        } else {
                            developerIntent.addFlags(268435456);
                            context.startActivity(developerIntent);
                        }
                        // The burst restarts here at count 0, so two more changes within a second
                        // reopen the page.
                        this.pressCount = 0;
                        this.lastVolumeTime = DateUtils.getNowMillis();
                    }
                } else {
                    // A change 1000 ms or more after the burst start begins a new burst instead of
                    // counting.
                    this.pressCount = 0;
                    this.lastVolumeTime = DateUtils.getNowMillis();
                }
            }
        }
    }
}
