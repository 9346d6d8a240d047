/*
 * Activity shell for a flash-pay SMS verification screen. createFragment supplies a new
 * FlashPaySmsVerifyFragment, and onCreate hides the action bar and sets the window background to
 * the cashier__translucent color.
 */
package com.meituan.android.cashier.activity;

import android.os.Bundle;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.fragment.FlashPaySmsVerifyFragment;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.activity.BaseFragmentActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTCFlashPaySMSVerifyActivity extends BaseFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final PayBaseFragment createFragment() {
        // Builds a fresh fragment on each call unless PatchProxy takes over, in which case the
        // dispatched fragment is returned instead.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18a55faa197cf2011d5e0cbf323b7313", 4611686018427387904L, new Class[0], PayBaseFragment.class) ? (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18a55faa197cf2011d5e0cbf323b7313", new Class[0], PayBaseFragment.class) : new FlashPaySmsVerifyFragment();
    }

    public MTCFlashPaySMSVerifyActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4cd78a63a7536ff699dff6c9c403cfc2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4cd78a63a7536ff699dff6c9c403cfc2", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "935b01127baf1d2da1603db941b9b598", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "935b01127baf1d2da1603db941b9b598", new Class[]{Bundle.class}, Void.TYPE);
            // A patched onCreate replaces the whole method, including the call to super.onCreate.
            return;
        }
        super.onCreate(bundle);
        // Runs after super.onCreate; getSupportActionBar is used without a null check, so this
        // activity relies on its theme providing an action bar.
        getSupportActionBar().hide();
        getWindow().setBackgroundDrawableResource(R.color.cashier__translucent);
    }
}
