package com.meituan.phoenix.guest.product.list.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The list's pull to refresh, which the screen allows only while its app bar is fully expanded.
 */
public class ProductListRefreshLayout extends SwipeRefreshLayout {
    public ProductListRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
