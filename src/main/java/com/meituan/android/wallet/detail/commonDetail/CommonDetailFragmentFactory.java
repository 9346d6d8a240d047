package com.meituan.android.wallet.detail.commonDetail;

import android.os.Bundle;

import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;

/** Makes the detail page of a record, given its id, type and business type. */
public final class CommonDetailFragmentFactory {
    private CommonDetailFragmentFactory() {
    }

    public static PayBaseFragment newInstance(long objId, int objType, int businessType) {
        CommonDetailFragment fragment = new CommonDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("objId", objId);
        bundle.putInt("objType", objType);
        bundle.putInt("businessType", businessType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
