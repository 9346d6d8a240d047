/*
 * Adapts an AppCompat edit field for code entry: after every selection change it forces the caret
 * back to the end of the text, and it drops a touch-down that arrives less than 500 ms after the
 * previous one, tracked in lastTouchTime. Touch actions other than a press go straight to the
 * normal handling.
 */
package com.meituan.phoenix.user.backup.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VerifyEditView extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wall-clock time of the last touch-down, whether swallowed or not; it is 0 before the first
     * press, so that press passes the 500 ms test.
     */
    public long lastTouchTime;

    public VerifyEditView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "57dbe010f76cffb4d92f14f163b7b144", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "57dbe010f76cffb4d92f14f163b7b144");
            return;
        }
        this.lastTouchTime = 0;
    }

    public VerifyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "bc952d02e4145d15c40ca9a99e1a6ee2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "bc952d02e4145d15c40ca9a99e1a6ee2");
            return;
        }
        this.lastTouchTime = 0;
    }

    public VerifyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "37885d8ee4193a42a1c321dd375129a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "37885d8ee4193a42a1c321dd375129a2");
            return;
        }
        this.lastTouchTime = 0;
    }

    // Keeps the cursor pinned to the end of the text
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (PatchProxy.isSupport(new Object[]{new Integer(selStart), new Integer(selEnd)}, this, changeQuickRedirect, false, "9dec4657bfef8147e020298b48094ff1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(selStart), new Integer(selEnd)}, this, changeQuickRedirect, false, "9dec4657bfef8147e020298b48094ff1");
            return;
        }
        // The base handling runs first and then the selection is overridden; for example,
        // selecting characters 1 to 3 of "1234" collapses to a caret at 4.
        super.onSelectionChanged(selStart, selEnd);
        setSelection(getText().length());
    }

    // Swallows a press that follows the previous one within 500 ms
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "78806181e1d82658bc3dd14977c8e21b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "78806181e1d82658bc3dd14977c8e21b")).booleanValue();
        } else if (event.getAction() == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - this.lastTouchTime < 500) {
                // The timestamp is updated even when the press is swallowed, so steady tapping
                // keeps being dropped: downs at 1000, 1300 and 1700 ms give pass, drop, drop,
                // because each gap is under 500.
                this.lastTouchTime = currentTimeMillis;
                // Returning true reports the press as handled without letting the base class see
                // it.
                return true;
            }
            this.lastTouchTime = currentTimeMillis;
            return super.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }
}
