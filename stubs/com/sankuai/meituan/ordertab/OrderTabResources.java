// Stand-in for the order tab library's resource holder: the round image view's attributes.
package com.sankuai.meituan.ordertab;

import com.sankuai.meituan.R;

public final class OrderTabResources {
    public static final int[] OrderRoundImageView = R.styleable.OrderRoundImageView;
    public static final int OrderRoundImageView_borderRadius = R.styleable.OrderRoundImageView_borderRadius;
    public static final int OrderRoundImageView_type = R.styleable.OrderRoundImageView_type;

    private OrderTabResources() {
    }
}
