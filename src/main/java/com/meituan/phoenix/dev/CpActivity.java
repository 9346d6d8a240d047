/*
 * Hosts a CaptureListFragment as a developer screen and handles back presses itself. onCreate sets
 * the capture content layout and hands the content container id, a new CaptureListFragment and the
 * string "captureList" to the support fragment manager. onBackPressed checks the manager for an
 * entry under "detail" before falling back to the default. Every method first offers the call to a
 * Robust patch through PatchProxy.
 */
package com.meituan.phoenix.dev;

import android.os.Bundle;
import android.view.MenuItem;

import com.meituan.capturepackage.CaptureListFragment;
import com.meituan.capturepackage.CaptureResources;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CpActivity extends android.support.v7.app.c {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CpActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d9d1f88589674757f2a3dc920f65791", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d9d1f88589674757f2a3dc920f65791", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22b384b84c904e19dda66885ef90d0b4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22b384b84c904e19dda66885ef90d0b4", new Class[0], Void.TYPE);
        } else if (getSupportFragmentManager().a("detail") != null) {
            getSupportFragmentManager().c();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "7d155c0fdb67e9875e8d0e748fc607bb", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "7d155c0fdb67e9875e8d0e748fc607bb", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(CaptureResources.LayoutRes.trip_hplus_cp_content);
        // There is no bundle check, so this call chain runs again on every creation, including
        // restores from saved state.
        getSupportFragmentManager().a().b(CaptureResources.IdRes.content, CaptureListFragment.newInstance(), "captureList").d();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "3db3de7d6616b1544919b1d882fad9be", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "3db3de7d6616b1544919b1d882fad9be", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // 16908332 is android.R.id.home, so Up is treated like back. The result of super is still
        // returned rather than true.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
