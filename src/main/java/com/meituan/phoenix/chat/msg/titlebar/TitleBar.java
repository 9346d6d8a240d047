/*
 * Moves the activity's content under a bar, in a vertical column it builds itself, and then sends
 * the bar's back and right taps to listener fields that are read on each tap, so callers may set
 * or swap them at any time. Every setter below uses views that are found in afterSetContentView,
 * so that call must come first. beforeSetContentView must run before the screen's setContentView,
 * because Android accepts window features only before content is added.
 */
package com.meituan.phoenix.chat.msg.titlebar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.phoenix.R;

/**
 * A chat screen's title bar: back (closes the screen), the title and a right button. The screen
 * calls beforeSetContentView, sets its layout, then afterSetContentView, which puts the bar above
 * that layout.
 */
public class TitleBar {
    public final Activity activity;
    /**
     * Read on each tap of the right button; while it is null, taps do nothing.
     */
    public View.OnClickListener rightClickListener;
    /** Runs on back instead of closing the screen, when set. */
    public View.OnClickListener backClickListener;
    /**
     * These stay null until afterSetContentView has inflated the bar.
     */
    private View bar;
    private View backView;
    private TextView titleView;
    private TextView rightView;

    public TitleBar(Activity activity) {
        this.activity = activity;
    }

    public void beforeSetContentView() {
        // Removing the platform's own title leaves this bar as the only one on the screen.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void afterSetContentView() {
        // The content frame's first child is the layout the screen just set; it is detached here
        // because a view can have only one parent, and it is then re-added under the bar.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View page = content.getChildAt(0);
        content.removeView(page);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // Inflating with the column as parent gives the bar that parent's layout params, but
        // without attaching it, so that the next line can add it first, above the page.
        bar = LayoutInflater.from(activity).inflate(R.layout.chat_title_bar, column, false);
        column.addView(bar);
        // Height 0 with weight 1 makes the page fill whatever height the bar leaves.
        column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        content.addView(column);
        titleView = (TextView) bar.findViewById(R.id.chat_title_bar_title);
        rightView = (TextView) bar.findViewById(R.id.chat_title_bar_right);
        backView = bar.findViewById(R.id.chat_title_bar_back);
        backView.setOnClickListener(v -> {
            if (backClickListener != null) {
                backClickListener.onClick(v);
            } else {
                activity.finish();
            }
        });
        rightView.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            }
        });
    }

    public void setTitle(int id) {
        titleView.setText(id);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Does the same as setTitle(int).
     */
    public void setTitleText(int id) {
        setTitle(id);
    }

    public void setRightText(int id) {
        rightView.setText(id);
        rightView.setVisibility(View.VISIBLE);
    }

    public void setRightImage(int resId) {
        // The image goes to the right end of the button, after any text.
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        rightView.setVisibility(View.VISIBLE);
    }

    public void setRightEnabled(boolean enabled) {
        rightView.setEnabled(enabled);
    }

    public void showBackButton() {
        backView.setVisibility(View.VISIBLE);
    }

    public void hideBackButton() {
        // INVISIBLE keeps the button's space, so the title doesn't shift when back is hidden.
        backView.setVisibility(View.INVISIBLE);
    }

    /** The bar's right button works only while the page isn't loading. */
    public void setNavigationEnabled(boolean enabled) {
        rightView.setEnabled(enabled);
    }

    public void setTitleBarVisible(boolean visible) {
        // GONE frees the bar's height, and the page's weight of 1 then takes it.
        bar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
