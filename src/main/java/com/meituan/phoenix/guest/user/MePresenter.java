/*
 * Presenter contract: the page lifecycle from PageContract plus forwarding of activity results.
 */
package com.meituan.phoenix.guest.user;

import android.content.Intent;

import com.meituan.android.phoenix.atom.base.mvvm.contract.PageContract;

public interface MePresenter extends PageContract {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
