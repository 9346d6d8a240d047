// Stand-in for the contacts library's screen base: a button in the action bar, by text or string id.
package com.meituan.android.contacts.base.ui.rx;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class RxActivity extends AppCompatActivity {
    public void addActionBarButton(CharSequence text, View.OnClickListener listener) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(button);
    }

    public void addActionBarButtonRes(int textRes, View.OnClickListener listener) {
        addActionBarButton(getString(textRes), listener);
    }
}
