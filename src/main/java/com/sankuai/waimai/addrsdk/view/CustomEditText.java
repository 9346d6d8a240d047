package com.sankuai.waimai.addrsdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

/**
 * Shows the EditText's own keyboard and focus behaviour, but lets go of its parent and focus
 * listener when it leaves the window.
 */
@SuppressLint("AppCompatCustomView")
public class CustomEditText extends EditText {

    public static Field parentField;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // View.mParent is cleared on detach so the view no longer references its old parent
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
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 900789)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 900789);
            // A patched implementation replaces this whole method, including the call to super.
            return;
        }

        try {
            if (parentField != null) {
                parentField.set(this, null);
            }
        } catch (Throwable throwable) {

        }


        // Drops the focus listener so whatever it captures is no longer reachable from this view.
        setOnFocusChangeListener(null);

        super.onDetachedFromWindow();
    }
}
