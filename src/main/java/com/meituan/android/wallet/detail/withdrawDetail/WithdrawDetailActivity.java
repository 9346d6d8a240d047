/*
 * Hosts the withdrawal detail fragment for the objId intent extra. Once the activity is created,
 * it sets the action bar title from a string resource.
 */
package com.meituan.android.wallet.detail.withdrawDetail;

import android.os.Bundle;

import com.meituan.android.paycommon.lib.activity.SingleFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;

public class WithdrawDetailActivity extends SingleFragmentActivity {
    private long objId;

    @Override
    public final PayBaseFragment createFragment() {
        // A missing extra gives 0. The field keeps the value so that onSaveInstanceState can put
        // it into the saved state under the same key.
        this.objId = getIntent().getLongExtra("objId", 0);
        return WithdrawDetailFragmentFactory.newInstance(this.objId);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set the action bar title.
        getSupportActionBar().setTitle(getString(com.meituan.android.library.R.string.wallet__withdraw_detail_title));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putLong("objId", this.objId);
    }
}
