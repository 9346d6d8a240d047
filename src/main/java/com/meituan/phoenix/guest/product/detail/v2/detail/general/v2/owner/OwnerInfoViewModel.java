/*
 * Loads the host's public profile from the user service and exposes its avatar URL and nickname as
 * observable fields. load starts the request, and show copies the result into the fields on the
 * main thread.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.owner;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.model.product.detail.BaseUserInfo;
import com.meituan.android.phoenix.common.product.service.UserService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The listing's host: name and avatar, from the host's public profile.
 */
public class OwnerInfoViewModel {
    public final ObservableField<String> avatar = new ObservableField<>("");
    public final ObservableField<String> nickName = new ObservableField<>("");

    public void load(long hostId) {
        // A non-positive host id sends no request, so the fields keep their empty defaults.
        if (hostId <= 0) {
            return;
        }
        // The request runs on the io scheduler and delivers on the main thread, so the bound
        // fields change on the UI thread. An error is swallowed and the fields stay as they were.
        PhoenixAtom.peekInstance().getRetrofit().create(UserService.class).getUserInfo(hostId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> { });
    }

    void show(BaseUserInfo host) {
        // A null avatar or nickname is shown as an empty string.
        avatar.set(host.getAvatarUrl() == null ? "" : host.getAvatarUrl());
        nickName.set(host.getNickName() == null ? "" : host.getNickName());
    }
}
