package com.meituan.passport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The clear button beside a sign-in text field: a tap empties the field it controls.
 */
public class PassportClearTextView extends TextView {
    public PassportClearTextView(Context context) {
        super(context);
    }

    public PassportClearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setControlerView(final EditText field) {
        setOnClickListener(v -> field.setText(""));
    }
}
