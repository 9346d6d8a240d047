/*
 * A text view that acts as a pressed-state button: it dims itself to 80% alpha on touch down and
 * goes back to full opacity on touch up or cancel. The constructor makes the view its own touch
 * listener, so a listener set later through setOnTouchListener replaces this effect.
 */
package com.dianping.pioneer.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GCChangeAlphaButton extends AppCompatTextView implements View.OnTouchListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public GCChangeAlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 346963)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 346963);
            return;
        }
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, 933525)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, 933525);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setAlpha(.8f);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setAlpha(1f);
        }
        // Returning false leaves the event unconsumed, so the normal click handling still runs.
        return false;
    }
}
