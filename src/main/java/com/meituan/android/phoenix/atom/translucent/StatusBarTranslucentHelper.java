/*
 * Shows a color behind the status bar of a window whose status bar is translucent. A constructor
 * decides whether the status bar is translucent, from the theme's windowTranslucentStatus
 * attribute or the window's flags, and measures it with StatusBarMetrics. For an activity it also
 * searches the content view for a Toolbar and a CollapsingToolbarLayout. tintStatusBar reads those
 * search results, so the searches must run first; setupWithFragment therefore repeats them on the
 * fragment's view before tinting. Tinting either adds a colored view of status bar height and
 * colors the toolbar, or sets the collapsing toolbar's scrims, and setTransparentStatusBar runs
 * after it.
 */
package com.meituan.android.phoenix.atom.translucent;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.ThemeAttrs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatusBarTranslucentHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by findCollapsingToolbar, and read only when hasCollapsingToolbar is true.
     */
    public CollapsingToolbarLayout collapsingToolbar;
    public ViewGroup contentView;
    public boolean hasCollapsingToolbar;
    /**
     * The tagged bar view most recently added by addStatusBarView; each call replaces this
     * reference.
     */
    public View statusBarView;
    public StatusBarMetrics statusBarMetrics;
    public Toolbar toolbar;
    public boolean translucentStatus;

    /**
     * Walks down only the first child at each level. A CollapsingToolbarLayout is recorded when it
     * is the first child of an AppBarLayout and its own first child is not a Toolbar. The walk
     * continues below it, so a deeper match overwrites an earlier one.
     */
    public final void findCollapsingToolbar(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{view}, this, redirect, 2870597)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, 2870597);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() > 0) {
                View childAt = viewGroup.getChildAt(0);
                if ((childAt instanceof CollapsingToolbarLayout) && (viewGroup instanceof AppBarLayout)) {
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) childAt;
                    if (!(collapsingToolbarLayout.getChildAt(0) instanceof Toolbar)) {
                        this.collapsingToolbar = collapsingToolbarLayout;
                        this.hasCollapsingToolbar = true;
                    }
                }
                findCollapsingToolbar(childAt);
            }
        }
    }

    /**
     * Depth-first search that keeps the first Toolbar met in pre-order. Once toolbar is set, every
     * later call returns at the null check, so later siblings are not examined and a toolbar found
     * before this call is kept.
     */
    public final void findToolbar(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(new Object[]{view}, this, redirect, 1960000)) {
            if (this.toolbar == null) {
                if (view instanceof Toolbar) {
                    this.toolbar = (Toolbar) view;
                } else if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childAt = viewGroup.getChildAt(i);
                        findToolbar(childAt);
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, redirect, 1960000);
        }
    }

    /**
     * Clears the same flag bit that the constructors read as translucent status, adds the
     * Integer.MIN_VALUE flag, sets the status bar color to 0 (fully transparent) and sets system
     * UI visibility 1280.
     */
    public final void setTransparentStatusBar(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{activity}, this, redirect, 1549661)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, redirect, 1549661);
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(0);
        window.getDecorView().setSystemUiVisibility(1280);
    }

    public StatusBarTranslucentHelper(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{activity}, this, redirect, 14448900)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, redirect, 14448900);
            return;
        }
        this.hasCollapsingToolbar = false;
        Window window = activity.getWindow();
        // Only index 0, windowTranslucentStatus, is read, and it defaults to false when the theme
        // does not set it. The TypedArray is recycled even if reading throws.
        TypedArray obtainStyledAttributes = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus,
                android.R.attr.windowTranslucentNavigation});
        try {
            this.translucentStatus = obtainStyledAttributes.getBoolean(0, false);
        } finally {
            obtainStyledAttributes.recycle();
        }
        // The window flag also counts: when it is set, the status bar is treated as translucent
        // even if the theme attribute is false.
        if ((window.getAttributes().flags & 67108864) != 0) {
            this.translucentStatus = true;
        }
        this.statusBarMetrics = new StatusBarMetrics(activity, this.translucentStatus);
        this.contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Both searches run here so that toolbar and hasCollapsingToolbar are ready before
        // tintStatusBar is called.
        findToolbar(this.contentView);
        findCollapsingToolbar(this.contentView);
    }

    /**
     * Measures the status bar like the activity constructor does, but sets no contentView and runs
     * no toolbar search; setupWithFragment does both on the fragment's own view.
     */
    public StatusBarTranslucentHelper(Fragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{fragment}, this, redirect, 2454436)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, redirect, 2454436);
            return;
        }
        this.hasCollapsingToolbar = false;
        Window window = fragment.getActivity().getWindow();
        TypedArray obtainStyledAttributes = fragment.getActivity().obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus,
                android.R.attr.windowTranslucentNavigation});
        try {
            this.translucentStatus = obtainStyledAttributes.getBoolean(0, false);
        } finally {
            obtainStyledAttributes.recycle();
        }
        if ((window.getAttributes().flags & 67108864) != 0) {
            this.translucentStatus = true;
        }
        this.statusBarMetrics = new StatusBarMetrics(fragment.getActivity(), this.translucentStatus);
        ViewGroup viewGroup = (ViewGroup) fragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // Remove a status bar view left over from an earlier setup
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            Object tag = childAt.getTag();
            // Only the first child tagged by addStatusBarView is removed. The constructor returns
            // right after the removal, so the loop index never runs past the shifted children.
            if (tag != null && (tag instanceof String) && tag.toString().equals("status_bar_view")) {
                viewGroup.removeViewAt(i);
                return;
            }
        }
    }

    /**
     * Sets the flag on view, then follows only its first child. Inside a CollapsingToolbarLayout
     * the first child gets the flag with no further descent. Elsewhere the walk stops at a first
     * child that is an AppBarLayout or a Toolbar, unless a collapsing toolbar was found. For
     * example, with hasCollapsingToolbar false, content > LinearLayout > Toolbar flags content and
     * LinearLayout but not the Toolbar.
     */
    public final void applyFitsSystemWindows(View view, boolean fitsSystemWindows) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{view, new Byte(fitsSystemWindows ? (byte) 1 : (byte) 0)}, this, redirect, 1644049)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(fitsSystemWindows ? (byte) 1 : (byte) 0)}, this, redirect, 1644049);
            return;
        }
        view.setFitsSystemWindows(fitsSystemWindows);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() > 0) {
                View childAt = viewGroup.getChildAt(0);
                if (viewGroup instanceof CollapsingToolbarLayout) {
                    childAt.setFitsSystemWindows(fitsSystemWindows);
                } else if (this.hasCollapsingToolbar || (!(childAt instanceof AppBarLayout) && !(childAt instanceof Toolbar))) {
                    applyFitsSystemWindows(childAt, fitsSystemWindows);
                }
            }
        }
    }

    /**
     * Creates a new bar view on each call, tagged so the fragment constructor can find and remove
     * it. Width -1 fills the parent and the height comes from StatusBarMetrics. The view starts at
     * visibility 8 and is appended after the group's existing children.
     */
    public final void addStatusBarView(Context context, ViewGroup viewGroup) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, viewGroup}, this, redirect, 9679221)) {
            PatchProxy.accessDispatch(new Object[]{context, viewGroup}, this, redirect, 9679221);
            return;
        }
        this.statusBarView = new View(context);
        this.statusBarView.setTag("status_bar_view");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, this.statusBarMetrics.getStatusBarHeight());
        layoutParams.gravity = 48;
        this.statusBarView.setLayoutParams(layoutParams);
        this.statusBarView.setVisibility(8);
        viewGroup.addView(this.statusBarView);
    }

    /**
     * Without a collapsing toolbar, a new bar view is added to the content view, colored and made
     * visible (0), and the toolbar gets the same color; tintStatusBar checks that toolbar is
     * non-null before calling. With a collapsing toolbar, the color goes to its content scrim and
     * status bar scrim instead, and no view is added.
     */
    public final void setStatusBarColor(Activity activity, @ColorRes int colorRes) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(colorRes)}, this, redirect, 10988070)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(colorRes)}, this, redirect, 10988070);
        } else if (!this.hasCollapsingToolbar) {
            addStatusBarView(activity, (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
            this.statusBarView.setBackgroundResource(colorRes);
            this.statusBarView.setVisibility(0);
            this.toolbar.setBackgroundResource(colorRes);
        } else {
            this.collapsingToolbar.setContentScrimResource(colorRes);
            this.collapsingToolbar.setStatusBarScrimResource(colorRes);
        }
    }

    /**
     * Does nothing unless the status bar is translucent and a toolbar was found.
     */
    public void tintStatusBar(Activity activity, int colorRes) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(colorRes)}, this, redirect, 16483893)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(colorRes)}, this, redirect, 16483893);
        } else if (this.translucentStatus && this.toolbar != null) {
            applyFitsSystemWindows(this.contentView, true);
            // Without an explicit color the theme's primary color is used
            if (colorRes <= 0) {
                TypedValue typedValue = new TypedValue();
                activity.getTheme().resolveAttribute(ThemeAttrs.colorPrimary, typedValue, true);
                setStatusBarColor(activity, typedValue.resourceId);
                return;
            }
            setStatusBarColor(activity, colorRes);
        }
    }

    public void setupTranslucent(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{activity}, this, redirect, 6922639)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, redirect, 6922639);
            return;
        }
        // Passing -1 makes tintStatusBar fall back to the theme's colorPrimary. Transparency is
        // applied only after tinting.
        tintStatusBar(activity, -1);
        setTransparentStatusBar(activity);
    }

    public void setupWithFragment(Fragment fragment, View view, @ColorRes int colorRes) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{fragment, view, new Integer(colorRes)}, this, redirect, 7034970)) {
            PatchProxy.accessDispatch(new Object[]{fragment, view, new Integer(colorRes)}, this, redirect, 7034970);
            return;
        }
        // The given view must be a ViewGroup and replaces contentView. A toolbar set by an earlier
        // call is kept, because findToolbar stops once one is set.
        this.contentView = (ViewGroup) view;
        findToolbar(this.contentView);
        findCollapsingToolbar(this.contentView);
        tintStatusBar(fragment.getActivity(), colorRes);
        setTransparentStatusBar(fragment.getActivity());
    }
}
