package com.meituan.passport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.meituan.passport.clickaction.Param;

/**
 * The sign-in pages' text field: its text is a request's value, read when the request is sent.
 */
public class PassportEditText extends EditText {
    public PassportEditText(Context context) {
        super(context);
    }

    public PassportEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getParam() {
        return getText().toString();
    }

    public Param<String> getParamAction() {
        return this::getParam;
    }
}
