package com.meituan.android.wallet.index;

import android.os.Bundle;

import com.meituan.android.wallet.retrofit.WalletRequestService;

/**
 * The wallet's home as the backend lays it out for this device and scene: the same page, asked
 * for with the device's pay support, the submit-order switch and the scene the wallet opened from.
 */
public class WalletNewFragment extends WalletHomeFragment {

    public static WalletNewFragment create(String submitOrderFlag, String deviceFlag, String scene) {
        WalletNewFragment fragment = new WalletNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("submitOrder", submitOrderFlag);
        bundle.putString("deviceSupport", deviceFlag);
        bundle.putString("scene", scene);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void request(WalletRequestService service) {
        service.getWalletIndex(getArguments().getString("submitOrder"), getArguments().getString("deviceSupport"),
                getArguments().getString("scene"));
    }
}
