/*
 * Hosts SetNoPassPayFragment as the content of a PayFragmentActivity and builds it from the
 * launching intent's "data" and "sceneForTransmission" extras. Activity results are forwarded to
 * the hosted fragments, and a new intent can close the screen through PayCommonUtils.shouldFinish.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.activity.PayFragmentActivity;
import com.meituan.android.paycommon.lib.utils.PayCommonUtils;
import com.meituan.android.wallet.paymanager.SetNoPassPayFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SetNoPassPayActivity extends PayFragmentActivity {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Taken from the launching intent in createContentFragment and handed to the fragment as the
     * same object.
     */
    private WalletNoPswPayIdentifyResponse identifyResponse;

    public SetNoPassPayActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final PayBaseFragment createContentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], PayBaseFragment.class)) {
            return (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], PayBaseFragment.class);
        }
        // The action bar title is set here, when the content fragment is built, rather than in
        // onCreate.
        getSupportActionBar().setTitle(getString(R.string.payaccount_title_activity_set_no_pass_pay));
        // If the intent has no "data" extra this is null and the fragment is built with null. A
        // missing scene extra likewise gives null.
        identifyResponse = (WalletNoPswPayIdentifyResponse)this.getIntent().getSerializableExtra("data");
        String sceneForTransmission = this.getIntent().getStringExtra("sceneForTransmission");
        return SetNoPassPayFragment.newInstance(identifyResponse,sceneForTransmission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to each fragment the support manager holds, so the hosted fragment
        // also sees results of pages started by this activity, not only those it started itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, "", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // Finishes when PayCommonUtils.shouldFinish accepts the new intent; otherwise the current
        // fragment stays as it is.
        if (PayCommonUtils.shouldFinish(intent)) {
            finish();
        }
    }
}
