/*
 * Hosts a PasswordVerifyFragment for password verification. createFragment copies the
 * failTooManyTimesToGoToPSW extra from the launching Intent into the fragment's arguments when
 * that extra is set, so the fragment can read it. onCreate then hides the action bar and sets the
 * window background to the cashier__translucent color.
 */
package com.meituan.android.cashier.activity;

import android.os.Bundle;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.fragment.PasswordVerifyFragment;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.activity.BaseFragmentActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTCPasswordVerifyActivity extends BaseFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final PayBaseFragment createFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba70b5544cc7d18056fdb9e8cc137164", 4611686018427387904L, new Class[0], PayBaseFragment.class)) {
            return (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba70b5544cc7d18056fdb9e8cc137164", new Class[0], PayBaseFragment.class);
        }
        // A new fragment is built on each call; its arguments stay unset when the Intent or the
        // extra is missing.
        PasswordVerifyFragment passwordVerifyFragment = new PasswordVerifyFragment();
        // Pass the "too many failures" flag on to the fragment when present
        if (getIntent() != null && getIntent().getSerializableExtra("failTooManyTimesToGoToPSW") != null) {
            // Only this one key goes into the bundle; no other Intent extras reach the fragment.
            Bundle bundle = new Bundle();
            bundle.putSerializable("failTooManyTimesToGoToPSW", getIntent().getSerializableExtra("failTooManyTimesToGoToPSW"));
            // Arguments are attached before the fragment is returned and added, since the support
            // library rejects setArguments on a fragment whose state has already been saved.
            passwordVerifyFragment.setArguments(bundle);
        }
        return passwordVerifyFragment;
    }

    public MTCPasswordVerifyActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed1625e756569fb3bfbe6af31b614af3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed1625e756569fb3bfbe6af31b614af3", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "7a9939f50990e66305b5f4b94a18ff02", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "7a9939f50990e66305b5f4b94a18ff02", new Class[]{Bundle.class}, Void.TYPE);
            // A patched onCreate replaces the whole method, including the call to super.onCreate.
            return;
        }
        super.onCreate(bundle);
        // Like the flash-pay SMS activity, this relies on the theme providing an action bar,
        // because the result of getSupportActionBar is not null-checked.
        getSupportActionBar().hide();
        getWindow().setBackgroundDrawableResource(R.color.cashier__translucent);
    }
}
