package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.brand;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The host's brand, when the host runs one: its name, how many listings it has and its profile,
 * from the brand service. A host without a brand shows no block.
 */
public class BrandViewModel {
    public final ObservableBoolean visible = new ObservableBoolean(false);
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> desc = new ObservableField<>("");

    public void load(long hostId) {
        if (hostId <= 0) {
            return;
        }
        PhoenixAtom.peekInstance().getRetrofit().create(BrandService.class).getBrandByHostId(hostId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> visible.set(false));
    }

    void show(BrandService.BrandBean brand) {
        visible.set(brand != null && !TextUtils.isEmpty(brand.getBrandName()));
        if (visible.get()) {
            name.set(brand.getBrandName());
            String count = brand.getProductCount() + "套房源";
            desc.set(TextUtils.isEmpty(brand.getProfileContent()) ? count : count + " · " + brand.getProfileContent());
        }
    }
}
