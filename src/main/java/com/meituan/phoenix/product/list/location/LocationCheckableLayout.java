/*
 * Linear layout that implements Checkable with one boolean and adds the checked state to its
 * drawable state, so a state-list drawable on it can show a checked look. setChecked rebuilds the
 * drawable state only on a real change, and toggle goes through setChecked. Each method but the
 * getter first defers to PatchProxy when it reports support.
 */
package com.meituan.phoenix.product.list.location;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocationCheckableLayout extends LinearLayout implements Checkable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one state merged into the drawable state while checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;

    /**
     * Only constructor, so the view is meant to be inflated with attributes; it has no patch
     * check.
     */
    public LocationCheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28081, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28081, new Class[]{boolean.class}, Void.TYPE);
        } else if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28082, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28082, new Class[0], Void.TYPE);
        } else {
            // Goes through setChecked so the change-only refresh rule applies here too.
            setChecked(!this.checked);
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (PatchProxy.isSupport(new Object[]{extraSpace}, this, changeQuickRedirect, false, 28083, new Class[]{int.class}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{extraSpace}, this, changeQuickRedirect, false, 28083, new Class[]{int.class}, int[].class);
        } else {
            // One extra slot is reserved because mergeDrawableStates writes into the returned
            // array and needs room for the single checked state.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(drawableState, CHECKED_STATE_SET);
            }
            return drawableState;
        }
    }

}
