/*
 * Screen for changing the payment password. onCreate runs the base setup and then sets the
 * action-bar title. createFragment returns a ModifyPasswordFragment. Both methods first ask
 * PatchProxy whether an installed redirect handles them and, if so, delegate to it instead of
 * running their own bodies.
 */
package com.meituan.android.wallet.paypassword.modifypassword;

import android.os.Bundle;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ModifyPasswordActivity extends PayBaseFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1592)) {
            super.onCreate(savedInstanceState);
            getSupportActionBar().setTitle(R.string.paycommon__password_modify_password_title);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1592);
        }
    }

    @Override
    public final PayBaseFragment createFragment() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1593)) {
            // A new fragment instance is created on every call; none is cached in this activity.
            return new ModifyPasswordFragment();
        }
        return (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1593);
    }
}
