/*
 * A horizontal scroller holding one LinearLayout, whose children are rebuilt from the ItemProvider
 * on each setAdapter. The provider's observer calls setAdapter again, so notifyDataSetChanged
 * rebuilds every item. Taps and setCurrentItem both go through select. select updates selected and
 * preSelected, each item's selected state, a copy of the bar background and the transformer
 * offsets, then scrolls the chosen item toward the centre. Pager scrolling is only passed on to
 * the slide bar and never changes the selection.
 */
package com.meituan.android.barcodecashier.widget.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.meituan.android.barcodecashier.widget.indicator.slidebar.SlideBarStyles;

/**
 * A scrollable row of tab items. The selected item is marked by the slide bar (drawn behind its
 * content) and by the transition at offset 1; the others get offset 0.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements IndicatorView {
    private final LinearLayout items;
    private ItemProvider provider;
    private OnItemSelectListener listener;
    private SlideBarStyles scrollBar;
    private PageTransformer transformer;
    private boolean itemClickable = true;
    /**
     * -1 means nothing is selected yet. setAdapter then falls back to item 0, and preSelected
     * stays -1 until the selection first moves.
     */
    private int selected = -1;
    private int preSelected = -1;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        items = new LinearLayout(context);
        addView(items);
    }

    @Override
    public void setAdapter(ItemProvider provider) {
        this.provider = provider;
        // The observer reads this.provider when it runs. A data change therefore rebuilds the
        // provider set last and keeps the current index if it is still in range.
        provider.setObserver(() -> setAdapter(this.provider));
        items.removeAllViews();
        for (int i = 0; i < provider.getCount(); i++) {
            final int position = i;
            View item = provider.getView(i, null, items);
            item.setOnClickListener(v -> {
                if (itemClickable) {
                    select(position);
                    if (listener != null) {
                        // select runs before the listener is called. preSelected therefore holds
                        // the index the tap moved away from; after a tap on the item already
                        // selected, it still holds the one from before.
                        listener.onItemSelected(v, position, preSelected);
                    }
                }
            });
            items.addView(item);
        }
        // A kept index that is out of range resets to 0. For example, selected 3 with a new count
        // of 2 selects item 0.
        select(selected < 0 || selected >= provider.getCount() ? 0 : selected);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItemClickable(boolean clickable) {
        itemClickable = clickable;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        select(item);
    }

    @Override
    public int getPreSelectItem() {
        return preSelected;
    }

    @Override
    public void setScrollBar(SlideBarStyles scrollBar) {
        this.scrollBar = scrollBar;
        // Re-running select applies the new bar right away. Before any items exist, select returns
        // early.
        select(selected);
    }

    @Override
    public void setOnTransitionListener(PageTransformer transformer) {
        this.transformer = transformer;
        select(selected);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void select(int position) {
        // This also covers -1 and an empty row, and leaves all state untouched.
        if (position < 0 || position >= items.getChildCount()) {
            return;
        }
        // preSelected moves only when the selection actually changes.
        if (position != selected) {
            preSelected = selected;
            selected = position;
        }
        Drawable bar = scrollBar == null ? null : scrollBar.getView().getBackground();
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            item.setSelected(i == selected);
            // Each selected item gets its own drawable made from the bar background's constant
            // state. Every other item has its background cleared.
            item.setBackground(i == selected && bar != null ? bar.getConstantState().newDrawable() : null);
            if (transformer != null) {
                transformer.onPageScrolled(item, i, i == selected ? 1f : 0f);
            }
        }
        View current = items.getChildAt(selected);
        // The target centres the item. With a view 400 wide and an item at left 500, width 100, it
        // scrolls to 500 - 150 = 350. Scroll positions below 0 clamp to 0.
        smoothScrollTo(Math.max(0, current.getLeft() - (getWidth() - current.getWidth()) / 2), 0);
    }
}
