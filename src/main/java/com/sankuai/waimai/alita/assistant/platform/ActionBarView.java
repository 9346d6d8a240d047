/*
 * Inflates a shared action bar layout into this RelativeLayout and keeps references to its title,
 * left and right actions, separator and background container. Clicks on the two actions are
 * forwarded to an optional ActionBarListener. The setters then restyle the title and the
 * container. The constructor runs initView, which the setters rely on for non-null views.
 */
package com.sankuai.waimai.alita.assistant.platform;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.waimai.alita.assistant.LayoutIds;
import com.sankuai.waimai.alita.assistant.ResIds;

/**
 *  common action bar view
 */
public class ActionBarView extends RelativeLayout {

    public interface ActionBarListener {
        void onLeftClick();

        void onRightClick();
    }

    public TextView titleView;
    public TextView leftActionView;
    public TextView rightActionView;
    public View separator;
    public View actionBar;
    /**
     * May stay null; clicks are then ignored.
     */
    public ActionBarListener listener;

    /**
     * Lookups assume the inflated layout holds these ids; the two action views and the title must
     * be TextViews or the casts fail.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.wm_page_alita_common_actionbar, this);
        actionBar = findViewById(ResIds.wm_action_bar);
        leftActionView = (TextView) findViewById(ResIds.left_action_view);
        leftActionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        separator = findViewById(ResIds.seperator);
        titleView = (TextView) findViewById(ResIds.title);

        rightActionView = (TextView) findViewById(ResIds.right_action_view);
        rightActionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });

    }

    /**
     * A null title keeps the current text; the view is returned so callers can style it further.
     */
    public TextView setTitle(CharSequence title) {
        if (title != null) {
            titleView.setText(title);
        }
        return titleView;
    }

    public void setActionbarBackground(Drawable drawable) {
        actionBar.setBackground(drawable);
    }

    /**
     * View alpha fades the whole container with its children, not just the background drawable.
     */
    public void setActionbarBackgroundAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        actionBar.setAlpha(alpha);
    }

    public void setActionbarBackgroundColor(@ColorInt int color) {
        actionBar.setBackgroundColor(color);
    }

    public void setActionbarBackgroundResource(@DrawableRes int resid) {
        actionBar.setBackgroundResource(resid);
    }

    /**
     * Replaces any earlier listener; passing null turns the click callbacks off.
     */
    public void setClickListener(ActionBarListener listener) {
        this.listener = listener;
    }

    public ActionBarView(Context context) {
        super(context);
        initView(context);
    }


}
