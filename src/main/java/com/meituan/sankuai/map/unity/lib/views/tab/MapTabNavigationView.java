/*
 * Builds a horizontal tab bar from five text tabs and draws a rounded strip under the selected tab
 * that slides between tabs. The constructor loads titles and icons from resources into two
 * parallel lists and turns each pair into a weighted child view, with the first child hidden until
 * showFirstTab is called. A selection runs through setCurrentTab, which finds the chosen child's
 * index and starts animateIndicator. Each animator frame sends new edges to setIndicatorBounds,
 * which stores them in indicatorLeft/indicatorRight and schedules a redraw, and dispatchDraw
 * paints from those fields. onLayout resyncs the strip whenever children move.
 */
package com.meituan.sankuai.map.unity.lib.views.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.theme.ThemeManager;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MapTabNavigationView extends TabNavigationBase {
    /**
     * Checked at the start of every method: when PatchProxy.isSupport accepts it for that method's
     * key, the call goes to PatchProxy.accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static and shared by every instance, so all indicator slides use the same easing curve.
     */
    public static final TimeInterpolator interpolator = new android.support.v4.view.animation.FastOutSlowInInterpolator();
    /**
     * Turns an animation fraction into an integer pixel edge between a start and an end value.
     */
    public static final IntEvaluator intEvaluator = new IntEvaluator();
    /**
     * Parallel to tabIconIds: entry i of each list describes child view i, so both lists must grow
     * together.
     */
    public ArrayList<String> titles;
    public List<Integer> tabIconIds;
    public Paint indicatorPaint;
    public ValueAnimator animator;
    /**
     * Child index the indicator rests on; it changes only when an animation ends, so during a
     * slide it still names the start tab.
     */
    public int selectedIndex;
    /**
     * Drawn edges of the indicator; -1 (or right not greater than left) means nothing is drawn.
     */
    public int indicatorLeft;
    public int indicatorRight;

    /**
     * The one- and two-argument constructors chain to the three-argument one, so every instance
     * gets its lists, paint and tabs from there.
     */
    public MapTabNavigationView(@NonNull Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5203867)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5203867);
        }
    }

    public MapTabNavigationView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15966559)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15966559);
        }
    }

    public MapTabNavigationView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15226073)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15226073);
            return;
        }
        // These fields must exist before initTabs runs, because initTabs appends to both lists; a
        // dispatched call returns before any of this.
        this.titles = new ArrayList<>();
        this.tabIconIds = new ArrayList<>();
        this.indicatorPaint = new Paint();
        this.selectedIndex = 0;
        this.indicatorLeft = -1;
        this.indicatorRight = -1;
        this.indicatorPaint.setColor(getResources().getColor(ColorRes2.color_FFD000));
        // Anti-aliasing smooths the rounded corners of the strip.
        this.indicatorPaint.setAntiAlias(true);
        initTabs();
    }

    @Override
    public TabIconView setCurrentTab(int i, boolean z) {
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13699118)) {
            return (TabIconView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13699118);
        }
        // The base class decides which view becomes current; the loop maps it back to a child
        // index by identity, so a null or non-child result starts no animation.
        TabIconView currentTab = super.setCurrentTab(i, z);
        for (int i2 = 0; i2 < getChildCount(); i2++) {
            if (getChildAt(i2) == currentTab) {
                // Every selection slides over a fixed 300 ms.
                animateIndicator(i2, 300);
            }
        }
        return currentTab;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1935976)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1935976);
            return;
        }
        // Children are drawn first, so the strip paints on top of them.
        super.dispatchDraw(canvas);
        // The -1 defaults fail these checks, which hides the strip both before the first layout
        // and when no tab is found.
        if (ThemeManager.getInstance().getTheme(getContext()).isIndicatorVisible() && this.indicatorLeft >= 0 && this.indicatorRight > this.indicatorLeft) {
            // The strip spans the tab's indicator edges horizontally and the bottom 3 dp of this
            // view vertically, with a 6 px corner radius.
            canvas.drawRoundRect(new RectF((float) this.indicatorLeft, (float) (getHeight() - DensityUtils.dp2px(getContext(), 3.0f)), (float) this.indicatorRight, (float) getHeight()), 6.0f, 6.0f, this.indicatorPaint);
        }
    }

    /**
     * Cancelling a running slide makes the animator run its end listener, which sets selectedIndex
     * to that slide's target, so the next slide starts from there.
     */
    public final void animateIndicator(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6772017)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6772017);
            return;
        }
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            this.animator.cancel();
        }
        final View childAt = getChildAt(this.selectedIndex);
        View childAt2 = getChildAt(i);
        // A missing child or a reselection skips the animation and snaps the strip to
        // selectedIndex.
        if (childAt == null || childAt2 == null || childAt == childAt2) {
            updateIndicator();
            return;
        }
        // Each child must be an IndicatorTabView; any other child type would throw here.
        final int indicatorLeft2 = ((IndicatorTabView) childAt).getIndicatorLeft();
        final int indicatorRight2 = ((IndicatorTabView) childAt).getIndicatorRight();
        final int indicatorLeft3 = ((IndicatorTabView) childAt2).getIndicatorLeft();
        final int indicatorRight3 = ((IndicatorTabView) childAt2).getIndicatorRight();
        // True when moving right; the edge facing the target then leads and the trailing edge
        // follows.
        final boolean z = indicatorLeft3 > indicatorLeft2;
        this.animator = new ValueAnimator();
        this.animator.setInterpolator(interpolator);
        this.animator.setDuration((long) i2);
        this.animator.setFloatValues(new float[]{0.0f, 1.0f});
        final int i4 = i;
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float f;
                float f2;
                // The leading edge moves during the first half, the trailing edge during the second half.
                float animatedFraction = valueAnimator.getAnimatedFraction();
                if (((double) animatedFraction) < 0.5d) {
                    f = animatedFraction * 2.0f;
                } else {
                    f = 1.0f;
                }
                if (((double) animatedFraction) < 0.5d) {
                    f2 = 0.0f;
                } else {
                    f2 = (animatedFraction * 2.0f) - 1.0f;
                }
                // Example moving right from 100–200 to 300–400: at fraction 0.25 the right edge
                // uses f=0.5 and reaches 300 while the left stays at 100, so the strip stretches
                // to 100–300; at 0.75 the left edge reaches 200 and the right sits at 400.
                MapTabNavigationView.this.setIndicatorBounds(MapTabNavigationView.intEvaluator.evaluate(z ? f2 : f, Integer.valueOf(indicatorLeft2), Integer.valueOf(indicatorLeft3)).intValue(), MapTabNavigationView.intEvaluator.evaluate(!z ? f2 : f, Integer.valueOf(indicatorRight2), Integer.valueOf(indicatorRight3)).intValue());
            }
        });
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Runs on a normal finish and after cancel(), so selectedIndex always ends on the
                // target even when a slide is cut short.
                MapTabNavigationView.this.selectedIndex = i4;
            }
        });
        this.animator.start();
    }

    public void initTabs() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15893672)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15893672);
            return;
        }
        // Five entries are appended without clearing the lists first, so titles.get(i) and
        // tabIconIds.get(i) line up only because each pair is added together.
        this.titles.add(getResources().getString(StringRes2.taxi));
        this.tabIconIds.add(Integer.valueOf(DrawableRes2.unity_ic_route_label_tab_taxi));
        this.titles.add(getResources().getString(StringRes2.driving));
        this.tabIconIds.add(Integer.valueOf(DrawableRes2.unity_ic_route_label_tab_driving));
        this.titles.add(getResources().getString(StringRes2.transit));
        this.tabIconIds.add(Integer.valueOf(DrawableRes2.unity_ic_route_label_tab_transit));
        this.titles.add(getResources().getString(StringRes2.ridding));
        this.tabIconIds.add(Integer.valueOf(DrawableRes2.unity_ic_route_label_tab_riding));
        this.titles.add(getResources().getString(StringRes2.walking));
        this.tabIconIds.add(Integer.valueOf(DrawableRes2.unity_ic_route_label_tab_walking));
        // Clears old children so the new views start at index 0, matching the list indices.
        removeAllViews();
        for (int i = 0; i < this.titles.size(); i++) {
            TextTabView textTabView = new TextTabView(getContext());
            textTabView.setTitle(this.titles.get(i));
            textTabView.setLeftDrawable(this.tabIconIds.get(i).intValue());
            textTabView.setDefaultStyle(!ThemeManager.getInstance().getTheme(getContext()).isCustomStyle());
            // The item id equals the child index, and this view handles every tab's clicks.
            textTabView.setItemId(i);
            textTabView.setOnClickListener(this);
            textTabView.setChecked(false);
            // Zero width with match_parent height lets the weights share the bar's width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
            // The third tab is wider: with the first tab gone the weights sum to 4.5, so it gets
            // 1.5/4.5, one third of the width.
            if (i == 2) {
                layoutParams.weight = 1.5f;
            } else {
                layoutParams.weight = 1.0f;
            }
            addView(textTabView, layoutParams);
        }
        if (getChildCount() > 0 && getChildAt(0) != null) {
            // The first tab starts as GONE, which also drops its weight from the layout until
            // showFirstTab makes it visible.
            getChildAt(0).setVisibility(8);
        }
    }

    public boolean isFirstTabVisible() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15960276)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15960276)).booleanValue();
        }
        // Only VISIBLE counts; an INVISIBLE or GONE first tab, or no children, returns false.
        return getChildCount() > 0 && getChildAt(0) != null && getChildAt(0).getVisibility() == 0;
    }

    public final void setIndicatorBounds(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4290584)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4290584);
        } else if (i != this.indicatorLeft || i2 != this.indicatorRight) {
            this.indicatorLeft = i;
            this.indicatorRight = i2;
            // Schedules the redraw for the next animation frame rather than drawing at once.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void showFirstTab() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6419178)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6419178);
        } else if (getChildCount() > 0 && getChildAt(0) != null) {
            getChildAt(0).setVisibility(0);
        }
    }

    public TabIconView selectTab(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 150148)) {
            return (TabIconView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 150148);
        }
        // Always passes true as the second argument, so the indicator still slides through
        // setCurrentTab.
        return setCurrentTab(i, true);
    }

    public void updateIndicator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7493321)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7493321);
            return;
        }
        final View childAt = getChildAt(this.selectedIndex);
        if (childAt != null) {
            // Posting defers the read until the child has been laid out, so its indicator edges
            // reflect its final position.
            childAt.post(new Runnable() {
                @Override
                public void run() {
                    int indicatorLeft = ((IndicatorTabView) childAt).getIndicatorLeft();
                    int indicatorRight = ((IndicatorTabView) childAt).getIndicatorRight();
                    // Negative edges are clamped to -1, which dispatchDraw treats as hidden.
                    MapTabNavigationView.this.setIndicatorBounds(Math.max(indicatorLeft, -1), Math.max(indicatorRight, -1));
                }
            });
        } else {
            // With no child at selectedIndex the strip is cleared.
            setIndicatorBounds(-1, -1);
        }
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8265868)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8265868);
            return;
        }
        // Children are positioned first so their indicator edges are current before the strip is
        // resynced.
        super.onLayout(z, i, i2, i3, i4);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null || !valueAnimator.isRunning()) {
            updateIndicator();
            return;
        }
        this.animator.cancel();
        long duration = this.animator.getDuration();
        // The remaining time is what the cancelled slide had left: a 300 ms slide stopped at
        // fraction 0.4 passes round(0.6 × 300) = 180 ms.
        animateIndicator(this.selectedIndex, Math.round((1.0f - this.animator.getAnimatedFraction()) * ((float) duration)));
    }

    public void setVisibleIcon(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5762413)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5762413);
        } else if (i >= 0 && i < getChildCount() && (getChildAt(i) instanceof TabIconView)) {
            ((TabIconView) getChildAt(i)).showIcon();
        }
    }
}
