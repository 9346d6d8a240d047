/*
 * FrameLayout that hosts a data-bound ViewPager of order-calendar pages taken from
 * CalendarOrderViewModel.pages. setViewModel inflates the layout into this view, binds the model
 * and attaches two listeners that reshape the pager's layout params. After pages are inserted, a
 * single page gets 20dp side margins and several pages make the pager 85% of the screen width. On
 * a page change, the position selects left, centre or right gravity. Every branch hides the
 * indicator view. Child clipping is turned off so that views can draw outside the pager's own
 * bounds.
 */
package com.meituan.phoenix.calendar.order.calendar;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ViewCalendarOrderClanderPagerBinding;
import com.meituan.phoenix.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalendarOrderView extends FrameLayout {

    public static ChangeQuickRedirect quickRedirect;

    private ViewCalendarOrderClanderPagerBinding binding;

    public CalendarOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    /**
     * Meant to run once per view: every call inflates and attaches another copy of the layout and
     * adds another pair of listeners.
     */
    public void setViewModel(final CalendarOrderViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, quickRedirect, false, 22405, new Class[]{CalendarOrderViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, quickRedirect, false, 22405, new Class[]{CalendarOrderViewModel.class}, Void.TYPE);
            return;
        }
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_calendar_order_clander_pager, this, true);
        binding.setViewModel(viewModel);
        // Only insertions act; removals, moves and whole-list changes leave the pager's layout
        // params as they were.
        viewModel.pages.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<CalendarOrderPageViewModel>>() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void onChanged(ObservableList<CalendarOrderPageViewModel> sender) {
            }

            @Override
            public void onItemRangeChanged(ObservableList<CalendarOrderPageViewModel> sender, int positionStart, int itemCount) {
            }

            @Override
            public void onItemRangeInserted(ObservableList<CalendarOrderPageViewModel> sender, int positionStart, int itemCount) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(positionStart), new Integer(itemCount)}, this, quickRedirect, false, 22373, new Class[]{ObservableList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(positionStart), new Integer(itemCount)}, this, quickRedirect, false, 22373, new Class[]{ObservableList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Uses the whole list size after the insertion, not itemCount: inserting 3 pages
                // into an empty list gives a size of 3 and takes the wide branch.
                if (viewModel.pages.size() <= 1) {
                    binding.indicatorView.setVisibility(GONE);
                    FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) binding.viewPager.getLayoutParams();
                    p.leftMargin = DensityUtils.dp2px(20.0F);
                    p.rightMargin = DensityUtils.dp2px(20.0F);
                    binding.viewPager.setLayoutParams(p);
                } else {
                    binding.indicatorView.setVisibility(GONE);
                    FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) binding.viewPager.getLayoutParams();
                    // Sets only the width and keeps any earlier margins; on a 1080px-wide screen
                    // the width becomes (int)(1080 * 0.85f) = 918px.
                    p.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.85f);
                    binding.viewPager.setLayoutParams(p);
                }
            }

            @Override
            public void onItemRangeMoved(ObservableList<CalendarOrderPageViewModel> sender, int positionStart, int itemCount, int rlen) {
            }

            @Override
            public void onItemRangeRemoved(ObservableList<CalendarOrderPageViewModel> sender, int positionStart, int itemCount) {
            }
        });
        // Keeps up to two pages on each side of the current page alive.
        binding.viewPager.setOffscreenPageLimit(2);
        // Gap between adjacent pages: 10dp, converted to pixels.
        binding.viewPager.setPageMargin(DensityUtils.dip2px(getContext(), 10.0F));
        // Only b(int) does any work here; the two a overloads are empty. Its argument is compared
        // with the two ends of the page list.
        binding.viewPager.addOnPageChangeListener(new ViewPager.f() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, 22374, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, 22374, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) binding.viewPager.getLayoutParams();
                // The last position is tested first, so with a single page, where position 0
                // equals size - 1, the pager gets RIGHT gravity rather than LEFT.
                if (position == viewModel.pages.size() - 1) {
                    p.gravity = Gravity.RIGHT;
                    binding.indicatorView.setVisibility(GONE);
                } else if (position == 0) {
                    p.gravity = Gravity.LEFT;
                    binding.indicatorView.setVisibility(GONE);
                } else {
                    p.gravity = Gravity.CENTER;
                    binding.indicatorView.setVisibility(GONE);
                }
                // Reassigning the params requests a new layout, so the new gravity takes effect.
                binding.viewPager.setLayoutParams(p);
            }

            @Override
            public void a(int state) {

            }
        });
    }
}
