/*
 * Shows one of two country-code fragments in a single container. With no "mark" extra it shows the
 * country list from CountryCodeFragment.newInstance; otherwise it shows a CountrySearchFragment
 * that gets the mark in its arguments. The action bar gets an up arrow, and the item checked in
 * onOptionsItemSelected goes back as the back key would.
 */
package com.meituan.passport.country;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meituan.passport.PassportBaseActivity;
import com.meituan.passport.PassportResource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SelectCountryCodeActivity extends PassportBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // accessDispatch and the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0090449ba143b1ca3061ca5a63646e3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0090449ba143b1ca3061ca5a63646e3a");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(PassportResource.layout.passport_activity_select_country);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(PassportResource.drawable.passport_actionbar_back);
        }
        Fragment fragment;
        // A missing "mark" extra and an empty one both select the list fragment. Only a non-empty
        // mark selects the search fragment, and the mark is then copied into that fragment's
        // arguments.
        if (TextUtils.isEmpty(getIntent().getStringExtra("mark"))) {
            fragment = CountryCodeFragment.newInstance(CountryCodeFragment.class);
        } else {
            fragment = new CountrySearchFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mark", getIntent().getStringExtra("mark"));
            fragment.setArguments(bundle);
        }
        // After recreation the fragment manager restores the fragment added earlier, so the
        // fragment is added only on first creation to keep a second copy out of the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(PassportResource.id.activity_container, fragment).commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3bebe90f9ca61112e37de9d5e6b88fec", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3bebe90f9ca61112e37de9d5e6b88fec")).booleanValue();
        }
        // Items with any other id go to the superclass. The matching id backs out and returns true
        // to mark the event handled.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
