/*
 * Shows an address screen and returns a chosen Address to the caller as the "address" extra with
 * result code -1 (RESULT_OK). onCreate reads the "id" extra and, on first creation only, installs
 * either an AddressFragment for that id or a MyAddressFragment. The result is then delivered
 * either by the AddressSelectListener callback, which finishes at once, or by onBackPressed, which
 * reads the current selection from the AddressFragment adapter. Every method first offers the call
 * to a Robust patch through PatchProxy and skips its own body when a patch handles it.
 */
package com.meituan.passport.addifun.information.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.meituan.passport.PassportActivity;
import com.meituan.passport.addifun.PassportResources;
import com.meituan.passport.addifun.information.address.adapter.AddressAdapter;
import com.meituan.passport.addifun.information.address.listener.AddressSelectListener;
import com.meituan.passport.pojo.Address;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AddressListActivity extends PassportActivity implements AddressSelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id of the address to preselect. It is -1 when the launching intent has no "id" extra, and
     * any value of 0 or below picks the MyAddressFragment branch.
     */
    private long addressId;
    /**
     * Fragment placed in the content container by onCreate. It is assigned only when bundle is
     * null, so after the activity is recreated from saved state it stays null and onBackPressed
     * sets no result.
     */
    public Fragment contentFragment;

    public AddressListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d8bd36bf6edbc1a9691df70621e7ab0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d8bd36bf6edbc1a9691df70621e7ab0", new Class[0], Void.TYPE);
            return;
        }
        this.addressId = -1;
        this.contentFragment = null;
    }

    @Override
    public final void onAddressSelected(Address address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, "f8e5d09377802a1220a1bb8face9ce52", 4611686018427387904L, new Class[]{Address.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, "f8e5d09377802a1220a1bb8face9ce52", new Class[]{Address.class}, Void.TYPE);
            return;
        }
        // Packs the tapped address with RESULT_OK and finishes immediately, so the caller receives
        // it without a back press.
        Intent intent = new Intent();
        intent.putExtra("address", address);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0cdf21927a575563eeaaecae11fb89b1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0cdf21927a575563eeaaecae11fb89b1", new Class[0], Void.TYPE);
            return;
        }
        // Hand the currently selected address back to the caller
        if (this.contentFragment != null && (this.contentFragment instanceof AddressFragment)) {
            Intent intent = new Intent();
            AddressFragment addressFragment = (AddressFragment) this.contentFragment;
            Address address;
            // Same patch check as the AddressFragment getter for its selected address, done inline
            // with that class's redirect. The unpatched path yields null when the adapter is not
            // yet set, and that null is still put in the result.
            if (PatchProxy.isSupport(new Object[0], addressFragment, AddressFragment.changeQuickRedirect, false, "0ff1bb8f85806d564eda3152acbfc945", 4611686018427387904L, new Class[0], Address.class)) {
                address = (Address) PatchProxy.accessDispatch(new Object[0], addressFragment, AddressFragment.changeQuickRedirect, false, "0ff1bb8f85806d564eda3152acbfc945", new Class[0], Address.class);
            } else {
                AddressAdapter adapter = addressFragment.getAdapter();
                address = adapter == null ? null : adapter.getSelectedAddress();
            }
            intent.putExtra("address", address);
            setResult(-1, intent);
        }
        // Skips the default back handling when finish() has already run, as it has after
        // onAddressSelected.
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "6ed6874773d14fa1f14c46343f31cba2", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "6ed6874773d14fa1f14c46343f31cba2", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(PassportResources.LayoutRes.passport_activity_base);
        // A missing intent or a missing extra leaves addressId at -1.
        if (getIntent() != null) {
            this.addressId = getIntent().getLongExtra("id", -1);
        }
        // Runs only on first creation. When the activity is restored from a saved bundle, no new
        // fragment is created or committed here.
        if (bundle == null) {
            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            // Example: "id"=42 gives the select-address title and AddressFragment.newInstance(42).
            // An absent "id" (-1) or 0 gives the my-address title and MyAddressFragment.
            if (this.addressId > 0) {
                if (actionBar != null) {
                    actionBar.setTitle(getString(PassportResources.StringRes.passport_select_address));
                }
                this.contentFragment = AddressFragment.newInstance(this.addressId);
            } else {
                if (actionBar != null) {
                    actionBar.setTitle(getString(PassportResources.StringRes.passport_mine_address));
                }
                this.contentFragment = new MyAddressFragment();
            }
            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(PassportResources.IdRes.content, this.contentFragment);
            transaction.commit();
        }
        // Runs on every creation, including restores, so the Up arrow with the custom back icon is
        // configured each time.
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(PassportResources.DrawableRes.passport_actionbar_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "d1fd0f1deb92e249ee5c15303c663f84", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "d1fd0f1deb92e249ee5c15303c663f84", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (menuItem.getItemId()) {
            // 16908332 is android.R.id.home, the action bar Up button. It is routed through
            // onBackPressed so Up returns the same address result as the back key.
            case 16908332:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
