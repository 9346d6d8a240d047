/*
 * Click listener that holds a ContractClickHandler and a string key; on click it passes both, with
 * the clicked view, to the static ContractClickHandler.openContract.
 */
package com.meituan.android.pay.desk.component.view;

import android.view.View;

public final class StringClickListener implements View.OnClickListener {

    public final ContractClickHandler owner;

    public final String key;

    public StringClickListener(ContractClickHandler owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public static View.OnClickListener create(ContractClickHandler owner, String key) {
        return new StringClickListener(owner, key);
    }

    @Override
    public void onClick(View v) {
        ContractClickHandler.openContract(owner, key, v);
    }
}
