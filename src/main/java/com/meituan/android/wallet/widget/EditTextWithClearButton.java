/*
 * A single-line box whose constructor sets the keyboard's action to done and hooks two handlers:
 * after each edit a text watcher passes the readiness check of isReady to the listener, and the
 * editor-action handler turns a done action into onInputDone. Nothing is reported while no
 * listener is set.
 */
package com.meituan.android.wallet.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * The wallet's amount box: it tells its listener whether the input is ready (a number above zero)
 * and when the keyboard's done key is pressed.
 */
public class EditTextWithClearButton extends EditText {

    public interface EditTextListener {
        void onInputDone();

        void onInputStateChanged(boolean enable);
    }

    /**
     * Null until setEditTextListener; both handlers check it, so edits and done actions before
     * then are dropped rather than queued.
     */
    private EditTextListener listener;

    public EditTextWithClearButton(Context context) {
        this(context, null);
    }

    public EditTextWithClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Single line keeps the enter key from adding a newline, so it raises the done action set
        // just above.
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    // Runs on every change, including programmatic setText; "0.5" reports true,
                    // while "0", "" or "." report false.
                    listener.onInputStateChanged(isReady(s.toString()));
                }
            }
        });
        setOnEditorActionListener((view, actionId, event) -> {
            // Returning true consumes the action; with no listener the false below leaves the
            // platform's default handling in place.
            if (actionId == EditorInfo.IME_ACTION_DONE && listener != null) {
                listener.onInputDone();
                return true;
            }
            return false;
        });
    }

    private static boolean isReady(String text) {
        try {
            // Double.parseDouble also takes forms such as "1e3" or " 5 ", which count as ready
            // too.
            return Double.parseDouble(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void setEditTextListener(EditTextListener listener) {
        this.listener = listener;
    }
}
