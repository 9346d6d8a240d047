/*
 * A ViewPager whose horizontal paging can be switched off, whose measured height can be shrunk by
 * a fixed amount, and which can say whether its current page's list is showing. dispatchTouchEvent
 * sees every event first. It records the down point and which axis a drag settled on, then hands
 * the event to ViewPager. onInterceptTouchEvent and onTouchEvent let ViewPager run and then mask
 * its answer with canScrollHorizontal. Every method first asks PatchProxy whether a replacement is
 * supported, and if so returns that result and skips its own body.
 */
package com.sankuai.meituan.mbc.ui.nest;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.m;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerViewEx;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mbc.utils.MbcLogger;

public class NestedViewPager extends ViewPager implements PageVisibilityChecker {
  public static ChangeQuickRedirect changeQuickRedirect;

  public String tag;
  /**
   * Distance in pixels a finger must travel before a drag counts as directional; both constructors
   * fill it from ViewConfiguration.
   */
  public int touchSlop;
  /**
   * Raw screen coordinates of the last ACTION_DOWN, rounded to the nearest pixel; raw values are
   * used so the pager's own scrolling does not shift them between events.
   */
  public int initialTouchX;
  public int initialTouchY;
  public boolean canScrollHorizontal;
  /**
   * Set true when a drag locks vertically and false when it locks horizontally; reset on each down
   * and cancel.
   */
  public boolean shouldNotIntercept;
  /**
   * Pixels subtracted from the parent-given height in onMeasure; zero leaves measuring unchanged.
   */
  public int excludeHeight;
  /**
   * True once the current gesture has chosen an axis, so later moves in the same gesture cannot
   * flip it; cleared on down and cancel.
   */
  public boolean directionLocked;

  public NestedViewPager(@NonNull Context context) {
    super(context);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14964084)) {
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14964084);
        return;
    }
    // Horizontal paging starts enabled, and touchSlop must be set here because dispatchTouchEvent
    // compares against it on every move.
    tag = NestedViewPager.class.getSimpleName();
    canScrollHorizontal = true;
    shouldNotIntercept = false;
    initTouchSlop(context);
  }

  public NestedViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4526990)) {
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4526990);
        return;
    }
    tag = NestedViewPager.class.getSimpleName();
    canScrollHorizontal = true;
    shouldNotIntercept = false;
    initTouchSlop(context);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 10963155)) {
        return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect,
                10963155);
    }

      int actionMasked = ev.getAction();
    if (MbcLogger.isLogEnabled()) {
      MbcLogger.log(tag, "dispatchTouchEvent ev:" + actionMasked);
    }
    switch (actionMasked) {
      case MotionEvent.ACTION_CANCEL:
        shouldNotIntercept = false;
        directionLocked = false;
        break;
      case MotionEvent.ACTION_DOWN:
        // Adding 0.5 before the int cast rounds to nearest for non-negative coordinates, e.g.
        // 120.6 becomes 121.
        initialTouchX = (int) (ev.getRawX() + 0.5f);
        initialTouchY = (int) (ev.getRawY() + 0.5f);
        shouldNotIntercept = false;
        directionLocked = false;
        break;

      case MotionEvent.ACTION_MOVE:
        int x = (int) (ev.getRawX() + 0.5f);
        int y = (int) (ev.getRawY() + 0.5f);
        int dx = x - initialTouchX;
        int dy = y - initialTouchY;
        // lock the gesture direction once it passes the touch slop
        if (!directionLocked) {
            // An axis wins only when it both dominates and exceeds touchSlop: with touchSlop 24,
            // dx 30 and dy 10 lock horizontally, dx 20 and dy 15 lock nothing yet, and equal
            // absolute dx and dy never lock.
            if ((Math.abs(dx) > Math.abs(dy)) && (Math.abs(dx) > touchSlop)) {
                shouldNotIntercept = false;
                directionLocked = true;
            }
            if ((Math.abs(dy) > Math.abs(dx)) && (Math.abs(dy) > touchSlop)) {
                shouldNotIntercept = true;
                directionLocked = true;
            }
        }
        if (MbcLogger.isLogEnabled()) {
          MbcLogger.log(tag, "dx:" + dx + " dy:" + dy + " x:" + x + " mInitialTouchX:"
                  + initialTouchX + " y:" + y + " mInitialTouchY:" + initialTouchY + " shouldNotIntercept:" + shouldNotIntercept);
        }
        break;
      default:
        break;
    }
    // The event always reaches ViewPager, so its own drag tracking sees every event whatever was
    // recorded above.
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean isCurrentPageVisible() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14306845)) {
          return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                  14306845);
      }

      int currentItem = getCurrentItem();
    // The adapter must be an m or this cast throws; with no adapter the page cannot be judged
    // visible.
    m adapter = (m) getAdapter();
    if (adapter == null) {
      return false;
    }

    int count = adapter.getCount();
    if (count == 0 || count < currentItem || currentItem < 0) {
      return false;
    }

    Fragment fragment = adapter.a(currentItem);
    if (fragment == null) {
      return false;
    }

    View view = fragment.getView();
    if (view == null) {
      return false;
    }

    // A ViewGroup root counts as visible only if a RecyclerViewEx is found inside it and that
    // list's own flag is VISIBLE; ancestors' flags are not checked. A root that is not a ViewGroup
    // counts as visible as soon as it exists.
    if (view instanceof ViewGroup) {
      ViewGroup rootView = (ViewGroup) view;
      RecyclerView recyclerView = findRecyclerView(rootView);
      if (recyclerView == null) {
        return false;
      }
        return recyclerView.getVisibility() == VISIBLE;
    }
    return true;
  }

  /**
   * Searches depth-first in child order: it returns the root itself if it is a RecyclerViewEx.
   * Otherwise it returns the first RecyclerViewEx found by fully descending each child's subtree
   * before moving to the next child, or null when there is none.
   */
  public final RecyclerView findRecyclerView(ViewGroup view) {
      if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13061752)) {
          return (RecyclerView) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect,
                  13061752);
      }

      if (view instanceof RecyclerViewEx) {
      return (RecyclerView) view;
    }
    int childCount = view.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = view.getChildAt(i);
      if (child instanceof RecyclerViewEx) {
        return (RecyclerView) child;
      }

      if (child instanceof ViewGroup) {
        RecyclerView recyclerView = findRecyclerView((ViewGroup) child);
        if (recyclerView != null) {
          return recyclerView;
        }
      }
    }
    return null;
  }

  public final void initTouchSlop(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3018005)) {
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect,
                3018005);
        return;
    }

      // Reads the slop scaled for this context's display density; the value is kept in touchSlop
      // for the move checks.
      ViewConfiguration config = ViewConfiguration.get(context);
    touchSlop = config.getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 9538485)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect,
              9538485);
    }

        if (MbcLogger.isLogEnabled()) {
      MbcLogger.log(tag, "onInterceptTouchEvent ev:" + ev.getAction());
    }
    // ViewPager always runs so it keeps tracking the gesture; canScrollHorizontal only masks its
    // answer, so when it is false the pager never takes events away from its children.
    boolean result = super.onInterceptTouchEvent(ev);
    if (MbcLogger.isLogEnabled()) {
      MbcLogger.log(tag, "onInterceptTouchEvent ev:" + ev.getAction() + " result:" + result);
    }
    boolean res = canScrollHorizontal && result;
    return res;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 70891)) {
        PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect,
                70891);
        return;
    }

      // For an EXACTLY or AT_MOST spec getDefaultSize returns the spec's size. The mode is kept
      // and only the size shrinks: a 1000 px AT_MOST spec with excludeHeight 300 becomes a 700 px
      // AT_MOST spec.
      int parentHeight = getDefaultSize(0, heightMeasureSpec);
    int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);
    int reduceExcluded = parentHeight - excludeHeight;
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(reduceExcluded, parentHeightMode));
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 14443906)) {
        return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect,
                14443906);
    }

        if (MbcLogger.isLogEnabled()) {
      MbcLogger.log(tag, "onTouchEvent ev:" + ev.getAction());
    }
    // With canScrollHorizontal false the event is still fed to ViewPager but reported as not
    // handled.
    boolean result = super.onTouchEvent(ev);
    if (MbcLogger.isLogEnabled()) {
      MbcLogger.log(tag, "onTouchEvent ev:" + ev.getAction() + " result:" + result);
    }
    return canScrollHorizontal && result;
  }

  public void setCanScrollHorizontal(boolean canScrollHorizontal) {
    // Read on the next intercept or touch call; setting it does not reset the direction lock of a
    // gesture already in progress.
    this.canScrollHorizontal = canScrollHorizontal;
  }

  public void setExcludeHeight(int excludeHeight) {
    // The new value applies only at the next measure pass; this setter does not request a layout
    // itself.
    this.excludeHeight = excludeHeight;
  }
}
