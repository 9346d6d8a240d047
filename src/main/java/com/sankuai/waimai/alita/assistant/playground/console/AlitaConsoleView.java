/*
 * Floating console panel that inflates a layout with a tab strip, a pager and buttons, and builds
 * one console view per ConsoleTab value. An inner PagerAdapter shows those views as pages. Tabs,
 * pages and map lookups all index ConsoleTab.values() by position, so the enum order sets the tab
 * order. Dragging the handle changes the panel's height. The close button hides the panel, the
 * delete button clears the console at selectedTab, and picking a tab scrolls that console to its
 * newest line.
 */
package com.sankuai.waimai.alita.assistant.playground.console;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.waimai.alita.assistant.LayoutIds;
import com.sankuai.waimai.alita.assistant.ResIds;

import java.util.HashMap;
import java.util.Map;

/**
 * Alita 日志输出视图
 */
public class AlitaConsoleView<T extends View& AlitaPlaygroundConsole> extends FrameLayout {
    /**
     * Position last passed to the adapter's setPrimaryItem. The delete button clears the console at this
     * position.
     */
    public int selectedTab;
    /**
     * Filled for every ConsoleTab value in the constructor before the adapter is set, so
     * instantiateItem finds a view for each position.
     */
    public Map<ConsoleTab, T> consoleViews = new HashMap<>();

    public AlitaConsoleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.wm_page_alita_console_layout, this);
        createConsoles();
        setupListeners();
    }

    /**
     * Height shrinks by dy, so dragging upward grows the panel: a finger going from y 800 to 780
     * gives dy -20 and adds 20 px. The layout params need a concrete pixel height, since
     * MATCH_PARENT or WRAP_CONTENT would be changed as raw numbers.
     */
    public final void adjustHeight(float dy) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height += -dy;
        requestLayout();
    }

    public final void createConsoles() {
        for(ConsoleTab tab : ConsoleTab.values()) {
            View view = tab.createView(getContext());
            // The cast is unchecked, so each tab's view must implement AlitaPlaygroundConsole or
            // getConsole fails with a ClassCastException.
            consoleViews.put(tab, (T) view);
        }
    }

    public final void setupListeners() {
        findViewById(ResIds.iv_drag_widget).setOnTouchListener(new OnTouchListener() {

            // Raw screen Y of the previous event. It is also updated on DOWN, so the first MOVE
            // measures from the touch-down point.
            float lastY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    float dy = motionEvent.getRawY() - lastY;
                    adjustHeight(dy);
                }
                lastY = motionEvent.getRawY();
                // Returning true consumes DOWN, which is what lets this listener receive the later
                // MOVE events of the gesture.
                return true;
            }
        });

        TabLayout tabLayout = (TabLayout)findViewById(ResIds.tab_console);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getConsole(ConsoleTab.values()[tab.getPosition()]).scrollToBottom();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ViewPager pager = (ViewPager)findViewById(ResIds.vp_console);
        findViewById(ResIds.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
        pager.setAdapter(new ConsolePagerAdapter());

        // The tabs take their titles from the adapter's getPageTitle and switch pages when tapped.
        tabLayout.setupWithViewPager(pager);
        findViewById(ResIds.iv_delete_log).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getConsole(ConsoleTab.values()[selectedTab]).clear();
            }
        });
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public @NonNull AlitaPlaygroundConsole getConsole(ConsoleTab tabName) {
        return consoleViews.get(tabName);
    }

    /** Shows the console when hidden, hides it when shown. */
    public void toggleConsole() {
        if (getVisibility() == View.VISIBLE) {
            hide();
        } else {
            show();
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public class ConsolePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the container loses the view. The map keeps the same instance, so
            // instantiateItem re-adds it later with its log contents intact.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position is the ConsoleTab ordinal, the same mapping the tab listener and delete
            // button use.
            View view = consoleViews.get(ConsoleTab.values()[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            selectedTab = position;
        }

        @Override
        public int getCount() {
            return ConsoleTab.values().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ConsoleTab.values()[position].getTitle();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }
    }
}
