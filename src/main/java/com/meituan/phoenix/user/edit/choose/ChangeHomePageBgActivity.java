/*
 * Screen for choosing a home page background, launched for a result with the user's BaseUserInfo
 * attached under "base_user_info". onCreate inflates a data-binding layout, creates a
 * ChangeHomePageBgPresenter bound to this activity, hands it to the binding and then sets up the
 * toolbar. The hardware back key and the toolbar item handled in onOptionsItemSelected both go to
 * presenter.goBack() rather than finishing directly. A package-visible progressDialog is dismissed
 * when the activity is destroyed. As in the other classes, each method first gives PatchProxy the
 * chance to replace its body.
 */
package com.meituan.phoenix.user.edit.choose;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.model.product.detail.BaseUserInfo;
import com.meituan.phoenix.group.R;
import com.meituan.phoenix.group.databinding.ChangeHomePageBgBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChangeHomePageBgActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-visible and never assigned in this class; dismissProgressDialog copes with it still
     * being null.
     */
    ProgressDialog progressDialog;
    private ChangeHomePageBgBinding binding;
    private ChangeHomePageBgPresenter presenter;

    /**
     * The request code is always 1002, whatever the int argument holds, so the caller's
     * onActivityResult must match 1002. The context is cast to Activity, so a non-Activity context
     * fails with a ClassCastException.
     */
    public static void start(Context context, BaseUserInfo baseUserInfo, int i) {
        if (PatchProxy.isSupport(new Object[]{context, baseUserInfo, 1002}, null, changeQuickRedirect, true, "80278005997a64c1cd01f9536c015ff1", 4611686018427387904L, new Class[]{Context.class, BaseUserInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, baseUserInfo, 1002}, null, changeQuickRedirect, true, "80278005997a64c1cd01f9536c015ff1", new Class[]{Context.class, BaseUserInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ChangeHomePageBgActivity.class);
        intent.putExtra("base_user_info", baseUserInfo);
        ((Activity) context).startActivityForResult(intent, 1002);
    }

    public ChangeHomePageBgActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0222cb4d6f6989a50bddc16c320a4afa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0222cb4d6f6989a50bddc16c320a4afa", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "4ea500db48b4015dafec1f763d400d6b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "4ea500db48b4015dafec1f763d400d6b", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The binding has to exist before the presenter is attached to it on the following lines.
        this.binding = (ChangeHomePageBgBinding) DataBindingUtil.setContentView(this, R.layout.activity_change_home_page_bg);
        this.presenter = new ChangeHomePageBgPresenter(this);
        // The presenter is created first so the layout's bindings receive a non-null presenter.
        this.binding.setPresenter(this.presenter);
        // Runs after setContentView because initToolbar looks the toolbar up in the inflated
        // layout.
        initToolbar();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88d8f816cfeee4fc5011f19734070ddf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88d8f816cfeee4fc5011f19734070ddf", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Any dialog still showing is dismissed so it does not outlive its window once the
        // activity is gone.
        dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc2ba8e68d0131716a00594040e300fb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc2ba8e68d0131716a00594040e300fb", new Class[0], Void.TYPE);
        } else if (this.presenter != null) {
            this.presenter.goBack();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "8d4830fd13610ff9a4e35625d7f92461", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "8d4830fd13610ff9a4e35625d7f92461", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (menuItem.getItemId()) {
            case 16908332:
                // A matched item routes to presenter.goBack(); it still returns true when the
                // presenter is null.
                if (this.presenter != null) {
                    this.presenter.goBack();
                    return true;
                }
                return true;
            default:
                // Every item id returns true, so no menu item falls through to
                // super.onOptionsItemSelected.
                return true;
        }
    }

    public final void dismissProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b4e441e7f53b9cad8a0fa935e0d87bd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b4e441e7f53b9cad8a0fa935e0d87bd", new Class[0], Void.TYPE);
        } else if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public final void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d1bbe7924f2f1c08b717b14584a13a6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d1bbe7924f2f1c08b717b14584a13a6", new Class[0], Void.TYPE);
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // If the layout has no toolbar view, no support action bar is set and the calls below are
        // skipped.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.phx_ic_arrow_left_white);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // The title is hidden; only the custom up arrow set above appears in the bar.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
}
