/*
 * Declares a view item in which each constructor, after the superclass constructor runs, sets the
 * raw input type to InputType.TYPE_CLASS_NUMBER, and createView inflates a fixed layout into the
 * item. Every constructor and createView first asks PatchProxy whether a patch is registered for
 * that call. When one is, the call goes to PatchProxy.accessDispatch and the local body is
 * skipped.
 */
package com.meituan.android.wallet.widget.item;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.library.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 使用数字键盘的输入项.
 */
public class WalletPrecisionInputItem extends WalletBaseInputItem {
    /**
     * Static hook passed to every PatchProxy check in this class, so one value governs patching
     * for all of its constructors and createView.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public WalletPrecisionInputItem(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2a37c3407ddd14b671990a6e2c95d182", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2a37c3407ddd14b671990a6e2c95d182", new Class[]{Context.class}, Void.TYPE);
        } else {
            // The numeric input type is set only on the unpatched path, so a patch that takes over
            // this constructor has to apply it itself.
            setRawInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public WalletPrecisionInputItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "09a96ecb8964a61beb95461464a5aa0c", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "09a96ecb8964a61beb95461464a5aa0c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            setRawInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public WalletPrecisionInputItem(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "0bf5a4a9ba819b481846a9efe20a6616", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "0bf5a4a9ba819b481846a9efe20a6616", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            setRawInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * Declared final, so every subclass shows the same layout. Because inflate is given this item
     * as the parent, the layout's views are attached to this item and the returned View is the
     * item itself, not the layout's top element.
     */
    @Override
    public final View createView(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f007794560585f151c4633f72a9b78b6", 4611686018427387904L, new Class[]{Context.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f007794560585f151c4633f72a9b78b6", new Class[]{Context.class}, View.class);
        }
        return LayoutInflater.from(context).inflate(R.layout.wallet__precision_input_item, this);
    }
}
