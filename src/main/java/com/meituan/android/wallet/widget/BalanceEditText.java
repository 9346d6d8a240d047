/*
 * An amount EditText that pairs with either a KeyboardBuilder custom keyboard or the system soft
 * keyboard, as chosen by keyboardType. The constructors set keyboardType to -1 (system keyboard)
 * and run init. init sets a custom cursor drawable, registers this view as its own touch, focus
 * and editor-action listener, and adds a TextWatcher that forwards to textListener. Callers assign
 * the public keyboard and keyboardType fields and call setEditTextListener. After that, gaining
 * focus and lifting a finger after a tap decide which keyboard appears and whether the cursor
 * shows.
 */
package com.meituan.android.wallet.widget;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.pay.utils.SoftKeyboardUtils;
import com.meituan.android.paycommon.lib.keyboard.KeyboardBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public class BalanceEditText extends EditText implements View.OnFocusChangeListener, View.OnTouchListener {
    /**
     * Read by every PatchProxy check in this class; when a check reports a replacement, the call
     * goes to PatchProxy.accessDispatch and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Custom keyboard assigned by the caller and possibly left null; while it is null, taps fall
     * back to the system keyboard and gaining focus shows no custom one.
     */
    public KeyboardBuilder keyboard;
    // -1 means the system soft keyboard is used instead of the custom one
    public int keyboardType;
    /**
     * Receives the forwarded text callbacks. The TextWatcher calls it without a null check, so it
     * has to be set before the text first changes.
     */
    protected TextChangeListener textListener;

    /**
     * Narrower than TextWatcher: beforeTextChanged gets only the text, and onTextChanged gets
     * start and the inserted count but not the replaced length.
     */
    public interface TextChangeListener {
        void afterTextChanged(Editable editable);

        void beforeTextChanged(CharSequence charSequence);

        void onTextChanged(CharSequence charSequence, int start, int count);
    }

    public BalanceEditText(Context context) {
        super(context);
        // If PatchProxy dispatches the constructor, it returns before init, so the listeners and
        // cursor are not set up here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9640c716d44bd6bc963981d004e64640", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9640c716d44bd6bc963981d004e64640", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Each constructor defaults to the system keyboard; a caller switches to the custom one by
        // assigning keyboardType and keyboard afterwards.
        this.keyboardType = -1;
        init();
    }

    public BalanceEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "7339f6a8b60064292f355528a866e504", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "7339f6a8b60064292f355528a866e504", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.keyboardType = -1;
        init();
    }

    public BalanceEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "f586f676e89dd1f8cfca1df3800755c7", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "f586f676e89dd1f8cfca1df3800755c7", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.keyboardType = -1;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "308c53acf24f5a8168cc2526a8c8b90a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "308c53acf24f5a8168cc2526a8c8b90a", new Class[0], Void.TYPE);
            return;
        }
        // Swap in a custom cursor drawable through reflection
        try {
            // mCursorDrawableRes is a private TextView field reached by reflection. If it is
            // missing or inaccessible, the stack trace is printed, the default cursor stays and
            // init carries on.
            Field declaredField = TextView.class.getDeclaredField("mCursorDrawableRes");
            declaredField.setAccessible(true);
            declaredField.set(this, R.drawable.wallet__balance_edittext_cursor);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The view listens to its own touch, focus and editor-action events, so setting another
        // listener of those kinds from outside replaces this behaviour.
        setOnTouchListener(this);
        // A second PatchProxy check covers only the TextWatcher setup; when it dispatches, no
        // watcher is added, but the focus and editor-action listeners below still are.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9534424753b204f50ac4b33a9c24c706", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9534424753b204f50ac4b33a9c24c706", new Class[0], Void.TYPE);
        } else {
            addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, "25aa42cd45a8a88fc19cc21d58bb79bd", 4611686018427387904L, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, "25aa42cd45a8a88fc19cc21d58bb79bd", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    } else {
                        // The before argument is dropped; count is the number of new characters
                        // beginning at start.
                        BalanceEditText.this.textListener.onTextChanged(charSequence, start, count);
                    }
                }

                @Override
                public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, "7e9d2bdd4ab57031f0fc1bfe2038ca39", 4611686018427387904L, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, "7e9d2bdd4ab57031f0fc1bfe2038ca39", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    } else {
                        BalanceEditText.this.textListener.beforeTextChanged(charSequence);
                    }
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                    if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "5cc9e7e0706a9f7c041774c9e299f83a", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "5cc9e7e0706a9f7c041774c9e299f83a", new Class[]{Editable.class}, Void.TYPE);
                    } else {
                        BalanceEditText.this.textListener.afterTextChanged(editable);
                    }
                }
            });
        }
        setOnFocusChangeListener(this);
        // Hands off to the static consumeEditorAction, so every IME action on this view goes
        // through it.
        setOnEditorActionListener((textView, actionId, keyEvent) -> consumeEditorAction(this, textView, actionId, keyEvent));
    }

    /**
     * Static helper that takes the view as a parameter so onFocusChange can post it as a runnable;
     * it delegates to SoftKeyboardUtils.showSoftInput.
     */
    public static void showSystemKeyboard(BalanceEditText balanceEditText) {
        if (PatchProxy.isSupport(new Object[0], balanceEditText, changeQuickRedirect, false, "0870e89f5b7629a5cab0ac9d0cb38874", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], balanceEditText, changeQuickRedirect, false, "0870e89f5b7629a5cab0ac9d0cb38874", new Class[0], Void.TYPE);
        } else {
            SoftKeyboardUtils.showSoftInput(balanceEditText);
        }
    }

    public static boolean consumeEditorAction(BalanceEditText balanceEditText, TextView textView, int actionId, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{textView, new Integer(actionId), keyEvent}, balanceEditText, changeQuickRedirect, false, "8ec063af5ccce98ba11067cd2ff063a7", 4611686018427387904L, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{textView, new Integer(actionId), keyEvent}, balanceEditText, changeQuickRedirect, false, "8ec063af5ccce98ba11067cd2ff063a7", new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Returning true marks every editor action as handled, so the default action for the IME
        // key does not run.
        return true;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "89f90cd35ea3e551bab8e69e48daf4f1", 4611686018427387904L, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "89f90cd35ea3e551bab8e69e48daf4f1", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
        } else if (hasFocus) {
            if (this.keyboardType == -1) {
                // Before the system keyboard is shown, a custom keyboard that is still up is
                // hidden, and the cursor is hidden with it.
                if (this.keyboard != null && this.keyboard.isShowing) {
                    this.keyboard.hideKeyboard();
                    setCursorVisible(false);
                }
                // Posting runs the system keyboard request on a later turn of this thread's
                // message loop, after this focus callback has returned.
                new Handler().post(() -> showSystemKeyboard(this));
            } else if (this.keyboard != null) {
                // The view from the callback is cast to EditText; init registers this listener
                // only on this view.
                this.keyboard.showKeyboard((EditText) view, this.keyboardType);
                setCursorVisible(true);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "d3f947c68bb1055ea37f9800ae06ea6a", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "d3f947c68bb1055ea37f9800ae06ea6a", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "2460677a6e2b59b5116011522b3fda34", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, "2460677a6e2b59b5116011522b3fda34", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        } else {
            // Action 1 is MotionEvent.ACTION_UP, so only lifting the finger at the end of a tap
            // acts.
            if (motionEvent.getAction() == 1) {
                // A missing keyboard forces the system path even when keyboardType names a custom
                // type.
                if (this.keyboardType == -1 || this.keyboard == null) {
                    // The system keyboard is requested only when the view already has focus. The
                    // tap that first gives focus is left to onFocusChange, which runs once the
                    // view takes focus.
                    if (isFocused()) {
                        SoftKeyboardUtils.showSoftInput(this);
                    }
                } else if (!this.keyboard.isShowing) {
                    this.keyboard.showKeyboard((EditText) view, this.keyboardType);
                }
                setCursorVisible(true);
            }
            // Returning false lets EditText still process the touch, so focus and cursor placement
            // work as usual.
            return false;
        }
    }

    /**
     * Replaces any earlier listener; the TextWatcher added in init reads this field on every text
     * change.
     */
    public void setEditTextListener(TextChangeListener textChangeListener) {
        this.textListener = textChangeListener;
    }
}
