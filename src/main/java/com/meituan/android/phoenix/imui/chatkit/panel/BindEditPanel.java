/*
 * Abstract layout panel that keeps an EditText supplied from outside in a protected field for
 * subclasses; the field stays null until setBindEditText is called.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * 绑定输入框对象
 */
public abstract class BindEditPanel<T> extends RelativeLayout {

    protected EditText editText;

    public BindEditPanel(Context context) {
        super(context);
    }

    public void setBindEditText(EditText editText) {
        this.editText = editText;
    }
}
