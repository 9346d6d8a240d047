/*
 * Hosts one detail fragment that is identified by three intent extras. createFragment reads objId,
 * objType and businessType, keeps them in fields and passes them to the fragment factory.
 * onSaveInstanceState then writes those same values into the saved state.
 */
package com.meituan.android.wallet.detail.commonDetail;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.paycommon.lib.activity.SingleFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;

public class CommonDetailActivity extends SingleFragmentActivity {
    private long objId;
    private int objType;
    private int businessType;

    @Override
    public final PayBaseFragment createFragment() {
        Intent intent = getIntent();
        // A missing extra reads as 0, so a launch without extras builds the fragment with all
        // three values 0.
        this.objId = intent.getLongExtra("objId", 0);
        this.objType = intent.getIntExtra("objType", 0);
        this.businessType = intent.getIntExtra("businessType", 0);
        return CommonDetailFragmentFactory.newInstance(this.objId, this.objType, this.businessType);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putLong("objId", this.objId);
        bundle.putInt("objType", this.objType);
        bundle.putInt("businessType", this.businessType);
    }
}
