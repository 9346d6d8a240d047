/*
 * Pages a ViewPager through a list of views, with one dot per real page over the bottom edge and a
 * close button in the top end corner. bindViews installs an adapter over pageViews, rebuilds the
 * dots and jumps to the first page; onPageSelected recolours the dots, and in loop mode
 * onPageScrollStateChanged swaps an edge copy for the page it stands for once scrolling stops. The
 * turnPage runnable is started by onHostActivityResumed and removed by onHostActivityStopped.
 * While queued, it moves one page every TURN_DELAY ms on the main thread and reposts itself.
 */
package com.dianping.ad.commonsdk.pegasus.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.picasso.PicassoView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that pages through its views, with a dot per page and a close button. In loop mode the
 * views come as last, all, first: paging onto a copy jumps to the page it copies. While its host
 * screen shows, it turns a page every few seconds, forward or, once switched, backward.
 */
public class BannerBaseView extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * Milliseconds between automatic turns, and before the first turn after a resume.
     */
    private static final long TURN_DELAY = 3000;

    public ViewPager viewPager;
    public List<BannerPresenter.BannerItem> pageItems = new ArrayList<>();
    public List<View> pageViews = new ArrayList<>();
    public LinearLayout naviDots;
    public TextView closeButton;
    /**
     * Number of dots; in loop mode the code treats pageViews as these pages plus two edge copies.
     */
    public int realCount;
    public boolean loop;
    /**
     * When true, automatic turns go to the previous page instead of the next.
     */
    public boolean backward;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself even with one page or none, so it keeps running until removed.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (pageViews.size() > 1) {
                int next = viewPager.getCurrentItem() + (backward ? -1 : 1);
                // Adding size before the modulo wraps both ends: with 4 views, forward from 3
                // gives 4 % 4 = 0 and backward from 0 gives 3, so a turn past an end jumps,
                // animated, to the other end.
                viewPager.setCurrentItem((next + pageViews.size()) % pageViews.size(), true);
            }
            handler.postDelayed(this, TURN_DELAY);
        }
    };

    public BannerBaseView(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(this);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        naviDots = new LinearLayout(context);
        addView(naviDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        closeButton = new TextView(context);
        closeButton.setText("\u00d7");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(0x80000000);
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * The dots stay on the bottom edge and gravity picks only their horizontal place; it casts the
     * FrameLayout params the constructor gave them.
     */
    public void setNaviDotGravity(int gravity) {
        ((LayoutParams) naviDots.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        naviDots.setGravity(gravity);
    }

    public void setBtnOnCloseListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void switchScrollDirection() {
        backward = !backward;
    }

    /**
     * Starts on page 1, the first real page, since page 0 is treated as the copy of the last.
     */
    public void setLoopViews(int count, ArrayList<PicassoView> views) {
        loop = true;
        bindViews(count, views, 1);
    }

    public void setViews(int count, ArrayList<PicassoView> views, boolean loop) {
        this.loop = loop;
        bindViews(count, views, 0);
    }

    public void setData(List<BannerPresenter.BannerItem> items) {
        pageItems = new ArrayList<>(items);
    }

    /**
     * Removing first keeps a repeated resume from queuing a second runnable, which would turn
     * pages twice as often.
     */
    public void onHostActivityResumed() {
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, TURN_DELAY);
    }

    public void onHostActivityStopped() {
        handler.removeCallbacks(turnPage);
    }

    private void bindViews(int count, final List<PicassoView> views, int first) {
        realCount = count;
        // A copy of its own, so the adapter's count stays fixed if the caller changes its list.
        pageViews = new ArrayList<View>(views);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = pageViews.get(position);
                // A view can have only one parent, and addView throws for a view still attached
                // elsewhere.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        naviDots.removeAllViews();
        // One dot per real page (count), not per view, so loop copies get none.
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            // 6 dp; at density 3 that is 18 px, with 9 px side margins and 18 px above and below.
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            naviDots.addView(dot, params);
        }
        // Jumps without animation and marks the dot here, as onPageSelected fires only when the
        // item changes.
        viewPager.setCurrentItem(first, false);
        markDot(first);
    }

    private void markDot(int page) {
        // In loop mode page 1 is real page 0 and the copies map to the far ends: with realCount 3,
        // page 0 gives (0 - 1 + 3) % 3 = 2 and page 4 gives 6 % 3 = 0.
        int real = loop && realCount > 1 ? (page - 1 + realCount) % realCount : page;
        for (int i = 0; i < naviDots.getChildCount(); i++) {
            ((GradientDrawable) naviDots.getChildAt(i).getBackground()).setColor(i == real ? Color.WHITE : 0x80FFFFFF);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        markDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Waits until scrolling has settled so the swap isn't seen mid-swipe; with 5 views (3
        // real), landing on 0 jumps to 3 and landing on 4 jumps to 1.
        if (state == ViewPager.SCROLL_STATE_IDLE && loop && pageViews.size() > 2) {
            int current = viewPager.getCurrentItem();
            if (current == 0) {
                viewPager.setCurrentItem(pageViews.size() - 2, false);
            } else if (current == pageViews.size() - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }
}
