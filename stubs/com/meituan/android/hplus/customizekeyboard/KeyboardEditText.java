// Stand-in for the custom keyboard library's text field: a plain text field.
package com.meituan.android.hplus.customizekeyboard;

import android.content.Context;
import android.widget.EditText;

public class KeyboardEditText extends EditText {
    public KeyboardEditText(Context context) {
        super(context);
    }
}
