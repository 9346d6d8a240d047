/*
 * Hosts the developer capture-list screen. onCreate closes the activity unless DebugUtils reports
 * debugging on; otherwise it inflates a content layout and places a CaptureListFragment in it
 * under the tag "captureList". The back key and the menu item with id 16908332 both go through
 * onBackPressed, which pops the fragment back stack while a fragment tagged "detail" exists. Each
 * overridden method first offers its call to PatchProxy and skips its own body when that dispatch
 * is taken.
 */
package com.meituan.android.phoenix.common.developer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.capturepackage.CaptureListFragment;
import com.meituan.capturepackage.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 开发者抓包工具页面
 *
 */
public class PhxDeveloperCpActivity extends AppCompatActivity {
    /**
     * Static redirect handle passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect quickRedirect;

    public PhxDeveloperCpActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3dc9de6880d7a19cd536d302414adfdd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3dc9de6880d7a19cd536d302414adfdd", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "23217d8a75d2ad61258d68016b296642", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "23217d8a75d2ad61258d68016b296642", new Class[0], Void.TYPE);
        } else if (getSupportFragmentManager().findFragmentByTag("detail") != null) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "ba42af81af320a0f73dbe61ec0131156", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "ba42af81af320a0f73dbe61ec0131156", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Checked after super.onCreate; the return keeps the layout and fragment from being set up
        // once finish has been called.
        if (!DebugUtils.isDebugEnabled()) {
            finish();
            return;
        }
        setContentView(R.layout.trip_hplus_cp_content);
        // commitAllowingStateLoss lets the transaction go through even if state was already saved.
        // replace puts a fresh list fragment into R.id.content on every onCreate, including after
        // recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, CaptureListFragment.newInstance(), "captureList").commitAllowingStateLoss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, quickRedirect, false, "9094c53adc2cc0f9752ddcb327397670", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, quickRedirect, false, "9094c53adc2cc0f9752ddcb327397670", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // This id is routed through onBackPressed so it follows the same detail-pop rule, yet the
        // super result is still returned whether or not it matched.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
