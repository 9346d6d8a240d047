/*
 * Builds a white vertical column in code, centered, with an icon above a dark title. The icon
 * stays hidden until setTopIcon supplies a drawable, while show and hide toggle the whole cover.
 */
package com.meituan.flutter.plugins.fmp.container;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The loading cover of a mini-program's screen: its icon and name, shown until the page is ready.
 */
public class TopBarView extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;

    public TopBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        iconView = new ImageView(context);
        // GONE takes no space, so until an icon is set the title sits alone at the center.
        iconView.setVisibility(View.GONE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTopIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        // Becomes visible even for a null drawable, which then shows nothing at wrap_content size.
        iconView.setVisibility(View.VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the cover gives its space back to the parent layout.
        setVisibility(View.GONE);
    }
}
