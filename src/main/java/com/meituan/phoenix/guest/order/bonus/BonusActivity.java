/*
 * Shows the bonus screen. onCreate inflates a data-bound layout, attaches a fresh BonusViewModel
 * to it and sets up the toolbar. The toolbar's home button closes the activity.
 */
package com.meituan.phoenix.guest.order.bonus;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.guest.databinding.BonusActivityBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BonusActivity extends BaseActivity {
    /**
     * Patch hook read by every PatchProxy check in this class. While a method has a registered
     * replacement, PatchProxy runs that replacement instead of the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BonusActivityBinding binding;

    public BonusActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cdfda2447e6eec5da5341a2cf6268b22", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cdfda2447e6eec5da5341a2cf6268b22", new Class[0], Void.TYPE);
        }
    }

    @Override 
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "d2456fb97b5e6a89de08178f7da36c6e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "d2456fb97b5e6a89de08178f7da36c6e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.binding = (BonusActivityBinding) DataBindingUtil.setContentView(this, com.meituan.phoenix.guest.R.layout.activity_bonus);
        // A new BonusViewModel is built on every onCreate, so nothing it held survives the
        // activity being re-created.
        BonusViewModel viewModel = new BonusViewModel();
        this.binding.setViewModel(viewModel);
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "6990ca61c19fc4d5fa91f04ede62ae60", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "6990ca61c19fc4d5fa91f04ede62ae60", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Home finishes the activity but still falls through to super, so the value returned is
        // whatever the base class reports. Any other item goes straight to super.
        switch (menuItem.getItemId()) {
            case android.R.id.home /* 16908332 */:
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
