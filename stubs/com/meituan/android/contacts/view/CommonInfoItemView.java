// Stand-in for the contacts library's form row: the item's title and a text field (the custom
// keyboard's for items that ask for it), telling its listener of edits.
package com.meituan.android.contacts.view;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.contacts.model.bean.CommonInfoItemConfigBean;
import com.meituan.android.contacts.model.bean.CommonInfoItemViewDataBean;
import com.meituan.android.hplus.customizekeyboard.KeyboardEditText;

public class CommonInfoItemView extends LinearLayout {
    public final CommonInfoItemConfigBean itemConfig;
    public CommonInfoItemViewDataBean itemData;
    public KeyboardEditText keyboardEditText;
    public final EditText editText;
    private Listener listener;

    public interface Listener {
        void onItemSelected(CommonInfoItemView view);

        void onItemAction(CommonInfoItemView view, int action);

        void onItemChanged(CommonInfoItemView view);
    }

    public CommonInfoItemView(Context context, CommonInfoItemConfigBean config, Object style) {
        super(context);
        itemConfig = config;
        setOrientation(HORIZONTAL);
        TextView title = new TextView(context);
        title.setText(config.title);
        addView(title);
        if (config.inputTool == 1) {
            keyboardEditText = new KeyboardEditText(context);
            editText = keyboardEditText;
        } else {
            editText = new EditText(context);
        }
        editText.setHint(config.hintText);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && listener != null) {
                listener.onItemSelected(this);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setTextwatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }
}
