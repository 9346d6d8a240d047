// Stand-in for the map module's sign-in dialog: sign-in is not rebuilt, so it is a plain dialog that
// asks the user to sign in first.
package com.meituan.sankuai.map.unity.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.StringRes2;

public class LoginDialog extends Dialog {
    public LoginDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText(StringRes2.unity_login_first);
        setContentView(text);
    }
}
