package com.meituan.android.payaccount.password;

import android.os.Bundle;

/**
 * The pay account's pay password check: the wallet's, opened with its type (1: before changing
 * the password) under the key the pay account's pages give it.
 */
public class WalletConfirmPswActivity extends com.meituan.android.wallet.password.WalletConfirmPswActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent().getIntExtra("", 0) == 1) {
            getIntent().putExtra("modify_password", true);
        }
        super.onCreate(savedInstanceState);
    }
}
