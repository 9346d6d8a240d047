/*
 * Declares only the view side of the entrance: the presenter reads the launching intent and
 * context from it, then calls one show method for the listing's kind, or showError. The class
 * itself cannot be instantiated.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.entrance;

import android.content.Context;
import android.content.Intent;

import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.poi.POIDetailBean;

/**
 * The product detail entrance's contract: the screen that shows the detail the presenter loads.
 */
public final class JourneyDetailInitializer {
    private JourneyDetailInitializer() {
    }

    public interface DetailView {
        Context getActivityContext();

        Intent getActivityIntent();

        void showGeneralDetail(ProductDetailBean productDetailBean);

        void showHotelDetail(HotelProductDetailBean hotelProductDetailBean);

        void showFilbertDetail(ProductDetailBean productDetailBean);

        void showPoiDetail(POIDetailBean poiDetailBean);

        /**
         * The entrance presenter passes -1 for every failure.
         */
        void showError(int errorCode);
    }
}
