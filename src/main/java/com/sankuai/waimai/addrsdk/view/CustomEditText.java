package com.sankuai.waimai.addrsdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Shows the EditText's own keyboard and focus behaviour, but holds its parent only weakly while
 * it is off the window; parent and focus listener are set again when it returns.
 */
@SuppressLint("AppCompatCustomView")
public class CustomEditText extends EditText {

    public static Field parentField;
    public static ChangeQuickRedirect changeQuickRedirect;

    private WeakReference<Object> savedParent;
    private View.OnFocusChangeListener savedFocusListener;

    static {
        // View.mParent is cleared on detach, held only weakly, and put back on attach if it is still unset
        try {
            parentField = View.class.getDeclaredField("mParent");
            parentField.setAccessible(true);
        } catch (Throwable throwable) {

        }
    }

    public CustomEditText(Context context) {
        // Built on the application context, so the view does not keep the caller's context alive.
        super(context.getApplicationContext());
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11047084)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11047084);
        }
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5882828)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5882828);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            if (parentField != null && savedParent != null && parentField.get(this) == null) {
                parentField.set(this, savedParent.get());
            }
        } catch (Throwable throwable) {

        }
        savedParent = null;
        if (savedFocusListener != null && getOnFocusChangeListener() == null) {
            setOnFocusChangeListener(savedFocusListener);
        }
        savedFocusListener = null;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 900789)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 900789);
            // A patched implementation replaces this whole method, including the call to super.
            return;
        }

        try {
            if (parentField != null) {
                savedParent = new WeakReference<>(parentField.get(this));
                parentField.set(this, null);
            }
        } catch (Throwable throwable) {

        }


        // Drops the focus listener while detached; it is set again when the view is re-attached.
        savedFocusListener = getOnFocusChangeListener();
        setOnFocusChangeListener(null);

        super.onDetachedFromWindow();
    }
}
