/*
 * Click listener that holds a fragment and a fixed list position, and hands both, with the clicked
 * view, to ItemClickFragment.handleItemClick on each click.
 */
package com.meituan.android.pay.fragment;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public final ItemClickFragment instance;
    public final int position;

    public PositionClickListener(ItemClickFragment instance, int position) {
        this.instance = instance;
        this.position = position;
    }

    /**
     * Factory that returns the listener typed as the platform interface.
     */
    public static View.OnClickListener create(ItemClickFragment instance, int position) {
        return new PositionClickListener(instance, position);
    }

    @Override
    public void onClick(View v) {
        ItemClickFragment.handleItemClick(instance, position, v);
    }
}
