/*
 * A RelativeLayout that carries analytics data and reports its own clicks. Each tracking getter
 * and setter forwards to a JudasDelegate built in the constructor around this view and a fresh
 * GAUserInfo, so event strings, event info and the GA string live in the delegate, not in this
 * class. performClick logs a click through ViewTracker before normal click handling, but only when
 * a listener came through setOnClickListener and automatic tracking is on. Most methods first ask
 * PatchProxy whether a replacement body is installed; if so, they run that instead and return its
 * result.
 */
package com.dianping.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NovaRelativeLayout extends RelativeLayout implements com.dianping.judas.interfaces.Trackable {
    /**
     * Static hook shared by all instances; each guarded method passes it to PatchProxy.isSupport
     * to decide whether to hand the call off.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds all state behind the Trackable methods; it is assigned only on the unpatched
     * constructor path, so every forwarding method depends on that path having run.
     */
    public com.dianping.judas.JudasDelegate judasDelegate;
    /**
     * Comes from the exposeBlockId XML attribute or from setExposeBlockId, and stays null when
     * neither supplies a value.
     */
    public String exposeBlockId;
    /**
     * Mirror of the last listener passed to setOnClickListener; performClick checks it to decide
     * whether a click gets logged.
     */
    public OnClickListener clickListener;
    /**
     * Set true by both constructors and switchable with setEnableAuto; it gates only the logging
     * in performClick, never the listener itself.
     */
    public boolean enableAuto;
    /**
     * Created per instance and handed to the delegate at construction.
     */
    public GAUserInfo gaUserInfo;

    public NovaRelativeLayout(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = NovaRelativeLayout.changeQuickRedirect;
        // When a patch covers this constructor, the patched body does the setup and the
        // assignments below are skipped.
        if (PatchProxy.isSupport(args, this, redirect, 6251493)) {
            PatchProxy.accessDispatch(args, this, redirect, 6251493);
            return;
        }
        this.gaUserInfo = new GAUserInfo();
        this.judasDelegate = new com.dianping.judas.JudasDelegate(this, this.gaUserInfo);
        this.enableAuto = true;
    }

    public NovaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = NovaRelativeLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9249184)) {
            PatchProxy.accessDispatch(args, this, redirect, 9249184);
            return;
        }
        this.gaUserInfo = new GAUserInfo();
        this.judasDelegate = new com.dianping.judas.JudasDelegate(this, this.gaUserInfo);
        this.enableAuto = true;
        // Only this inflation constructor reads XML attributes, so a view built in code gets a
        // block id only through setExposeBlockId.
        this.initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = NovaRelativeLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12248045)) {
            PatchProxy.accessDispatch(args, this, redirect, 12248045);
            return;
        }
        // If the layout does not set exposeBlockId, getString returns null and the field stays
        // null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dianping.judas.JudasStyleable.judas);
        this.exposeBlockId = typedArray.getString(com.dianping.judas.JudasStyleable.judas_exposeBlockId);
        // recycle must come after the read, because the array goes back to a shared pool and must
        // not be touched again.
        typedArray.recycle();
    }

    /**
     * No patch check here, unlike most methods; the flag is read on the next performClick.
     */
    public void setEnableAuto(boolean enableAuto) {
        this.enableAuto = enableAuto;
    }

    @Override
    public void setEventString(String string, com.dianping.judas.interfaces.Trackable.EventType type) {
        Object[] args = {string, type};
        ChangeQuickRedirect redirect = NovaRelativeLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8176279)) {
            PatchProxy.accessDispatch(args, this, redirect, 8176279);
            return;
        }
        // Nothing is stored locally; the delegate owns the value.
        this.judasDelegate.setEventString(string, type);
    }

    @Override
    public String getEventString(com.dianping.judas.interfaces.Trackable.EventType type) {
        Object[] args = {type};
        ChangeQuickRedirect redirect = NovaRelativeLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9623424)) {
            return (String)PatchProxy.accessDispatch(args, this, redirect, 9623424);
        }
        return this.judasDelegate.getEventString(type);
    }

    @Override
    public void setEventInfo(EventInfo eventInfo, com.dianping.judas.interfaces.Trackable.EventType type) {
        Object[] args = {eventInfo, type};
        ChangeQuickRedirect redirect = NovaRelativeLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5438196)) {
            PatchProxy.accessDispatch(args, this, redirect, 5438196);
            return;
        }
        this.judasDelegate.setEventInfo(eventInfo, type);
    }

    @Override
    public EventInfo getEventInfo(com.dianping.judas.interfaces.Trackable.EventType type) {
        Object[] args = {type};
        ChangeQuickRedirect redirect = NovaRelativeLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10154875)) {
            return (EventInfo)PatchProxy.accessDispatch(args, this, redirect, 10154875);
        }
        return this.judasDelegate.getEventInfo(type);
    }

    public void setGAString(String tag) {
        Object[] args = {tag};
        ChangeQuickRedirect redirect = NovaRelativeLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 641461)) {
            PatchProxy.accessDispatch(args, this, redirect, 641461);
            return;
        }
        this.judasDelegate.setGAString(tag);
    }

    @Override
    public String getGAString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = NovaRelativeLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12581126)) {
            return (String)PatchProxy.accessDispatch(args, this, redirect, 12581126);
        }
        return this.judasDelegate.getGAString();
    }

    @Override
    public GAUserInfo getGAUserInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = NovaRelativeLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14368821)) {
            return (GAUserInfo)PatchProxy.accessDispatch(args, this, redirect, 14368821);
        }
        return this.judasDelegate.getGAUserInfo();
    }

    /**
     * Direct assignment with no patch check; it overwrites any id read from XML.
     */
    public void setExposeBlockId(String exposeBlockId) {
        this.exposeBlockId = exposeBlockId;
    }

    @Override
    public boolean performClick() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = NovaRelativeLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12789939)) {
            return (Boolean)PatchProxy.accessDispatch(args, this, redirect, 12789939);
        }
        // Both conditions must hold. With a listener but enableAuto false, nothing is logged, yet
        // the listener still fires in super.performClick; with no listener, no click is logged at
        // all.
        if (this.clickListener != null && this.enableAuto) {
            // Logged before super.performClick, so the event is recorded even if the listener then
            // throws.
            ViewTracker.getInstance().trackEvent(this, "click", EventName.CLICK);
        }
        return super.performClick();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        Object[] args = {l};
        ChangeQuickRedirect redirect = NovaRelativeLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12263151)) {
            PatchProxy.accessDispatch(args, this, redirect, 12263151);
            return;
        }
        // Passing null stores null here too, which turns off click logging in performClick.
        super.setOnClickListener(l);
        this.clickListener = l;
    }
}
