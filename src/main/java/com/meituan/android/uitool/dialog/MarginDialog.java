/*
 * A two-field input dialog collects a left and a right margin and hands both raw strings to an
 * OnConfirmListener when the confirm button is tapped. onCreate makes the window accept the soft
 * keyboard and asks for it to show, and the fields are created there, so showMarginHints is usable
 * only after the dialog has been shown. A tap outside does not close it.
 */
package com.meituan.android.uitool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.R;
import com.meituan.android.uitool.library.ViewIdRes;

public class MarginDialog extends Dialog implements View.OnClickListener {

    public InputMethodManager inputMethodManager;

    public EditText leftEdit;
    public EditText rightEdit;

    public OnConfirmListener confirmListener;

    public interface OnConfirmListener {

        /**
         * Receives the text exactly as typed, which can be empty; any parsing is left to the
         * listener.
         */
        void onClick(String leftMargin, String rightMargin);
    }

    public MarginDialog(@NonNull Context context) {
        this(context, R.style.Pxe_UE_Measure_Dialog);
    }

    public MarginDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    // 给控件设置提示
    public void showMarginHints(int lastLeftMargin, int lastRightMargin) {
        // Hints show the previous margins in dp while the fields are empty.
        leftEdit.setHint("当前左边距: " + lastLeftMargin + " dp");
        rightEdit.setHint("当前右边距: " + lastRightMargin + " dp");
    }

    @Override
    public void onClick(View view) {
        if (inputMethodManager != null) {
            // The keyboard is hidden before dismiss so it does not stay open over the screen
            // beneath.
            inputMethodManager.hideSoftInputFromWindow(leftEdit.getWindowToken(), 0);
        }
        dismiss();
        if (confirmListener != null) {
            confirmListener.onClick(leftEdit.getText().toString(), rightEdit.getText().toString());
            // The fields are cleared only when a listener is set, so the next show starts empty
            // with the hints visible.
            leftEdit.setText("");
            rightEdit.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Clearing this flag lets the EditTexts take input-method focus; the mode below then
            // asks for the keyboard when the window opens.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        setContentView(LayoutIdRes.pxe_measure_dialog);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        leftEdit = findViewById(ViewIdRes.dialog_edit_text_left);
        rightEdit = findViewById(ViewIdRes.dialog_edit_text_right);
        TextView ensure = findViewById(ViewIdRes.dialog_ensure);
        ensure.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

}
