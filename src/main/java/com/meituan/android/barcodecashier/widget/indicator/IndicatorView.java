package com.meituan.android.barcodecashier.widget.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.barcodecashier.widget.indicator.slidebar.SlideBarStyles;

/**
 * A row of tab items kept in step with a pager: the items come from an ItemProvider, a tap selects
 * one, and the pager's scrolling moves the selection, its slide bar and the items' transition.
 */
public interface IndicatorView {

    void setAdapter(ItemProvider provider);

    void setOnItemSelectListener(OnItemSelectListener listener);

    void setItemClickable(boolean clickable);

    void setCurrentItem(int item, boolean anim);

    int getPreSelectItem();

    void setScrollBar(SlideBarStyles scrollBar);

    void setOnTransitionListener(PageTransformer transformer);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    /** The items of the indicator; a change to them is told to the indicator showing them. */
    abstract class ItemProvider {
        private Runnable observer;

        public abstract int getCount();

        public abstract View getView(int index, View convertView, ViewGroup parent);

        public void setObserver(Runnable observer) {
            this.observer = observer;
        }

        public void notifyDataSetChanged() {
            if (observer != null) {
                observer.run();
            }
        }
    }

    interface OnItemSelectListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** How an item looks as it becomes selected: offset 0 unselected to 1 selected. */
    interface PageTransformer {
        void onPageScrolled(View view, int position, float offset);
    }
}
