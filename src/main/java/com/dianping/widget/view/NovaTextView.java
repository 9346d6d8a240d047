/*
 * A TextView that carries analytics data and reports its own clicks. The tracking getters and
 * setters all forward to a JudasDelegate built in the constructor from this view and a fresh
 * GAUserInfo, so the delegate holds event strings, event info and the GA string. performClick logs
 * a click through ViewTracker before normal click handling whenever a listener was set through
 * setOnClickListener; unlike NovaRelativeLayout, there is no flag to switch this off. Most methods
 * first ask PatchProxy whether a replacement body is installed, and if so they run that and return
 * its result.
 */
package com.dianping.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NovaTextView extends TextView implements com.dianping.judas.interfaces.Trackable {
    /**
     * Static hook shared by all instances and read by every guarded method through
     * PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of every Trackable method; it is assigned only on the unpatched constructor path.
     */
    public com.dianping.judas.JudasDelegate judasDelegate;
    /**
     * Filled from XML in initAttributes or by setExposeBlockId; it stays null otherwise.
     */
    public String exposeBlockId;
    /**
     * Mirror of the listener last passed to setOnClickListener; a non-null value alone enables
     * click logging.
     */
    public OnClickListener clickListener;
    public GAUserInfo gaUserInfo;

    public NovaTextView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = NovaTextView.changeQuickRedirect;
        // A patched constructor replaces the setup below, leaving these fields unassigned by this
        // body.
        if (PatchProxy.isSupport(args, this, redirect, 1733529)) {
            PatchProxy.accessDispatch(args, this, redirect, 1733529);
            return;
        }
        this.gaUserInfo = new GAUserInfo();
        this.judasDelegate = new com.dianping.judas.JudasDelegate(this, this.gaUserInfo);
    }

    public NovaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = NovaTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6052613)) {
            PatchProxy.accessDispatch(args, this, redirect, 6052613);
            return;
        }
        this.gaUserInfo = new GAUserInfo();
        this.judasDelegate = new com.dianping.judas.JudasDelegate(this, this.gaUserInfo);
        // Only the XML constructor reads attributes; the single-argument constructor leaves
        // exposeBlockId null.
        this.initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = NovaTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15523117)) {
            PatchProxy.accessDispatch(args, this, redirect, 15523117);
            return;
        }
        // An unset exposeBlockId attribute makes getString return null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dianping.judas.JudasStyleable.judas);
        this.exposeBlockId = typedArray.getString(com.dianping.judas.JudasStyleable.judas_exposeBlockId);
        // Recycled right after the single read, since a recycled TypedArray must not be used
        // again.
        typedArray.recycle();
    }

    @Override
    public void setEventString(String string, com.dianping.judas.interfaces.Trackable.EventType type) {
        Object[] args = {string, type};
        ChangeQuickRedirect redirect = NovaTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11695799)) {
            PatchProxy.accessDispatch(args, this, redirect, 11695799);
            return;
        }
        // The delegate keeps the value; this view holds no copy.
        this.judasDelegate.setEventString(string, type);
    }

    @Override
    public String getEventString(com.dianping.judas.interfaces.Trackable.EventType type) {
        Object[] args = {type};
        ChangeQuickRedirect redirect = NovaTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10027085)) {
            return (String)PatchProxy.accessDispatch(args, this, redirect, 10027085);
        }
        return this.judasDelegate.getEventString(type);
    }

    @Override
    public void setEventInfo(EventInfo eventInfo, com.dianping.judas.interfaces.Trackable.EventType type) {
        Object[] args = {eventInfo, type};
        ChangeQuickRedirect redirect = NovaTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2758654)) {
            PatchProxy.accessDispatch(args, this, redirect, 2758654);
            return;
        }
        this.judasDelegate.setEventInfo(eventInfo, type);
    }

    @Override
    public EventInfo getEventInfo(com.dianping.judas.interfaces.Trackable.EventType type) {
        Object[] args = {type};
        ChangeQuickRedirect redirect = NovaTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2409517)) {
            return (EventInfo)PatchProxy.accessDispatch(args, this, redirect, 2409517);
        }
        return this.judasDelegate.getEventInfo(type);
    }

    public void setGAString(String tag) {
        Object[] args = {tag};
        ChangeQuickRedirect redirect = NovaTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10691727)) {
            PatchProxy.accessDispatch(args, this, redirect, 10691727);
            return;
        }
        this.judasDelegate.setGAString(tag);
    }

    @Override
    public String getGAString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = NovaTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7366505)) {
            return (String)PatchProxy.accessDispatch(args, this, redirect, 7366505);
        }
        return this.judasDelegate.getGAString();
    }

    @Override
    public GAUserInfo getGAUserInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = NovaTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3992698)) {
            return (GAUserInfo)PatchProxy.accessDispatch(args, this, redirect, 3992698);
        }
        return this.judasDelegate.getGAUserInfo();
    }

    /**
     * No patch check; this replaces any id taken from XML.
     */
    public void setExposeBlockId(String exposeBlockId) {
        this.exposeBlockId = exposeBlockId;
    }

    @Override
    public boolean performClick() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = NovaTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4502269)) {
            return (Boolean)PatchProxy.accessDispatch(args, this, redirect, 4502269);
        }
        // A non-null listener is the only condition: every click on a view with a listener is
        // logged, and setting the listener to null stops it.
        if (this.clickListener != null) {
            // Logged ahead of super.performClick, so the event is recorded before the listener
            // runs.
            ViewTracker.getInstance().trackEvent(this, "click", EventName.CLICK);
        }
        // Returns View.performClick's result, which is true when a listener was called.
        return super.performClick();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        Object[] args = {l};
        ChangeQuickRedirect redirect = NovaTextView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6189670)) {
            PatchProxy.accessDispatch(args, this, redirect, 6189670);
            return;
        }
        // The platform gets the listener first; then the mirror is updated, so null also clears
        // tracking.
        super.setOnClickListener(l);
        this.clickListener = l;
    }
}
