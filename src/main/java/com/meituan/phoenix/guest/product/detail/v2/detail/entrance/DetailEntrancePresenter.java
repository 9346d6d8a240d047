package com.meituan.phoenix.guest.product.detail.v2.detail.entrance;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ParseUtils;
import com.meituan.android.phoenix.common.product.service.ProductService;
import com.meituan.android.phoenix.model.product.detail.AllTypeProductDetailBean;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the listing of the link's productId (or the start's "productId" extra) through the product
 * service and has the screen show it by its kind: a hotel (distType 1), a place (distType 0), or the
 * general detail. A listing that can't be loaded shows the error view.
 */
public class DetailEntrancePresenter {
    /** The distType of a hotel's detail; 0 is a place's. */
    private static final int DIST_TYPE_HOTEL = 1;
    private final JourneyDetailInitializer.DetailView view;

    public DetailEntrancePresenter(JourneyDetailInitializer.DetailView view) {
        this.view = view;
    }

    public void start() {
        Intent intent = view.getActivityIntent();
        Uri data = intent == null ? null : intent.getData();
        long productId = data != null ? ParseUtils.parseLongOrDefault(view.getActivityContext(), data.getQueryParameter("productId"), -1L)
                : intent == null ? -1 : intent.getLongExtra("productId", -1);
        if (productId <= 0) {
            view.showError(-1);
            return;
        }
        HashMap<String, String> body = new HashMap<>();
        body.put("productId", String.valueOf(productId));
        PhoenixAtom.peekInstance().getRetrofit().create(ProductService.class).getAllTypeProductDetail(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> view.showError(-1));
    }

    void show(AllTypeProductDetailBean detail) {
        if (detail == null) {
            view.showError(-1);
        } else if (detail.distType != null && detail.distType == DIST_TYPE_HOTEL) {
            view.showHotelDetail(detail.distProductAllInfoResult);
        } else if (detail.distType != null && detail.poiDetailResult != null) {
            view.showPoiDetail(detail.poiDetailResult);
        } else if (detail.productAllInfoResult == null) {
            view.showError(-1);
        } else {
            view.showGeneralDetail(detail.productAllInfoResult);
        }
    }
}
