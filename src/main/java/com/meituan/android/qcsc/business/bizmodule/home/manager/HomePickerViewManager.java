/*
 * Filters requests to show states, tips and countdown times on a map PickerView using an integer
 * priority where a lower number wins: a show request applies only when its priority is at most the
 * current one, and on success the request's priority becomes the current one. showLoading and a
 * matching resetPriority put the level back to the default 70. While paused, showDelayed stores
 * its time and marks it pending instead of showing it, and setPaused(false) replays that stored
 * time under extra conditions. Every method first asks PatchProxy.isSupport and, when it reports
 * support, hands the call to accessDispatch and skips its own body.
 */
package com.meituan.android.qcsc.business.bizmodule.home.manager;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.meituan.android.qcsc.widget.map.PickerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HomePickerViewManager {
    /**
     * Passed to every PatchProxy check in this class; each method body below runs only when
     * isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // A lower value takes precedence; 70 is the default.
    public int priority;
    /**
     * While true, showDelayed saves its time in delayTime and pending instead of touching the
     * view.
     */
    public boolean paused;
    /**
     * Time saved by showDelayed during a pause; setPaused always clears it back to 0.
     */
    public long delayTime;
    /**
     * 1 while a saved time waits for resume, otherwise 0; only showDelayed sets it to 1.
     */
    public int pending;
    public PickerView pickerView;

    /**
     * Starts at the default priority 70, not paused and with nothing pending.
     */
    public HomePickerViewManager(@NonNull PickerView pickerView) {
        Object[] obj = new Object[]{pickerView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, 10682098)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, 10682098);
            return;
        }
        this.priority = 70;
        this.paused = false;
        this.delayTime = 0;
        this.pending = 0;
        this.pickerView = pickerView;
    }

    /**
     * Resets only when the caller still owns the current level, e.g. priority 50 with
     * resetPriority(50) gives 70, while resetPriority(40) leaves 50, so a stale owner cannot drop
     * a newer, stronger request.
     */
    public void resetPriority(int i) {
        Object[] obj = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, 16018581)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, 16018581);
        } else if (this.priority == i) {
            this.priority = 70;
        }
    }

    /**
     * Resuming replays a saved time only if one is pending, the user is not mid-drag and the
     * current priority is 60 or more; e.g. paused, showDelayed(65, 3000) saves 3000, then
     * setPaused(false) at priority 70 calls showTime(3000). Any saved time is discarded in every
     * case, including a second pause.
     */
    public void setPaused(boolean z) {
        Object[] obj = new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, 435359)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, 435359);
            return;
        }
        // This check must run before delayTime and pending are cleared below, or the saved time
        // would be lost before it is shown.
        if (!z && this.pending == 1 && this.pickerView.getState() != PickerView.State.DRAG_START && this.priority >= 60) {
            this.pickerView.showTime(this.delayTime);
        }
        this.delayTime = 0;
        this.pending = 0;
        this.paused = z;
    }

    /**
     * Null or empty text is ignored, so the view keeps its previous drag tip.
     */
    public void setDragTips(String str) {
        Object[] obj = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, 5771646)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, 5771646);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            this.pickerView.setDragTipsText(str);
        }
    }

    /**
     * Loading always wins and puts the level back to 70, so any later request of priority 70 or
     * lower can replace it.
     */
    public void showLoading() {
        Object[] obj = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, 1581762)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, 1581762);
            return;
        }
        this.priority = 70;
        this.pickerView.setState(PickerView.State.Loading);
    }

    /**
     * Ties win, so a later call at the same level replaces an earlier one; e.g. at priority 50,
     * showState(60, ...) is dropped and showState(50, ...) is shown.
     */
    public void showState(int i, PickerView.State state, CharSequence charSequence) {
        Object[] objArr = {Integer.valueOf(i), state, charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16542039)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16542039);
            return;
        }
        int i2 = this.priority;
        if (i2 < i) {
            return;
        }
        this.priority = i;
        this.pickerView.showState(state, charSequence);
    }

    /**
     * A rejected call (priority too high, or null or empty text) leaves the current priority
     * unchanged. When accepted, z only matters while a time is on screen: it decides whether the
     * text is shown alongside the time or as plain tips.
     */
    public void showTips(int i, CharSequence charSequence, boolean z) {
        Object[] objArr = {Integer.valueOf(i), charSequence, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13686641)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13686641);
        } else if (this.priority < i || TextUtils.isEmpty(charSequence)) {
        } else {
            this.priority = i;
            PickerView.State state = this.pickerView.getState();
            PickerView.State lastState = this.pickerView.getLastState();
            // A time counts as on screen when the state is ShowTime, or ADSORB_FINISH right after
            // ShowTime.
            if ((state != PickerView.State.ADSORB_FINISH || lastState != PickerView.State.ShowTime) && state != PickerView.State.ShowTime) {
                this.pickerView.showTips(charSequence);
            } else if (z) {
                this.pickerView.showState(PickerView.State.ShowTime, charSequence);
            } else {
                this.pickerView.showTips(charSequence);
            }
        }
    }

    /**
     * Ignored entirely while a drag is starting. When paused, the time is saved for setPaused
     * whatever the priority. Otherwise a weaker request only refreshes the shown time without
     * taking the level: at priority 50, showDelayed(60, 5000) calls updateTime(5000); at priority
     * 70 it sets priority 60 and calls showTime(5000).
     */
    public void showDelayed(int i, long j) {
        Object[] objArr = {Integer.valueOf(i), Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13684142)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13684142);
        } else if (this.pickerView.getState() == PickerView.State.DRAG_START) {
        } else {
            int i2 = this.priority;
            if (i2 < i) {
                if (this.paused) {
                    this.delayTime = j;
                    this.pending = 1;
                    return;
                }
                this.pickerView.updateTime(j);
            } else if (this.paused) {
                this.delayTime = j;
                this.pending = 1;
            } else {
                this.priority = i;
                this.pickerView.showTime(j);
            }
        }
    }

    /**
     * Leaves priority and any pending time as they are, so a later weaker request can still be
     * blocked.
     */
    public void hide() {
        Object[] obj = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, 3606015)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, 3606015);
        } else {
            this.pickerView.hide();
        }
    }

    /**
     * Sets the view state directly, with no priority check and no priority change.
     */
    public void setState(PickerView.State state) {
        Object[] obj = new Object[]{state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, 6916603)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, 6916603);
        } else {
            this.pickerView.setState(state);
        }
    }

    /**
     * True only after a paused showDelayed and before the next setPaused call.
     */
    public boolean isPending() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8741696)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8741696)).booleanValue();
        }
        return this.pending != 0;
    }

    /**
     * Null runnables are dropped; others go to the view's message queue through View.post.
     */
    public void postRunnable(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15288967)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15288967);
        } else if (runnable == null) {
        } else {
            this.pickerView.post(runnable);
        }
    }

    public void cancelAnimation() {
        Object[] obj = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, 3162382)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, 3162382);
        } else {
            this.pickerView.cancelAnimation();
        }
    }

    public void setBubbleEnabled(boolean z) {
        Object[] obj = new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, 7102525)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, 7102525);
        } else {
            this.pickerView.setBubbleEnable(z);
        }
    }

    /**
     * Resolves the string through the view's resources, then applies the same priority and text
     * rules as showTips.
     */
    public void showTipsRes(int i, @StringRes int i2, boolean z) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3550408)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3550408);
        } else {
            showTips(i, this.pickerView.getResources().getString(i2), z);
        }
    }

    /**
     * Passes straight to the view; priority, pause and pending state stay unchanged.
     */
    public void restore() {
        Object[] obj = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(obj, this, changeQuickRedirect2, 8906219)) {
            PatchProxy.accessDispatch(obj, this, changeQuickRedirect2, 8906219);
        } else {
            this.pickerView.restore();
        }
    }

    /**
     * Source-only marker annotation with no members; it is not kept in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TipsType {
    }
}
