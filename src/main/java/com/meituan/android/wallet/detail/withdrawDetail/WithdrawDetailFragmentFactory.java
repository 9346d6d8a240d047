/*
 * Builds the withdraw detail page with the withdraw's id as its only argument, which the page
 * reads back under objId when it sends its request.
 */
package com.meituan.android.wallet.detail.withdrawDetail;

import android.os.Bundle;

import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;

/** Makes the detail page of a withdraw, given its id. */
public final class WithdrawDetailFragmentFactory {
    private WithdrawDetailFragmentFactory() {
    }

    public static PayBaseFragment newInstance(long objId) {
        WithdrawDetailFragment fragment = new WithdrawDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("objId", objId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
