// Stand-in for the custom keyboard library (ID card and number pads): the system keyboard serves the
// attached fields, so there is no own keyboard to close on back.
package com.meituan.android.hplus.customizekeyboard;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class CustomizeKeyboard {
    private final List<EditText> attached = new ArrayList<>();

    public CustomizeKeyboard(Activity activity) {
    }

    public void attach(EditText editText) {
        if (!attached.contains(editText)) {
            attached.add(editText);
        }
    }

    public void detach(EditText editText) {
        attached.remove(editText);
    }

    public boolean handleBackPressed() {
        return false;
    }
}
