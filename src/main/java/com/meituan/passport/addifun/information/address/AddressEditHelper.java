package com.meituan.passport.addifun.information.address;

import com.meituan.passport.AccountManager;
import com.meituan.passport.api.OpenApi;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.Address;
import com.meituan.passport.pojo.User;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The regions that an address can be in (each a district with its city and province), from the
 * account server; none while the server does not answer.
 */
public final class AddressEditHelper {
    public final List<Address> regions = new ArrayList<>();

    private AddressEditHelper() {
    }

    public static AddressEditHelper create(AddressEditActivity activity) {
        AddressEditHelper helper = new AddressEditHelper();
        User user = AccountManager.getInstance(activity).getUser();
        PassportPlugins.getInstance().getApiFactory().create(OpenApi.class).regionList(user == null ? "" : user.token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(helper.regions::addAll, throwable -> { });
        return helper;
    }
}
