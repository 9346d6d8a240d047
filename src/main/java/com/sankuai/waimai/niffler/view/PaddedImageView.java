/*
 * Image view whose padding is given in density-independent units; each of the four sides is
 * converted to pixels with DensityUtils before setPadding applies them.
 */
package com.sankuai.waimai.niffler.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.sankuai.waimai.niffler.util.DensityUtils;

/**
 * An image view whose padding is given in dp.
 */
public class PaddedImageView extends AppCompatImageView {
    public PaddedImageView(Context context) {
        super(context);
    }

    /**
     * Arguments are dp values. Each side is converted separately for the view's own context, and
     * the call replaces any padding set earlier.
     */
    public void applyPadding(int left, int top, int right, int bottom) {
        setPadding(DensityUtils.dp2px(getContext(), left), DensityUtils.dp2px(getContext(), top),
                DensityUtils.dp2px(getContext(), right), DensityUtils.dp2px(getContext(), bottom));
    }
}
