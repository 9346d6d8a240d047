package com.meituan.android.barcodecashier.widget.indicator.slidebar;

import android.view.View;

/** The bar that marks the selected item of an indicator, and where it is drawn. */
public interface SlideBarStyles {

    /** Where the bar is drawn: behind the selected item's content. */
    enum BackgroundMode {
        CENTENT_BACKGROUND
    }

    View getView();

    BackgroundMode getListener();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The bar's width for an item of the given width. */
    default int getSlideWidth(int width) {
        return width;
    }

    /** The bar's height for an item of the given height. */
    default int getSlideHeight(int height) {
        return height;
    }
}
