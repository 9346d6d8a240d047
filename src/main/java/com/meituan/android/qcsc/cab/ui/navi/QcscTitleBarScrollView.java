/*
 * Horizontal scroller that, on its first eligible measure pass, spreads equal horizontal padding
 * across the items of its single child container and reports when they cannot fit at the minimum
 * padding. onMeasure sets paddingApplied so later passes skip the work until resetPaddingState
 * clears it. A container holding exactly itemsPerPage items takes a formula that also reserves the
 * left arrow width and pads the container itself.
 */
package com.meituan.android.qcsc.cab.ui.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.meituan.android.qcsc.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcscTitleBarScrollView extends HorizontalScrollView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Once true, onMeasure leaves item padding alone; clear it through resetPaddingState, for
     * example after the items change.
     */
    public boolean paddingApplied;

    /**
     * Measured width from the latest pass, the space the padding is spread over.
     */
    public int viewWidth;

    /**
     * Item count that selects the first branch in onMeasure; both constructors set it to 2.
     */
    public int itemsPerPage;

    public OverflowCallback overflowCallback;

    public QcscTitleBarScrollView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6323260)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6323260);
            return;
        }
        itemsPerPage = 2;
    }

    public QcscTitleBarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 10343863)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 10343863);
            return;
        }
        itemsPerPage = 2;
    }

    /**
     * Spreads the items of the single child evenly; reports an overflow when the
     * computed padding falls below the minimum padding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 598746)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 598746);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();

        int childCount = getChildCount();
        // Lower bound on padding; a computed value below it is raised to it.
        int desperatePadding = getResources().getDimensionPixelSize(R.dimen.qcsc_title_bar_min_padding);

        if (childCount == 1 && !paddingApplied) {

            ViewGroup viewGroup = (ViewGroup) getChildAt(0);
            int itemWidth = 0;
            int itemNum = 0;
            // A GONE container keeps itemNum and itemWidth at 0, so the check below returns
            // without setting paddingApplied and a later pass tries again.
            if (viewGroup.getVisibility() != GONE) {
                itemNum = viewGroup.getChildCount();
                // Measures the container by its content, before the new padding, to get the total
                // item width.
                measureChildWithMargins(viewGroup, widthMeasureSpec, 0, heightMeasureSpec, 0);
                itemWidth = viewGroup.getMeasuredWidth();
            }

            if (itemWidth <= 0 || childCount <= 0 || itemNum <= 0) {
                return;
            }

            if (itemNum == itemsPerPage) {
                int leftWidthPadding = getResources().getDimensionPixelSize(R.dimen.qcsc_title_bar_left_arrow_width_padding);
                // Splits the free width into six gaps for two items: one on each side of each item
                // plus container padding left and right. Width 1080, arrow padding 120 and items
                // 360 wide give (1080-120-360)/6 = 100.
                int padding = (viewWidth - leftWidthPadding - itemWidth) / (itemNum * 2 + 2);
                padding = padding < desperatePadding ? desperatePadding : padding;

                for (int i = 0; i < itemNum; i++) {
                    // Every child of the container must be a TitleBarItemView, or this cast
                    // throws.
                    TitleBarItemView titleBarItemView = (TitleBarItemView) viewGroup.getChildAt(i);
                    titleBarItemView.setHorizontalPadding(padding, padding);
                }
                viewGroup.setPadding(padding, getPaddingTop(), padding, getPaddingBottom());

                // No overflow callback in this branch, even when the padding was raised to the
                // minimum.
                paddingApplied = true;

            } else {
                // Two gaps per item: width 1080 with four items 800 wide gives 280/8 = 35, and
                // with a minimum of 40 that counts as overflow and is padded at 40.
                int padding = (viewWidth - itemWidth) / (itemNum * 2);
                boolean isOverflow = padding < desperatePadding;
                padding = isOverflow ? desperatePadding : padding;
                for (int i = 0; i < itemNum; i++) {
                    TitleBarItemView titleBarItemView = (TitleBarItemView) viewGroup.getChildAt(i);
                    titleBarItemView.setHorizontalPadding(padding, padding);
                }
                paddingApplied = true;
                // Fires at most once per reset, since paddingApplied is already set.
                if (isOverflow && overflowCallback != null) {
                    overflowCallback.onOverflow();
                }
            }
        }
    }

    public void setOverFlowCallback(OverflowCallback overflowCallback) {
        this.overflowCallback = overflowCallback;
    }

    public void resetPaddingState() {
        paddingApplied = false;
    }

    public interface OverflowCallback {
        void onOverflow();
    }
}
