// Stand-in for the AHBottomNavigation library as the app's fork is used: a row of tabs (icon, title
// and badge), one selected at a time, with two-state icons.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal LinearLayout here, unlike the library's view, which extends FrameLayout.
 */
public class AHBottomNavigation extends LinearLayout {
    public enum TitleState {SHOW_WHEN_ACTIVE, ALWAYS_SHOW}

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<ViewGroup> tabViews = new ArrayList<>();
    private final List<AHNotification> notifications = new ArrayList<>();
    private OnTabSelectedListener listener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private boolean twoStatusDrawable;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private int current = -1;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        items.add(item);
        notifications.add(new AHNotification());
        final int position = items.size() - 1;
        // The tab's first child is its icon (the app animates it), then its title and its badge.
        FrameLayout tab = new FrameLayout(getContext());
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        iconParams.topMargin = iconSize / 4;
        tab.addView(new AppCompatImageView(getContext()), iconParams);
        TextView title = new TextView(getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        TextView badge = new TextView(getContext());
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setGravity(Gravity.CENTER);
        tab.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position, true);
            }
        });
        tabViews.add(tab);
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        refresh();
    }

    public int getItemsCount() {
        return items.size();
    }

    public View getViewAtPosition(int position) {
        return position >= 0 && position < tabViews.size() ? tabViews.get(position) : null;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean wasSelected = position == current;
        current = position;
        refresh();
        if (useCallback && listener != null) {
            // The listener's answer is ignored, and the tab is already selected when it runs; in
            // the library, a false answer keeps the old tab selected.
            listener.onTabSelected(position, wasSelected);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setNeedTwoStatusDrawable(boolean need) {
        twoStatusDrawable = need;
        refresh();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refresh();
    }

    public void setTitleState(TitleState state) {
        titleState = state;
        refresh();
    }

    public void setNotification(String text, int position) {
        setNotification(new AHNotification.Builder().setText(text).b(Color.RED).d(Color.WHITE).build(), position);
    }

    public void setNotification(AHNotification notification, int position) {
        if (position >= 0 && position < notifications.size()) {
            notifications.set(position, notification == null ? new AHNotification() : notification);
            refresh();
        }
    }

    private void refresh() {
        for (int i = 0; i < tabViews.size(); i++) {
            AHBottomNavigationItem item = items.get(i);
            boolean selected = i == current;
            ViewGroup tab = tabViews.get(i);
            ((ImageView) tab.getChildAt(0)).setImageDrawable(selected && twoStatusDrawable && item.selectedDrawable != null ? item.selectedDrawable : item.drawable);
            TextView title = (TextView) tab.getChildAt(1);
            title.setText(item.title);
            title.setTextColor(selected ? accentColor : inactiveColor);
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setVisibility(showTitle ? VISIBLE : GONE);
            AHNotification n = notifications.get(i);
            TextView badge = (TextView) tab.getChildAt(2);
            badge.setVisibility(n.isEmpty() ? GONE : VISIBLE);
            badge.setText(n.text);
            badge.setTextColor(n.textColor);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(100f);
            bg.setColor(n.backgroundColor);
            badge.setBackground(bg);
        }
    }
}
