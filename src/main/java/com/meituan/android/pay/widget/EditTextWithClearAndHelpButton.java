package com.meituan.android.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.meituan.android.paycommon.lib.keyboard.KeyboardBuilder;

/**
 * The pay pages' input box for codes: it takes the pay keyboard of its type when focused (unless
 * the page asks for no keyboard while it opens), tells its page of focus changes, and tells the
 * SMS reader to stop once the user touches it.
 */
public class EditTextWithClearAndHelpButton extends EditText {

    /** Told when the user touches the box, so that an SMS reader stops filling it. */
    public interface OnTouchEditTextListener {
        void onTouch();
    }

    private KeyboardBuilder keyboardBuilder;
    private int keyboardType;
    private boolean hideKeyboardWhenPageOpen;
    private OnFocusChangeListener focusListener;
    private OnTouchEditTextListener touchListener;

    public EditTextWithClearAndHelpButton(Context context) {
        this(context, null);
    }

    public EditTextWithClearAndHelpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && keyboardBuilder != null && !hideKeyboardWhenPageOpen) {
                keyboardBuilder.showKeyboard(this, keyboardType);
            }
            hideKeyboardWhenPageOpen = false;
            if (focusListener != null) {
                focusListener.onFocusChange(view, hasFocus);
            }
        });
    }

    public void setKeyboardBuilder(KeyboardBuilder keyboardBuilder) {
        this.keyboardBuilder = keyboardBuilder;
    }

    public void setSecurityKeyBoardType(int type) {
        keyboardType = type;
    }

    public void setBankItemFocusChangeListener(OnFocusChangeListener listener) {
        focusListener = listener;
    }

    public void setHideKeyboardWhenPageOpen(boolean hide) {
        hideKeyboardWhenPageOpen = hide;
    }

    public void setTouchEditTextToCloseSmsObserverListener(OnTouchEditTextListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && touchListener != null) {
            touchListener.onTouch();
        }
        return super.onTouchEvent(event);
    }
}
