package com.meituan.android.paybase.widgets.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

// Stands in for the payment SDK's digit keyboard: rows of 1-9, then 0 and delete; the listener
// hears each key.
public class SafeKeyBoardView extends LinearLayout {
    public interface OnKeyboardListener {
        void onKeyInput(String key);

        void onKeyDelete();
    }

    private static final String[][] ROWS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "⌫"}};
    private OnKeyboardListener listener;

    public SafeKeyBoardView(Context context) {
        this(context, null);
    }

    public SafeKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : ROWS) {
            LinearLayout line = new LinearLayout(context);
            for (final String key : row) {
                Button button = new Button(context);
                button.setText(key);
                button.setEnabled(!key.isEmpty());
                button.setTag(key);
                button.setOnClickListener(v -> press(key));
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    private void press(String key) {
        if (listener == null) {
            return;
        }
        if ("⌫".equals(key)) {
            listener.onKeyDelete();
        } else {
            listener.onKeyInput(key);
        }
    }

    public void refreshState() {
        setVisibility(VISIBLE);
    }
}
