/*
 * Wraps an Android KeyboardView in a FrameLayout and turns its key presses into two callbacks,
 * delete and digit input, for a single KeyListener. Each constructor first builds the
 * OnKeyboardActionListener that does this translation, then calls initView. initView inflates the
 * keyboard layout and installs that listener, a touch filter and the symbols keyboard. The
 * KeyListener sits in a field that the action listener reads at key time, so it can be set or
 * replaced after construction; while it is null, key presses are dropped. The constructors,
 * initView, onKey and isMoveEvent first offer their call to PatchProxy and skip their own body
 * when PatchProxy.isSupport accepts it.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.keyboard.CustomKeyboardView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SafeKeyBoardView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Receiver for translated key events; it is read on every key press and may be null, in which
     * case presses are ignored.
     */
    private KeyListener listener;
    /**
     * Action listener handed to the CustomKeyboardView in initView; it must be assigned before
     * initView runs, otherwise the keyboard would be given null.
     */
    private KeyboardView.OnKeyboardActionListener keyActionListener;

    /**
     * Code-only constructor; the other two constructors build the same action listener and call
     * initView in the same order.
     */
    public SafeKeyBoardView(Context context) {
        super(context);
        // If PatchProxy.isSupport accepts this call, PatchProxy.accessDispatch runs instead and
        // the constructor returns without creating the action listener or the keyboard view.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "4dfba7ac7cc5feccb9034c1b51f6b460", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "4dfba7ac7cc5feccb9034c1b51f6b460", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Created before initView because initView registers this field with the keyboard view.
        this.keyActionListener = new KeyboardView.OnKeyboardActionListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onKey(int primaryCode,  int[] keyCodes) {
                if (PatchProxy.isSupport(new Object[]{new Integer(primaryCode), keyCodes}, this, patchRedirect, false, "580021e1304835f2467caa791a404bb4", 4611686018427387904L, new Class[]{Integer.TYPE, int[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(primaryCode), keyCodes}, this, patchRedirect, false, "580021e1304835f2467caa791a404bb4", new Class[]{Integer.TYPE, int[].class}, Void.TYPE);
                    return;
                }
                // The delete key is reported as a deletion and a code of 0 is ignored. Every other
                // code becomes a string by subtracting 48, the character code of '0', so a key
                // with code 55 yields "7". The listener is checked for null at each press.
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                } else if (primaryCode != 0) {
                    if (listener != null) {
                        listener.onDigitInput(String.valueOf(primaryCode - 48));
                    }
                }
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {

            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        };
        initView();
    }

    /**
     * Inflation constructor used from XML; it performs the same setup as the single-argument
     * constructor.
     */
    public SafeKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "53072ace06d0bd918ccbdb90085268fa", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "53072ace06d0bd918ccbdb90085268fa", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.keyActionListener = new KeyboardView.OnKeyboardActionListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onKey(int primaryCode,  int[] keyCodes) {
                if (PatchProxy.isSupport(new Object[]{new Integer(primaryCode), keyCodes}, this, patchRedirect, false, "580021e1304835f2467caa791a404bb4", 4611686018427387904L, new Class[]{Integer.TYPE, int[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(primaryCode), keyCodes}, this, patchRedirect, false, "580021e1304835f2467caa791a404bb4", new Class[]{Integer.TYPE, int[].class}, Void.TYPE);
                    return;
                }
                // Same mapping as the first constructor: the delete key goes to onDelete, zero is
                // ignored, and any other code minus 48 is sent as a digit string.
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                } else if (primaryCode != 0) {
                    if (listener != null) {
                        listener.onDigitInput(String.valueOf(primaryCode - 48));
                    }
                }
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        };
        initView();
    }

    /**
     * Styled constructor; again the action listener is created before initView.
     */
    public SafeKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "668123c56b27cf52694092a41e24c11f", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "668123c56b27cf52694092a41e24c11f", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.keyActionListener = new KeyboardView.OnKeyboardActionListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onKey(int primaryCode,  int[] keyCodes) {
                if (PatchProxy.isSupport(new Object[]{new Integer(primaryCode), keyCodes}, this, patchRedirect, false, "580021e1304835f2467caa791a404bb4", 4611686018427387904L, new Class[]{Integer.TYPE, int[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(primaryCode), keyCodes}, this, patchRedirect, false, "580021e1304835f2467caa791a404bb4", new Class[]{Integer.TYPE, int[].class}, Void.TYPE);
                    return;
                }
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (listener != null) {
                        listener.onDelete();
                    }
                } else if (primaryCode != 0) {
                    if (listener != null) {
                        listener.onDigitInput(String.valueOf(primaryCode - 48));
                    }
                }
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        };
        initView();
    }

    /**
     * Inflates the keyboard layout without a parent, so the root's layout params from XML are not
     * applied, and adds it as this view's child.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e065e1c720da3b9df7c990357807a52a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e065e1c720da3b9df7c990357807a52a", new Class[0], Void.TYPE);
            return;
        }
        View view = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.paycommon__custom_keyboard_input, null, false);
        addView(view);
        // The layout must contain a CustomKeyboardView with id keyboard_view; otherwise the cast
        // or the calls below fail.
        CustomKeyboardView keyboardView = (CustomKeyboardView) view.findViewById(R.id.keyboard_view);
        keyboardView.setEnabled(true);
        keyboardView.setVisibility(VISIBLE);
        keyboardView.setOnKeyboardActionListener(this.keyActionListener);
        // A touch listener that returns true consumes the event, so move events never reach the
        // keyboard view, while other actions fall through to it.
        keyboardView.setOnTouchListener(SafeKeyBoardView::isMoveEvent);
        // No key preview popup is shown when a key is pressed.
        keyboardView.setPreviewEnabled(false);
        // Key layout and key codes come from the symbols XML; onKey turns those codes into digits.
        keyboardView.setKeyboard(new Keyboard(getContext(), R.xml.symbols));
    }

    // Consumes move events so the keyboard does not react to swipes
    public static boolean isMoveEvent(View view, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{view, event}, null, patchRedirect, true, "5900e20a95e5c6ef05de733e59adc558", 4611686018427387904L, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, event}, null, patchRedirect, true, "5900e20a95e5c6ef05de733e59adc558", new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // 2 is MotionEvent.ACTION_MOVE; down and up events return false and are handled by the
        // keyboard as usual.
        return event.getAction() == 2;
    }

    public KeyListener getListener() {
        return this.listener;
    }

    /**
     * Can be called at any time, and the next key press uses the new listener; passing null stops
     * delivery.
     */
    public void setListener(KeyListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two kinds of key this view reports: a deletion and a single digit given as
     * a string.
     */
    public interface KeyListener {
        void onDelete();

        void onDigitInput(String str);
    }
}
