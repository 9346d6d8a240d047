/*
 * Shows one emergency-call entry as a title line and a summary line inflated from a layout, and
 * reports taps on the whole row to a registered listener. Every constructor path ends in init,
 * which inflates the layout into this frame, looks up the two text views and makes the view its
 * own click handler. onFinishInflate runs the same lookup for instances declared in XML. On a
 * click, the summary text is passed as the phone number and the title text as the title.
 */
package com.meituan.android.qcsc.business.widget.emergency;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EmergencyCallItemView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView titleView;
    public TextView summaryView;
    /**
     * Stored and returned for callers; nothing in this class reads it.
     */
    public int viewType;
    public EmergencyCallListener clickListener;

    public EmergencyCallItemView(Context context) {
        this(context, null);
        // This patch check runs only after the chained constructor has already called init, and it
        // does not return early, so the view is fully set up either way.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15330772)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15330772);
        }
    }

    public EmergencyCallItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5256808)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5256808);
        }
    }

    public EmergencyCallItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 910193)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 910193);
            return;
        }
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 1760052)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 1760052);
            return;
        }
        // Inflating with this as the root attaches the layout's views as children, which lets
        // findViewById in bindViews find them.
        inflate(context, LayoutRes2.qcsc_item_emergency_call_content, this);
        bindViews();
        setOnClickListener(this);
    }


    public final void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6971742)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6971742);
            return;
        }
        // The null check makes the lookup happen once: the second call from onFinishInflate leaves
        // the existing references alone.
        if (titleView == null) {
            titleView = (TextView) findViewById(IdRes.qcsc_item_title);
            summaryView = (TextView) findViewById(IdRes.qcsc_item_summary);
        }
    }

    public void setViewType(int  type) {
        this.viewType = type;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setEmergencyCallClickListener(EmergencyCallListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 1612652)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 1612652);
            return;
        }
        // Without a listener a tap does nothing. The summary text fills the phoneNo parameter and
        // the title text fills the second parameter.
        if (clickListener != null) {
            clickListener.onEmergencyCall(summaryView.getText().toString(), titleView.getText().toString());
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3439197)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3439197);
            return;
        }
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Receives a row's summary text as phoneNo and its title text as title.
     */
    public interface EmergencyCallListener {
        void onEmergencyCall(String phoneNo, String title);
    }
}
