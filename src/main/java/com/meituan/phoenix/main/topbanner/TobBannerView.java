/*
 * Shows a ViewPager banner bound to a TobBannerViewModel and advances it every five seconds.
 * setViewModel must run first, because it inflates the layout and stores the binding that the
 * scroll task, the page listener and the visibility handler read. The shared Handler posts
 * autoScrollTask, which reposts itself each time it runs. Selecting a page restarts the
 * five-second wait, and the indicator is attached to the pager whenever the view model's
 * needsRefresh flag turns true. Hiding or detaching the view drops every pending post and sets the
 * handler to null. Becoming visible again recreates the handler only when the pager has more than
 * one page.
 */
package com.meituan.phoenix.main.topbanner;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.TobBannerBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TobBannerView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The binding is null until setViewModel runs. autoScrollTask and setupAutoScroll use it
     * without a null check, while onWindowVisibilityChanged checks it first.
     */
    TobBannerBinding binding;
    /**
     * The handler is set to null on GONE or on detach, and a VISIBLE change can create a new one,
     * so onPageSelected and onWindowVisibilityChanged check it before use.
     */
    Handler handler = new Handler();
    /**
     * Moves the pager forward one page and posts itself again after 5000 ms. For example, with 4
     * pages, item 2 moves to 3 with a smooth scroll. From item 3 the next index equals getCount(),
     * which is 4, so the pager goes to item 0 through the one-argument setCurrentItem.
     */
    Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // When PatchProxy.isSupport returns true, the call goes to accessDispatch and the rest
            // of the body is skipped. The other guarded methods below open with the same check.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26465, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26465, new Class[0], Void.TYPE);
                return;
            }
            // Without an adapter there is nothing to advance, but the task still reposts itself
            // below, so it keeps checking every five seconds.
            if (TobBannerView.this.binding.viewPager.getAdapter() != null) {
                ViewPager pager = TobBannerView.this.binding.viewPager;
                int virtualPosition = pager.getCurrentItem();
                int realPosition = virtualPosition + 1;
                if (realPosition == pager.getAdapter().getCount()) {
                    pager.setCurrentItem(0);
                } else {
                    pager.setCurrentItem(realPosition, true);
                }
            }
            // This repost keeps the loop going. The loop stops only when autoScrollTask is removed
            // from the handler.
            handler.postDelayed(this, 5 * 1000);
        }
    };

    public TobBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call inflates and attaches a new layout, registers another page listener and posts
     * another scroll task, so calling it again adds a second set of each.
     */
    public void setViewModel(TobBannerViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 26471, new Class[]{TobBannerViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 26471, new Class[]{TobBannerViewModel.class}, Void.TYPE);
            return;
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_main_top_banner, this, true);
        binding.setViewModel(viewModel);
        // This must run after the binding is assigned, because setupAutoScroll adds its listener
        // to binding.viewPager.
        setupAutoScroll();
        // The callback fires on every change of needsRefresh, including the set(false) below. Only
        // a change to true does any work.
        viewModel.needsRefresh.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 26466, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 26466, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                if (viewModel.needsRefresh.get()) {
                    // bind the indicator on the next loop pass
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26468, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26468, new Class[0], Void.TYPE);
                                return;
                            }
                            // The adapter is checked when the posted runnable executes, not when
                            // the flag changed.
                            if (TobBannerView.this.binding.viewPager.getAdapter() != null) {
                                TobBannerView.this.binding.indicator.setViewPager(TobBannerView.this.binding.viewPager);
                            }
                        }
                    });
                    // Resetting the flag to false lets a later set(true) fire this callback again.
                    viewModel.needsRefresh.set(false);
                }
            }
        });
    }

    /**
     * Requires the binding to be set. It registers the page listener and posts the first scroll
     * task 5000 ms later, whatever the page count.
     */
    void setupAutoScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26472, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26472, new Class[0], Void.TYPE);
            return;
        }
        //delay 5 seconds
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 26467, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 26467, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Restarting the delay on each selection, including a swipe by the user, gives the
                // new page a full five seconds. With one page or no adapter, nothing is reposted
                // here.
                if (binding.viewPager.getAdapter() != null && handler != null && binding.viewPager.getAdapter().getCount() > 1) {
                    handler.removeCallbacks(autoScrollTask);
                    handler.postDelayed(autoScrollTask, 5 * 1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        handler.postDelayed(autoScrollTask, 5 * 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26473, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26473, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        // Passing null to removeCallbacksAndMessages clears autoScrollTask and everything else
        // posted to this handler. Setting the handler to null makes onPageSelected skip reposting.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 26474, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 26474, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        // GONE stops the loop the same way detaching does. INVISIBLE matches neither branch and
        // leaves the loop running.
        if (visibility == GONE) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } else if (visibility == VISIBLE) {
            // The loop restarts only when the pager has more than one page. Calling
            // removeCallbacks first drops any queued task before this branch posts a new one.
            if (binding != null && binding.viewPager != null && binding.viewPager.getAdapter() != null && binding.viewPager.getAdapter().getCount() > 1) {
                if (handler == null) {
                    handler = new Handler();
                }
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, 5 * 1000);
            }
        }
    }
}
