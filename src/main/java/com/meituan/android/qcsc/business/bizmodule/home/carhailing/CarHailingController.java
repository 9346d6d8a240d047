package com.meituan.android.qcsc.business.bizmodule.home.carhailing;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.qcsc.business.order.journey.JourneyNavigator;

import java.lang.ref.WeakReference;

/**
 * The car-hailing home page's controller: what links and the home screen ask of the page that is
 * shown (its menu, a fresh pick-up point, an order to open).
 */
public final class CarHailingController {
    private static final CarHailingController INSTANCE = new CarHailingController();
    private WeakReference<CarHailingFragment> page = new WeakReference<>(null);
    private String menuEntry;

    private CarHailingController() {
    }

    public static CarHailingController getInstance() {
        return INSTANCE;
    }

    void attach(CarHailingFragment fragment) {
        page = new WeakReference<>(fragment);
    }

    void detach(CarHailingFragment fragment) {
        if (page.get() == fragment) {
            page = new WeakReference<>(null);
        }
    }

    /** Opens the home page's menu at an entry (empty for its top). */
    public void openMenu(String entry) {
        menuEntry = entry;
    }

    public String getMenuEntry() {
        return menuEntry;
    }

    /** The page came into sight: its pick-up point is the rider's place now, unless one was picked. */
    public void onShow() {
        CarHailingFragment fragment = page.get();
        if (fragment != null) {
            fragment.updateDeparture();
        }
    }

    /** A link with an order (orderId) opens that order's journey page; other links are not taken. */
    public boolean handleUri(Uri data, Context context) {
        String orderId = data == null ? null : data.getQueryParameter("orderId");
        CarHailingFragment fragment = page.get();
        if (TextUtils.isEmpty(orderId) || fragment == null || fragment.getActivity() == null) {
            return false;
        }
        JourneyNavigator.open(fragment.getActivity(), orderId);
        return true;
    }
}
