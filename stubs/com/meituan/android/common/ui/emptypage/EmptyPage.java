// Stand-in for the UI library's empty/error page: an image, a main and a sub message, and a button.
package com.meituan.android.common.ui.emptypage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmptyPage extends LinearLayout {
    private final ImageView image;
    private final TextView mainMessage;
    private final TextView subMessage;
    private final Button button;

    public EmptyPage(Context context) {
        this(context, null);
    }

    public EmptyPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        mainMessage = new TextView(context);
        subMessage = new TextView(context);
        button = new Button(context);
        button.setVisibility(GONE);
        addView(image);
        addView(mainMessage);
        addView(subMessage);
        addView(button);
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    public void setMainMessage(CharSequence text) {
        mainMessage.setText(text);
    }

    public void setSubMessage(CharSequence text) {
        subMessage.setText(text);
    }

    public void setButtonText(CharSequence text) {
        button.setText(text);
        button.setVisibility(VISIBLE);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
