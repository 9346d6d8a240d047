/*
 * Vertical LinearLayout that keeps a small pool of MarketShopItemView rows. The one- and
 * two-argument constructors chain into the three-argument one. That constructor calls initLayout,
 * which sets the orientation and creates shopPool. getChildView then takes a row from that pool,
 * or constructs a new one when the pool hands back none. The pool must therefore exist before
 * getChildView is called.
 */
package com.dianping.voyager.house.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dianping.voyager.joy.utils.ViewPool;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HouseMarketShopListLayout extends LinearLayout {
    /**
     * Robust redirect hook: each method passes its arguments and an id to PatchProxy.isSupport,
     * and when a replacement is reported, accessDispatch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Row pool; null until initLayout has run, which happens during construction unless that call
     * is redirected.
     */
    public ViewPool<MarketShopItemView> shopPool;

    public HouseMarketShopListLayout(Context context) {
        this(context, null);
        ChangeQuickRedirect changeQuickRedirect = HouseMarketShopListLayout.changeQuickRedirect;
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9552309)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9552309);
        }
    }

    public HouseMarketShopListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = HouseMarketShopListLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 174642)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 174642);
        }
    }

    public HouseMarketShopListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, new Integer(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = HouseMarketShopListLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3068444)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3068444);
            return;
        }
        initLayout();
    }

    /**
     * Returns a row for the list, preferring a pooled one over building a new view.
     */
    private MarketShopItemView getChildView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HouseMarketShopListLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7607879)) {
            return (MarketShopItemView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7607879);
        }
        // A null from the pool falls back to a freshly constructed row, so the result is never
        // null.
        MarketShopItemView itemView = shopPool.acquire();
        if (itemView == null) {
            itemView = new MarketShopItemView(getContext());
        }

        return itemView;
    }

    public final void initLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HouseMarketShopListLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11611344)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11611344);
            return;
        }
        // Vertical orientation stacks the rows top to bottom, one shop per row.
        setOrientation(LinearLayout.VERTICAL);
        shopPool = new ViewPool<>(3, MarketShopItemView.class.getName());
    }

}
